/*
 * Callbacks that AddRecipeFromWebPresenter drives: handleIntent calls initView, captureScreenshots
 * reports the count, and navigate reads getUrl and pushes the history.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The old add-recipe-from-web screen as its presenter sees it.
 */
public interface AddRecipeFromWebView extends WebImportView {

    void initView();

    void updateCounter(int count);

    /**
     * Receives the history's URL list and current index; at index 0 the import hint is shown.
     */
    void updateNavigation(List<String> history, int currentIndex);

    void showFolderDialog(Recipe recipe, List<Folder> folders);

    void finishWithSuccess();

    void hideImportHint();

    void showImportHint();

    String getUrl();

    void showScreenshotControls();

    /**
     * Receives a copy of the kept screenshots and the width of the page view captured last.
     */
    void onScreenshotsFinished(ArrayList<Media> imagePaths, int imageWidth);
}
