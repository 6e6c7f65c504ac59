package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;

/**
 * Loads recipe photos and icons into image views, for the current screens and the old ones. The
 * progress or placeholder view shows until the image is there. A crop view is given its image as a
 * source uri, so it can crop it later.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(int drawableRes, ImageView imageView) {
        Glide.with(imageView).load(drawableRes).into(imageView);
    }

    public static void loadResource(int drawableRes, ImageView imageView) {
        Glide.with(imageView).load(drawableRes).into(imageView);
    }

    /**
     * The url may be a remote url or a local path.
     */
    public static void loadUrl(String url, ImageView imageView, ProgressBar progress) {
        progress.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(url).listener(hideWhenDone(progress)).into(imageView);
    }

    public static void loadRemote(ImageView imageView, View placeholder, String url) {
        placeholder.setVisibility(View.VISIBLE);
        if (imageView instanceof CropImageView) {
            // The crop view reads its source from a file, so the remote image is downloaded first.
            Glide.with(imageView).asFile().load(url).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    loadLocal(imageView, placeholder, resource.getAbsolutePath());
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    placeholder.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCleared(Drawable placeholderDrawable) {
                }
            });
            return;
        }
        Glide.with(imageView).load(url).listener(hideWhenDone(placeholder)).into(imageView);
    }

    public static void loadLocal(ImageView imageView, View placeholder, String path) {
        placeholder.setVisibility(View.VISIBLE);
        if (imageView instanceof CropImageView) {
            ((CropImageView) imageView).startLoad(Uri.fromFile(new File(path)), new LoadCallback() {
                @Override
                public void onSuccess() {
                    placeholder.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    placeholder.setVisibility(View.GONE);
                }
            });
            return;
        }
        Glide.with(imageView).load(new File(path)).listener(hideWhenDone(placeholder)).into(imageView);
    }

    private static RequestListener<Drawable> hideWhenDone(View view) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                view.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                view.setVisibility(View.GONE);
                return false;
            }
        };
    }

    public static void loadFile(String localPath, ImageView imageView) {
        Glide.with(imageView).load(new File(localPath)).into(imageView);
    }

    /**
     * Loads the recipe's cover photo (or its first photo) at size by size pixels.
     */
    public static void loadRecipeImage(Recipe recipe, ImageView imageView, int size) {
        Glide.with(imageView).load(UiExtensions.getCoverImageUrl(recipe)).override(size).into(imageView);
    }

    public static void clear(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }
}
