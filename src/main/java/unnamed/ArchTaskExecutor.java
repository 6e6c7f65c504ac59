/*
 * Process-wide TaskExecutor singleton that forwards main-thread posting, main-thread checks and
 * disk I/O to a delegate, which starts as a DefaultTaskExecutor. The two static Executor fields
 * look up the singleton on every call, so they can be handed out before getInstance has run.
 */
package unnamed;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    /**
     * volatile so the unlocked read in getInstance sees a fully built instance published by
     * another thread.
     */
    public static volatile ArchTaskExecutor sInstance;
    public final TaskExecutor mDefaultTaskExecutor;
    /**
     * Every override below forwards to this delegate, which the constructor sets to the default
     * executor.
     */
    public TaskExecutor mDelegate;

    public static final Executor diskIoExecutor = runnable -> ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    public static final Executor mainThreadExecutor = runnable -> ArchTaskExecutor.getInstance().postToMainThread(runnable);

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from each creating an instance.
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }
}
