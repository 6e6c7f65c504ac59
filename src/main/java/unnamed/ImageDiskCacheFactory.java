/*
 * Gives Glide's disk LRU cache a folder under the app cache directory and a size limit in bytes;
 * the one-argument constructor supplies a fixed name and size.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import android.content.Context;

import java.io.File;

public final class ImageDiskCacheFactory extends DiskLruCacheFactory {
    public ImageDiskCacheFactory(final Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                // Resolved each time the cache asks. It returns null when no cache folder exists,
                // and the cache folder itself when no name is given.
                File file = context.getCacheDir();
                if (file == null) {
                    return null;
                }
                if (diskCacheName != null) {
                    return new File(file, diskCacheName);
                }
                return file;
            }
        }, diskCacheSize);
    }
}
