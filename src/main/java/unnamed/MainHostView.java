package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

/**
 * MainHostActivity as its presenter sees it: the update-required and rate dialogs, and a recipe
 * shared into the app.
 */
public interface MainHostView extends MvpView {

    void showUpdateRequired();
    void hideLoading();

    void showTitle(String title);
    void showError(String message);

    void openRecipe(Recipe currentFriendRecipe);

    void showRecipe(Recipe currentFriendFullRecipe);

    void showRatePrompt();
}
