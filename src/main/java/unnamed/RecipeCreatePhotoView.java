package unnamed;

import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;

import java.util.List;

/**
 * The create-from-photos screen as CreatePhotoPresenter sees it.
 */
public interface RecipeCreatePhotoView extends MvpView {
    /**
     * Opens the photo editor on this file.
     */
    void showTitle(String photoPath);

    /**
     * Shows the photo full screen.
     */
    void loadThumbnail(Media media, ImageView imageView);

    void showLoading();

    /**
     * Shows the recipe name.
     */
    void showMessage(String recipeName);

    /**
     * The recipe is saved.
     */
    void setRefreshing(boolean refreshing);

    void popBack();

    /**
     * Shows the folders chosen for the recipe.
     */
    void showRecipes(List<Folder> folders);

    /**
     * Shows the photo slots.
     */
    void showFolders(List<Media> medias);

    /**
     * Asks for a photo for this empty slot: from the camera or the gallery.
     */
    void openMedia(Media media);
}
