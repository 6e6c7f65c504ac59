/*
 * Gives a folder popup the recipes of one folder. setFolderId stores the folder, and recipesSource
 * loads every local recipe and keeps, through select, those not deleted that belong to that
 * folder. select reads folderId when the list arrives, so setFolderId must be called first; if it
 * is never called, folderId is 0.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old folder popup: the recipes of one folder, as FolderPresenter selects them.
 */
public class RecipeInFolderPresenter extends PopupPresenter<RecipeInFolderView> {

    protected int folderId;

    @Inject
    public RecipeInFolderPresenter() {
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName(int folderId) {
        // blockingGet holds the calling thread until the folder is read, so calling this on the
        // main thread stalls the UI for that time.
        return localSource.getFolder(folderId).blockingGet().getFolderName(context);
    }

    @Override
    protected Single<List<Recipe>> recipesSource() {
        return localSource.getAllRecipes().map(this::select);
    }

    public List<Recipe> select(List<Recipe> recipes) {
        List<Recipe> inFolder = new ArrayList<>();
        for (Recipe recipe : recipes) {
            if (!recipe.isDeleted() && recipe.isBelongToFolder(folderId)) {
                inFolder.add(recipe);
            }
        }
        return inFolder;
    }
}
