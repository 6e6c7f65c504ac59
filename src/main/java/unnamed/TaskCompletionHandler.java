/*
 * Listener that completes a TaskCompletionSource with the installation ID once a persisted entry
 * is registered, unregistered or not generated, and ignores errors.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCompletionHandler implements EntryStateListener {
    public final TaskCompletionSource taskCompletionSource;

    public TaskCompletionHandler(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public boolean onResult(PersistedEntry result) {
        // Only these three states set the result and return true; any other state returns false.
        // trySetResult leaves an already completed task unchanged.
        if (result.isRegistered() || result.isUnregistered() || result.isNotGenerated()) {
            taskCompletionSource.trySetResult(result.getInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception exception) {
        return false;
    }
}
