package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorrolio.android.dorrolio.data.Media;

/**
 * The photo preview's presenter, implemented by RecipePhotoPresenter.
 */
public interface RecipePhotoPreviewPresenter extends MvpPresenter {
    /**
     * Marks the media as the recipe's cover and stores the recipe.
     */
    void setCoverPhoto(String recipeId, Media media);

    /**
     * Deletes the local file unless hasPhoto.
     */
    void deleteLocalFile(String filePath, boolean hasPhoto);

    void deletePhoto(Media media, String recipeId);

    /**
     * Replaces the media with the bitmap, saved to a new file.
     */
    void replacePhoto(Media oldMedia, Bitmap bitmap, String recipeId, boolean hasPhoto, Context context);
}
