package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;


import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the old add-recipe-from-web screen: the browsing history, the import of the shown
 * page's recipe into the folders the user picks, and the screenshots of the page as the photos of
 * a new recipe. It calls the same services as CreateWebRecipePresenter.
 */
public class AddRecipeFromWebPresenter extends WebImportPresenter<AddRecipeFromWebView> {

    public final ArrayList<Media> screenshots = new ArrayList<>();
    public int imageWidth = 0;
    /**
     * The folder the launch asked for; -1 when none.
     */
    public int folderId = -1;
    public boolean mainFlag = false;
    public boolean bookmark = false;
    public String savedUrl;

    @Inject
    public AddRecipeFromWebPresenter() {
    }

    public void initialize() {
        invalidateUserInfo();
        screenshots.clear();
    }

    /**
     * Reads the launch extras (a folder, the main flag, a bookmark and its address) and sets up
     * the page.
     */
    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            folderId = extras.getInt("selectedFolderId.Bundle", -1);
            mainFlag = extras.getBoolean("main.Bundle", false);
            bookmark = extras.getBoolean("bookmark.Bundle", false);
            savedUrl = extras.getString("bookmarkUrl.Bundle");
        }
        ((AddRecipeFromWebView) getView()).initView();
    }

    public boolean hasCurrentUrl() {
        return savedUrl != null && !savedUrl.isEmpty();
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public String getSavedUrl() {
        return savedUrl;
    }

    /**
     * 1 opens url, 2 steps back or forward ("GO_BACK" forward, anything else back), 3 goes home.
     * The import hint shows on the home page only.
     */
    public void navigate(int event, String url) {
        if (!isAttached()) {
            return;
        }
        AddRecipeFromWebView view = (AddRecipeFromWebView) getView();
        history.onEvent(event, url, view.getUrl());
        view.updateNavigation(history.getUrls(), history.getIndex());
        if (history.getIndex() == 0) {
            view.showImportHint();
        } else {
            view.hideImportHint();
        }
    }

    /**
     * Keeps a picture of the page as it shows now; the counter shows how many are kept.
     */
    public void captureScreenshots(WebView webView) {
        try {
            Media media = new Media();
            media.setLocalPath(FileSaver.save(context, webView));
            media.setLocalId(UUID.randomUUID().toString());
            screenshots.add(media);
            imageWidth = webView.getWidth();
            if (isAttached()) {
                ((AddRecipeFromWebView) getView()).updateCounter(screenshots.size());
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * Hands the kept pictures on to the new recipe.
     */
    public void saveWebRecipe() {
        if (isAttached()) {
            ((AddRecipeFromWebView) getView()).onScreenshotsFinished(new ArrayList<>(screenshots), imageWidth);
        }
    }

    /**
     * Fetches the recipe of the page and lets the user pick its folders.
     */
    public void importRecipe(String url) {
        fetchRecipe(url);
    }

    /**
     * Saves the imported recipe in the picked folders; with none picked, in the folder the launch
     * asked for or else the default folder.
     */
    public void persistRecipe(Recipe recipe) {
        saveImported(recipe, folderId >= 0 ? folderId : FolderUtils.getDefaultFolderId(), () -> {
            if (isAttached()) {
                ((AddRecipeFromWebView) getView()).finishWithSuccess();
            }
        });
    }
}
