package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The web import screen as its presenter sees it.
 */
public interface RecipeCreateView extends MvpView {
    /**
     * Loads the bookmarked page when the screen was opened from a bookmark, else the start page.
     */
    void loadBookmarkUrl();

    void showMessage();

    void hideMessage();

    /**
     * The recipe could not be made from the page: the screen offers screenshots instead.
     */
    void onCameraRequested();

    /**
     * The server could not read the page at the URL: its HTML is taken from the web view.
     */
    void requestPageSource(String url);

    void updateNavigation(List<String> navigationCash, int index);

    String getCurrentUrl();

    void returnResult();

    void updateCounter(int size);

    void showRecipe(Recipe recipe, List<Folder> folderList);

    void onMediaSelected(ArrayList<Media> medias, int folderId);

    void popBack();
}
