package unnamed;

import android.net.Uri;

/**
 * The photo editor's presenter, implemented by PhotoEditorPresenter.
 */
public interface PhotoEditorContract extends MvpPresenter {
    /**
     * Prepares the image at the path for editing; the view gets it through onUriLoaded.
     */
    void updateViewState(String path);

    /**
     * Deletes the prepared file behind the uri.
     */
    void deleteFile(Uri uri);
}
