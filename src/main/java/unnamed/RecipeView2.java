package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * Recipe screen callbacks; loading state uses two separate calls rather than one boolean.
 */
public interface RecipeView2 extends MvpView {

    void showLoading();
    void hideLoading();

    void showTitle(String title);
    void showError(String message);

    void openRecipe(Recipe currentFriendRecipe);

    void showRecipe(Recipe currentFriendFullRecipe);

    void showEmptyState();
}
