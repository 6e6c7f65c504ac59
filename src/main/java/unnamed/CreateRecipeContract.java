package unnamed;

import android.view.View;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

/**
 * What the web import screen asks of its presenter: the page history, the recipe made from the
 * page (by URL, from its HTML, or from screenshots), and the mode the screen was opened in.
 */
public interface CreateRecipeContract extends MvpPresenter {
    void loadPendingRecipe();

    void setFolderId(int folderId);

    void setEditMode(boolean editMode);

    void setOfflineMode(boolean offlineMode);

    void setCollectionId(String id);

    void onUpdateViewState();

    boolean isEditMode();

    String getCollectionId();

    boolean isOfflineMode();

    List getHistory();

    void updateHistory(int event, String url);

    void createWebRecipe(String url);

    void createWebRecipeFromHtml(String url, String html);

    void saveRecipe(Recipe recipe);

    void saveBookmark(String url);

    void goBack();

    String normalizeUrl(String input);

    void addPhoto(View view);

    void completePhotoCapture();
}
