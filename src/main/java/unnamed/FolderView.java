package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * The screen of one folder's recipes as its presenter sees it.
 */
public interface FolderView extends MvpView {

    void setSearchQuery(String initialQuery);

    void openRecipe(String recipeId);

    /**
     * The number of recipes of one type, for the type selector.
     */
    void updateRecipeType(FolderType type, int itemCount);

    void showCreateRecipeDialog(int itemCount);

    void showFolderName(Folder folder);

    void showRecipes(List<Recipe> recipeList);
}
