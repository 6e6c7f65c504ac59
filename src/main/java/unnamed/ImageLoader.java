package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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

    /**
     * Shows a drawable of the app in place of a missing picture.
     */
    public static void loadPlaceholder(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    /**
     * Loads the picture at url with Glide; the progress bar shows until it has arrived or failed.
     */
    public static void load(String url, ImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }
}
