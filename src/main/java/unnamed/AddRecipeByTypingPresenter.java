/*
 * Collects the typed recipe from the screen's two pages into public fields, then builds and stores
 * a Recipe from them. readTextRecipe and readIngredients must run before saveRecipe, because
 * saveRecipe uses only what the fields hold at that moment, or empty strings when a page was never
 * read. The store call runs on an io thread, and its outcome reaches the view on the main thread
 * only while the view is still attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.addrecipebytyping.ingredientfragment.IngredientFragment;
import com.dorrolio.android.dorrolio.feature.addrecipebytyping.textrecipefragment.TextRecipeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the old add-recipe-by-typing screen: reads both pages and saves the typed recipe
 * through DataRepository, one ingredient or step a line, as the current RecipeCreateTypePresenter
 * does.
 */
public class AddRecipeByTypingPresenter extends BasePresenter<AddRecipeByTypingView> {
    /**
     * These start empty so saveRecipe works even when a page was never read; name is trimmed on
     * save, while text is stored as is.
     */
    public String name = "";
    public String text = "";
    public String ingredients = "";
    public String steps = "";
    public List<Folder> selectedFolders = new ArrayList<>();

    @Inject
    public AddRecipeByTypingPresenter() {
    }

    /**
     * The fragment must be the TextRecipeFragment page; any other type throws ClassCastException.
     */
    public void readTextRecipe(Fragment fragment) {
        TextRecipeFragment page = (TextRecipeFragment) fragment;
        name = page.getRecipeName();
        text = page.getRecipeText();
    }

    public void readIngredients(Fragment fragment) {
        IngredientFragment page = (IngredientFragment) fragment;
        ingredients = page.getIngredientText();
        steps = page.getDirectionsText();
    }

    /**
     * Copied, so later changes to the caller's list do not alter the selection.
     */
    public void setSelectedFolders(List<Folder> folders) {
        selectedFolders = new ArrayList<>(folders);
    }

    /**
     * The free text of the first page is kept as the recipe's comment.
     */
    public void saveRecipe() {
        Recipe recipe = new Recipe();
        recipe.setName(name.trim());
        recipe.setComment(text);
        // Both text blocks are split by RecipeCreateTypePresenter's helpers, so the two screens
        // produce ingredient and step lists the same way.
        recipe.setIngredients(RecipeCreateTypePresenter.toIngredients(ingredients));
        recipe.setSteps(RecipeCreateTypePresenter.toSteps(steps));
        recipe.setMediaList(new ArrayList<>());
        recipe.setTagList(Collections.emptyList());
        recipe.setStatus(1);
        recipe.setDate(new Date(System.currentTimeMillis()));
        // Each call builds a new Recipe with a fresh random local id, so calling saveRecipe twice
        // builds two recipes with different ids.
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        // Working on a copy leaves selectedFolders untouched when the default folder is added, so
        // a retry with nothing picked looks the default folder up again.
        List<Folder> folders = new ArrayList<>(selectedFolders);
        if (folders.isEmpty()) {
            folders.add(localSource.getFolder(FolderUtils.getDefaultFolderId()).blockingGet());
        }
        recipe.setFolderList(folders);
        // Only a signed-in user's recipe gets the current collection id.
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        getView().showProgressDialog();
        localSource.saveRecipe(recipe, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // The view may be gone by the time the save finishes; the result is then not
                    // shown, though errors are still logged.
                    if (isAttached()) {
                        getView().dismissProgressDialog();
                        ((AddRecipeByTypingView) getView()).onRecipeSaved();
                    }
                }, error -> {
                    Logger.logError(error);
                    if (isAttached()) {
                        getView().dismissProgressDialog();
                        getView().showActionDialog(error);
                    }
                });
    }
}
