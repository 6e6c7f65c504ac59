package unnamed;

/**
 * View contract of the old add-recipe-by-typing screen.
 */
public interface AddRecipeByTypingView extends MvpView {
    void onRecipeSaved();
}
