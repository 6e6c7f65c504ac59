package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

/**
 * The presenter of one folder's recipes as the screen calls it.
 */
public interface FolderPresenterContract extends MvpPresenter {

    /**
     * Reads the folder at once, so currentFolder() holds it from then on.
     */
    void loadFolder(int folderId);

    Folder currentFolder();

    /**
     * Shows the folder's name and its recipes of the current type.
     */
    void onUpdateViewState();

    FolderType getType();

    void setRecipeFilter(FolderType type);

    void onSearchStarted();

    void onSearchEnded();

    boolean isSearchActive();

    void searchRecipes(String query);

    boolean hasSharedAccounts();

    void onRecipeClick(String recipeId);

    /**
     * Offers the create-recipe choice, or the upgrade dialog at the recipe limit.
     */
    void onMainActionClick();
}
