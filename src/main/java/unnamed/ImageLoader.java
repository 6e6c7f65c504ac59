package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Loads the picture at url; the progress bar shows until it has arrived or failed.
     */
    public static void load(String url, ImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext())
                .load(url)
                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model,
                                                   com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadPlaceholder(int drawableRes, ImageView imageView) {
        Glide.with(imageView.getContext()).load(drawableRes).into(imageView);
    }
}
