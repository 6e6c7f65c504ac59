/*
 * A single shared WorkerFactory whose createWorker returns null for every worker class name.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import android.content.Context;

import androidx.work.WorkerParameters;

public final class NoOpWorkerFactory extends WorkerFactory {
    public static final NoOpWorkerFactory INSTANCE = new NoOpWorkerFactory();

    private NoOpWorkerFactory() {
        super();
    }

    @Override // androidx.work.WorkerFactory
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // A null result lets WorkManager fall back to creating the worker itself by reflection.
        return null;
    }
}
