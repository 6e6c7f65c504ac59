/*
 * Lets a presenter refresh the folder list and recipe counter, open the fixed lists, a folder or a
 * recipe, and raise the screen's dialogs, on top of MvpView's common calls.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The old main screen (folder list and share entry) as MainPresenter sees it.
 */
public interface MainView extends MvpView {

    void updateFolders(List<Folder> items);

    void updateCounter(long counter);

    void onToolbarRefresh();

    void openThisWeek();

    void openFavorites();

    void openAllRecipes();

    void openGroceryList();

    void openMealPlan();

    void onBookmarksClicked();

    void openCustomFolder();

    void openRateSheet();

    /**
     * Takes the loaded Recipe itself, while openRecipeView below takes only a recipe id.
     */
    void openRecipe(Recipe recipe);

    void openRecipeView(String recipeId);

    void showReminderDialog();

    void showMinVersionDialog();

    void showFriendAcceptedDialog();

    void showExtractRecipeError();

    void showChooseFolderDialog(Recipe recipe);
}
