package unnamed;

import java.io.File;

import io.reactivex.Observable;

/**
 * Deletion of the app's local media files.
 */
public abstract class FileUtils {

    /**
     * Deletes the file; true when it was deleted. A missing path gives false.
     */
    public static boolean deleteFilePath(String path) {
        if (path == null) {
            return false;
        }
        return new File(path).delete();
    }

    /**
     * Deletes the file when subscribed and emits whether it was deleted.
     */
    public static Observable<Boolean> deleteFileObservable(String path) {
        return Observable.fromCallable(() -> deleteFilePath(path));
    }
}
