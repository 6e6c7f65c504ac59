/*
 * Loads Uris that VideoUtils treats as video by pairing a VideoFetcher with a key from UriKeys.
 * Factory hands the registry a new loader on each resolve.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class UriLoader implements ModelLoader {

    public final Context appContext;

    public UriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        // A model that is not a Uri throws ClassCastException; buildLoadData casts the same way.
        return handlesUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {

        return buildUriLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildUriLoadData(
            Uri uri, int width, int height, Options options) {
        if (!VideoUtils.isValidSize(width, height)) {
            return null;
        }
        // LoadData is built only when the size is valid and FRAME_OPTION holds -1; any other frame
        // time gives null.
        if (isFrameTimeUnset(options)) {
            return new ModelLoader.LoadData(new VideoFetcher(uri), UriKeys.fromUri(appContext, uri));
        } else {
            return null;
        }
    }

    public boolean handlesUri(Uri model) {
        return VideoUtils.isVideoUri(model);
    }

    public final boolean isFrameTimeUnset(Options options) {
        // A missing option gives null, which the null test turns into false before any unboxing.
        Long frameTimeMicros = (Long) options.get(VideoOptions.FRAME_OPTION);
        return frameTimeMicros != null
                && frameTimeMicros == -1L;
    }

    public static class Factory implements Resolver {
        public final Context appContext;

        public Factory(Context context) {
            this.appContext = context;
        }

        @Override
        public ModelLoader resolve(LoaderRegistry loaderRegistry) {
            return new UriLoader(appContext);
        }
    }
}
