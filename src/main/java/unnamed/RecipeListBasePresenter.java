package unnamed;

/**
 * What RecipeListFragment asks of the presenter of every recipe list screen: the search field's
 * state and text, the back press, and a fresh load when the screen resumes.
 */
public interface RecipeListBasePresenter extends MvpPresenter {
    void onSearchActivated();

    void onSearchDeactivated();

    void onQueryChanged(String query);

    void onBackButtonClicked();

    void onUpdateViewState();
}
