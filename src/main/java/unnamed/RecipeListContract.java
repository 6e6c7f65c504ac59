package unnamed;

/**
 * The presenter of BookmarksFragment, implemented by RecipeListPresenter.
 */
public interface RecipeListContract extends MvpPresenter {
    void onUpdateViewState();

    void removeBookmark(String url);
}
