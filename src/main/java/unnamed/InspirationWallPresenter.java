package unnamed;

import android.content.Intent;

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

import javax.inject.Inject;

/**
 * Presenter of the old inspiration wall: the browsing history, and the import of the shown page's
 * recipe into the folders the user picks, with the same services as CreateWebRecipePresenter.
 */
public class InspirationWallPresenter extends BasePresenter<InspirationWallView> {

    public final WebHistory history = new WebHistory();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a recipe has been imported, until the next reset.
     */
    public boolean imported = false;

    @Inject
    public InspirationWallPresenter() {
    }

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    /**
     * Starts over at the wall's home page.
     */
    public void resetState() {
        boolean isImport = imported;
        imported = false;
        if (isAttached()) {
            ((InspirationWallView) getView()).onReset(isImport);
        }
    }

    /**
     * A launch that names a page opens it.
     */
    public void handleIntent(Intent intent) {
        String url = intent.getDataString();
        if (url != null) {
            handleNavigation(1, normalizeUrl(url));
        }
    }

    public String normalizeUrl(String input) {
        return WebHistory.normalizeUrl(input);
    }

    public List<String> getHistory() {
        return history.getUrls();
    }

    /**
     * 1 opens url, 2 steps back or forward ("GO_BACK" forward, anything else back), 3 goes home.
     */
    public void handleNavigation(int event, String url) {
        if (!isAttached()) {
            return;
        }
        InspirationWallView view = (InspirationWallView) getView();
        history.onEvent(event, url, view.getUrl());
        view.updateNavigation(history.getUrls(), history.getIndex());
    }

    /**
     * Fetches the recipe of the page and lets the user pick its folders.
     */
    public void createRecipeFromUrl(String url) {
        safeShowProgress();
        disposables.add(remoteSource.fetchWebRecipe(url)
                .flatMap(recipe -> localSource.getPage(Folder.VISIBLE).map(folders -> new Object[]{recipe, folders}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRecipeFetched(url, (Recipe) result[0], (List<Folder>) result[1]),
                        error -> onImportFailed(url, error)));
    }

    public final void onRecipeFetched(String url, Recipe recipe, List<Folder> folders) {
        safeDismissProgress();
        if (recipe.getName() == null || recipe.getName().isEmpty()) {
            onImportFailed(url, null);
        } else if (isAttached()) {
            ((InspirationWallView) getView()).showFolderDialog(recipe, folders);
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
     * Saves the imported recipe in the picked folders, or in the default folder when none is
     * picked.
     */
    public void saveRecipe(Recipe recipe) {
        invalidateUserInfo();
        safeShowProgress();
        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        disposables.add(localSource.getFolder(FolderUtils.getDefaultFolderId())
                .flatMap(folder -> {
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
                    safeDismissProgress();
                    imported = true;
                    if (isAttached()) {
                        ((InspirationWallView) getView()).finishWithResult();
                    }
                }, error -> {
                    Logger.logError(error);
                    safeDismissProgress();
                    if (isAttached()) {
                        getView().showActionDialog(error);
                    }
                }));
    }
}
