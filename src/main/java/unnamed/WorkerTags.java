/*
 * Holds a log tag made once by WorkManager's Logger.tagWithPrefix from "WorkerFactory".
 */
package unnamed;

import androidx.work.Logger;

public abstract class WorkerTags {
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");
    public static final String getTag() {
        return TAG;
    }
}
