package unnamed;

import android.content.Intent;

import com.dorrolio.android.dorrolio.data.Recipe;



import javax.inject.Inject;

/**
 * Presenter of the old inspiration wall: the browsing history, and the import of the shown page's
 * recipe into the folders the user picks, with the same services as CreateWebRecipePresenter.
 */
public class InspirationWallPresenter extends WebImportPresenter<InspirationWallView> {

    /**
     * Set when a recipe has been imported, until the next reset.
     */
    public boolean imported = false;

    @Inject
    public InspirationWallPresenter() {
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
        fetchRecipe(url);
    }

    /**
     * Saves the imported recipe in the picked folders, or in the default folder when none is
     * picked.
     */
    public void saveRecipe(Recipe recipe) {
        invalidateUserInfo();
        saveImported(recipe, FolderUtils.getDefaultFolderId(), () -> {
            imported = true;
            if (isAttached()) {
                ((InspirationWallView) getView()).finishWithResult();
            }
        });
    }
}
