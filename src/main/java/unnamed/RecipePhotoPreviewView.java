package unnamed;

import com.dorrolio.android.dorrolio.data.Media;

/**
 * The photo preview (RecipePhotoPreviewFragment), as its presenter reports back to it.
 */
public interface RecipePhotoPreviewView extends MvpView {
    void onPhotoChanged(Media media);

    void onPhotoDeleted();

    void onPhotosChanged();
}
