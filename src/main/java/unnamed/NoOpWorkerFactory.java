package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class NoOpWorkerFactory extends DC0 {
    public static final NoOpWorkerFactory INSTANCE = new NoOpWorkerFactory();

    private NoOpWorkerFactory() {
        super();
    }

    /**
     * Returns null for every worker class name, so this factory never creates a worker.
     */
    @Override // unnamed.DC0
    public Void a(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        return null;
    }
}
