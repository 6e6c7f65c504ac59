package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for a photo just edited in memory: it is not written to the disk cache, as the
 * current photo preview loads its rotated photo.
 */
public class ImageRequestOptions {

    public RequestOptions build() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
    }
}
