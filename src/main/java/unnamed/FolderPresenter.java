/*
 * Drives the screen of one folder's recipes. loadFolder() fetches the folder synchronously.
 * onUpdateViewState() then shows its name and calls loadRecipes(), which reads all recipes on the
 * io scheduler and delivers them on the main thread to showRecipes(). The filter type, search flag
 * and query are fields, and every change to the type or query reloads the full list and filters it
 * again. showRecipes() counts per type across the whole folder but narrows the shown list by type
 * and, only while a search is active, by name.
 */
package unnamed;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Presenter of one folder's recipes: all of them, the user's own or the shared ones, narrowed by
 * a search while one runs.
 */
public class FolderPresenter extends BasePresenter implements FolderPresenterContract {

    /**
     * Null until loadFolder() runs; showRecipes() returns early while it is null.
     */
    public Folder folder;
    public FolderType type = FolderType.all;
    /**
     * Gates the name filter: a query set while this is false is kept but not applied.
     */
    public boolean searchActive;
    /**
     * Never null, because searchRecipes() maps null to empty and onSearchEnded() resets it, so
     * showRecipes() can lowercase it without a check.
     */
    public String query = "";

    @Inject
    public FolderPresenter() {
    }

    @Override
    public void attach(MvpView view) {
        super.attach(view);
        invalidateUserInfo();
    }

    @Override
    public void loadFolder(int folderId) {
        // blockingGet() holds the calling thread until the source delivers the folder, so
        // currentFolder() returns it as soon as this returns.
        folder = localSource.getFolder(folderId).blockingGet();
    }

    @Override
    public Folder currentFolder() {
        return folder;
    }

    @Override
    public void onUpdateViewState() {
        // The name is shown only with a view attached, but the load starts either way;
        // showRecipes() checks attachment again when results arrive.
        if (isAttached()) {
            ((FolderView) getView()).showFolderName(folder);
        }
        loadRecipes();
    }

    @Override
    public FolderType getType() {
        return type;
    }

    @Override
    public void setRecipeFilter(FolderType type) {
        this.type = type;
        loadRecipes();
    }

    @Override
    public void onSearchStarted() {
        // No reload here; the list changes only once searchRecipes() sets a query.
        searchActive = true;
    }

    @Override
    public void onSearchEnded() {
        searchActive = false;
        // Clearing the query and reloading restores the full list of the current type.
        query = "";
        loadRecipes();
    }

    @Override
    public boolean isSearchActive() {
        return searchActive;
    }

    @Override
    public void searchRecipes(String query) {
        this.query = query == null ? "" : query;
        loadRecipes();
    }

    @Override
    public boolean hasSharedAccounts() {
        // Blocks while reading notifications; any entry at all makes this true.
        return !localSource.getNotifications().blockingGet().isEmpty();
    }

    @Override
    public void onRecipeClick(String recipeId) {
        ((FolderView) getView()).openRecipe(recipeId);
    }

    /**
     * At or above the recipe limit the upgrade dialog is shown; below it, the create choice.
     */
    @Override
    public void onMainActionClick() {
        // Blocks for the count. If getRecipeCount() returns 20, a count of 20 gives 20 >= 20 and
        // shows the upgrade dialog, while 19 opens the create dialog with that limit.
        long count = localSource.getRecipesCreatedCount().blockingGet();
        if (count >= getRecipeCount()) {
            ((FolderView) getView()).showActionDialog(false,
                    context.getString(R.string.upgrade_schema),
                    context.getString(R.string.upgrade_text, 20),
                    context.getString(R.string.not_now),
                    context.getString(R.string.tell_me_more),
                    "In Folder Recipe Rights");
        } else {
            ((FolderView) getView()).showCreateRecipeDialog(getRecipeCount());
        }
    }

    public final void loadRecipes() {
        // Reads every recipe off the main thread and filters it on the main thread. Errors are
        // only logged, leaving the last shown list in place. Nothing here cancels a load in
        // flight, which is why showRecipes() checks that the view is still attached.
        localSource.getAllRecipes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecipes, error -> Logger.logError((Throwable) error));
    }

    /**
     * Counts the folder's recipes of each type, then shows those of the current type whose name
     * holds the search query.
     */
    public final void showRecipes(List<Recipe> recipes) {
        // Results that arrive after detach, or before loadFolder(), are dropped.
        if (!isAttached() || folder == null) {
            return;
        }
        List<Recipe> inFolder = new ArrayList<>();
        int own = 0;
        for (Recipe recipe : recipes) {
            // Deleted recipes are neither counted nor shown.
            if (!recipe.isDeleted() && recipe.isBelongToFolder(folder.getId())) {
                inFolder.add(recipe);
                if (isOwn(recipe)) {
                    own++;
                }
            }
        }
        FolderView view = (FolderView) getView();
        // Totals ignore type and search, so the selector numbers stay fixed while filtering. For
        // example, 5 recipes in the folder with 2 own gives all 5, own 2 and shared 3.
        view.updateRecipeType(FolderType.all, inFolder.size());
        view.updateRecipeType(FolderType.own, own);
        view.updateRecipeType(FolderType.shared, inFolder.size() - own);

        // Both the query and the names are lowercased with the default locale, so matching ignores
        // case.
        String search = query.toLowerCase(Locale.getDefault());
        List<Recipe> shown = new ArrayList<>();
        for (Recipe recipe : inFolder) {
            // All matches every recipe. For own, the left side is true and isOwn must be true. For
            // shared, it is false, so only recipes that aren't own match.
            boolean typeMatches = type == FolderType.all || (type == FolderType.own) == isOwn(recipe);
            // A null name counts as empty, so during a search it matches only an empty query.
            String name = recipe.getName() == null ? "" : recipe.getName().toLowerCase(Locale.getDefault());
            // Without an active search the query is ignored, even if it is not empty.
            if (typeMatches && (!searchActive || name.contains(search))) {
                shown.add(recipe);
            }
        }
        view.showRecipes(shown);
    }

    /**
     * A recipe of the signed-in user's collection; without a user every recipe is the user's own.
     */
    public final boolean isOwn(Recipe recipe) {
        // With currentUserCollectionId at -1, every recipe counts as own, so shared comes out as 0
        // and the shared filter shows nothing.
        return currentUserCollectionId == -1L || recipe.getCollectionId() == currentUserCollectionId;
    }
}
