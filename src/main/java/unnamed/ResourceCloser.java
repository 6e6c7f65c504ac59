/*
 * Releases a resource by choosing the release call that fits its type. It uses close for
 * AutoCloseable, shutdown for executors, and recycle or release for the listed Android classes,
 * and passes anything else to a fallback closer. Whatever the release throws is rethrown
 * unchanged.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public abstract class ResourceCloser {
	public static void closeResource(Object o) throws IOException {
		try {
			// AutoCloseable is tested first, so an object that also matches a later type is
			// released through close.
			if (o instanceof AutoCloseable) {
				((AutoCloseable) o).close();
			} else if (o instanceof ExecutorService) {
				ExecutorShutdown.shutdown((ExecutorService) o);
			} else if (o instanceof TypedArray) {
				((TypedArray) o).recycle();
			} else if (o instanceof MediaMetadataRetriever) {
				((MediaMetadataRetriever) o).release();
			} else if (o instanceof MediaDrm) {
				((MediaDrm) o).release();
			} else if (o instanceof DrmManagerClient) {
				((DrmManagerClient) o).release();
			} else if (o instanceof ContentProviderClient) {
				((ContentProviderClient) o).release();
			} else {
				FallbackResourceCloser.closeResource(o);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without wrapping it, so checked exceptions from close() pass through unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
