package unnamed;

import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Media;

import java.util.List;

/**
 * Presenter-driven callbacks. The List parameters are raw, so their element types are not checked
 * at compile time.
 */
public interface MediaView extends MvpView {

    void loadMediaImage(ImageView mediaImage, Media media);
    void showMediaList(final List mediaList);

    void showMessage(String errorMessage);

    void setLoading(boolean active);

    void showPrompt(String prompt);

    void showTitle(String title);

    void showItems(List items);

    void showMedia(List success);

    void showEmail(String email);

    void showToast(String message);

    void hideKeyboard();

    void showShareList(List success);

    void showRecipes(List recipes);

    void showEmptyState();
}
