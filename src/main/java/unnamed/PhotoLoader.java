package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads a picture by uri into an image view, sized to the view, optionally centre-cropped.
 */
public final class PhotoLoader {

    private static final PhotoLoader INSTANCE = new PhotoLoader();

    private PhotoLoader() {
    }

    public static PhotoLoader get() {
        return INSTANCE;
    }

    public Request load(Uri uri) {
        return new Request(uri);
    }

    public static final class Request {
        private final Uri uri;
        private boolean centerCrop;

        Request(Uri uri) {
            this.uri = uri;
        }

        /**
         * The picture is always sized to the view it goes into.
         */
        public Request fit() {
            return this;
        }

        public Request centerCrop() {
            centerCrop = true;
            return this;
        }

        public void into(ImageView imageView) {
            RequestBuilder<?> request = Glide.with(imageView).load(uri);
            if (centerCrop) {
                request = request.centerCrop();
            }
            request.into(imageView);
        }
    }
}
