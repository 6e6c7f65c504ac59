/*
 * Fetches the recipe of a web page and saves it locally for the old browser screens, which also
 * keep their page history here. fetchRecipe loads the recipe and the visible folders off the main
 * thread; onRecipeFetched then offers the folder dialog, or onImportFailed shows the failure with
 * the address. saveImported stores the chosen recipe and runs the caller's callback. Every stream
 * is added to disposables, which detach clears, and the view is only called after an isAttached
 * check.
 */
package unnamed;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base of the old in-app browsers: the browsing history, and the import of the shown page's recipe
 * into the folders the user picks, with the same services as CreateWebRecipePresenter.
 */
public abstract class WebImportPresenter<V extends WebImportView> extends BasePresenter<V> {

    /**
     * One history per presenter, exposed for the subclasses' browsing.
     */
    public final WebHistory history = new WebHistory();

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        // clear disposes the running fetches and saves so their results no longer arrive after
        // detach, and keeps the container usable if the presenter is attached again.
        disposables.clear();
        super.detach();
    }

    public String normalizeUrl(String input) {
        return WebHistory.normalizeUrl(input);
    }

    public List<String> getHistory() {
        return history.getUrls();
    }

    /**
     * Fetches the recipe of the page and lets the user pick its folders.
     */
    public void fetchRecipe(String url) {
        safeShowProgress();
        // The recipe fetch and the folder read both run on the io scheduler; the pair travels as
        // an Object array and is cast back to a recipe and a folder list on the main thread.
        disposables.add(remoteSource.fetchWebRecipe(url)
                .flatMap(recipe -> localSource.getPage(Folder.VISIBLE).map(folders -> new Object[]{recipe, folders}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRecipeFetched(url, (Recipe) result[0], (List<Folder>) result[1]),
                        error -> onImportFailed(url, error)));
    }

    public final void onRecipeFetched(String url, Recipe recipe, List<Folder> folders) {
        safeDismissProgress();
        // A recipe without a name counts as a failed import: the failure dialog shows the address,
        // and no error is logged.
        if (recipe.getName() == null || recipe.getName().isEmpty()) {
            onImportFailed(url, null);
        } else if (isAttached()) {
            getView().showFolderDialog(recipe, folders);
        }
    }

    public final void onImportFailed(String url, Throwable error) {
        if (error != null) {
            Logger.logError(error);
        }
        safeDismissProgress();
        if (isAttached()) {
            getView().showActionDialog(context.getString(R.string.import_failed_message, url));
        }
    }

    /**
     * Saves the imported recipe in the picked folders, or in the given folder when none is picked;
     * then the screen is told.
     */
    public void saveImported(Recipe recipe, int folderId, Runnable onSaved) {
        safeShowProgress();
        // Every media of the recipe gets a new random local id before it is saved.
        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        // Only a signed-in user's recipe is put into the current user's collection.
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        disposables.add(localSource.getFolder(folderId)
                .flatMap(folder -> {
                    // The looked-up folder is used only when the recipe has no folders of its own;
                    // folders already picked are saved as they are.
                    if (recipe.getFolderList() == null || recipe.getFolderList().isEmpty()) {
                        List<Folder> list = new ArrayList<>();
                        list.add(folder);
                        recipe.setFolderList(list);
                    }
                    return localSource.saveRecipe(recipe, userId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // On success the progress goes away and the callback runs on the main thread;
                    // a failure logs the error and shows it instead, without running the callback.
                    safeDismissProgress();
                    onSaved.run();
                }, error -> {
                    Logger.logError(error);
                    safeDismissProgress();
                    if (isAttached()) {
                        getView().showActionDialog(error);
                    }
                }));
    }
}
