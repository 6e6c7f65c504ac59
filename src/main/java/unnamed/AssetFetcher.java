package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

/**
 * A DataFetcher that retrieves an {@link AssetManager} backed asset.
 *
 * @param <T> The type of data that will be obtained for the asset.
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
  public final String assetPath;
  public final AssetManager assetManager;
  public T data;

  public AssetFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(Priority priority, DataCallback<? super T> callback) {
    try {
      // Kept in a field so cleanup() can close it after the callback has used it.
      data = openAsset(assetManager, assetPath);
      callback.onDataReady(data);
    } catch (IOException e) {
      // Logged only when debug logging is enabled for the AssetPathFetcher tag. The callback is
      // notified either way.
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    // Null when openAsset failed or was never called, so there is nothing to close. Errors from
    // close are dropped.
    if (data != null) {
      try {
        close(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /**
   * Returns the fetched data.
   *
   * @param manager The asset manager to fetch the data from.
   * @param path The path to the asset.
   */
  public abstract T openAsset(AssetManager manager, String path) throws IOException;

  /**
   * Close the fetched data.
   *
   * @param data The data to be closed.
   */
  public abstract void close(T data) throws IOException;
}
