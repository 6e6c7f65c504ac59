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
 * Loads pictures into image views through Glide.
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
     * The progress bar shows until the picture is in or has failed.
     */
    public static void loadUrl(String url, ImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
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
        }).into(imageView);
    }
}
