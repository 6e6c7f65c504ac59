package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.io.File;

/**
 * The image loading calls of the old screens; those that ImageLoader already offers go there.
 */
public final class ImageLoader2 {
    private ImageLoader2() {
    }

    public static void load(int drawableRes, ImageView imageView) {
        ImageLoader.load(drawableRes, imageView);
    }

    /**
     * The url may be a remote url or a local path; the progress shows until the image is there.
     */
    public static void load(String url, ImageView imageView, ProgressBar progress) {
        ImageLoader.loadUrl(url, imageView, progress);
    }

    public static void loadResource(int drawableRes, ImageView imageView) {
        ImageLoader.loadResource(drawableRes, imageView);
    }

    public static void loadImage(int drawableRes, ImageView imageView) {
        ImageLoader.load(drawableRes, imageView);
    }

    public static void loadImage(String localPath, ImageView imageView) {
        Glide.with(imageView).load(new File(localPath)).into(imageView);
    }

    public static void loadFolderIcon(Integer drawableRes, ImageView imageView) {
        ImageLoader.load(drawableRes, imageView);
    }

    /**
     * Loads the recipe's cover photo (or its first photo) at size by size pixels.
     */
    public static void loadRecipeImage(Recipe recipe, ImageView imageView, int size) {
        Glide.with(imageView).load(UiExtensions.getCoverImageUrl(recipe)).override(size).into(imageView);
    }

    public static void loadLocalImage(ImageView imageView, ProgressBar progress, String localPath) {
        ImageLoader.loadLocal(imageView, progress, localPath);
    }

    public static void loadRemoteImage(ImageView imageView, ProgressBar progress, String url) {
        ImageLoader.loadRemote(imageView, progress, url);
    }

    public static void clear(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }
}
