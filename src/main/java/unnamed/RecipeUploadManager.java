package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The recipe uploader as the screens and the upload worker see it: the uploading and sync-running
 * flags, the whole upload, the progress reset and the scheduled upload job.
 */
public interface RecipeUploadManager {
    boolean isUploading();

    void setUploading(boolean uploading);

    void setSyncRunning(boolean syncRunning);

    Observable<List<Recipe>> uploadAll();

    boolean isSyncRunning();

    Single<Long> resetProgress();

    void scheduleUpload();

}
