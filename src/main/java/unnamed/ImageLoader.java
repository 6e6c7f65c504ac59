package unnamed;

import android.widget.ImageView;

/**
 * Puts pictures into image views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Shows a drawable of the app; 0 clears the image.
     */
    public static void loadResource(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
