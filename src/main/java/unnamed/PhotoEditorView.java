package unnamed;

import android.net.Uri;

/**
 * The photo editor (PhotoEditorFragment), as its presenter reports back to it.
 */
public interface PhotoEditorView extends MvpView {
    /**
     * The image to edit is ready at the uri.
     */
    void onUriLoaded(Uri uri);
}
