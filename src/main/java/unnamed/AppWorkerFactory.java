/*
 * Connects WorkManager to the app's services: the factory is built once with five services and,
 * each time WorkManager asks for a worker by class name, passes the matching worker only the
 * services it uses, so the workers need no injection of their own.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.dorrolio.android.dorrolio.model.job.billing.BillingSyncWorker;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploadWorker;

/**
 * Creates the app's two workers with their services; null for any other class, so WorkManager
 * falls back to its default factory.
 */
public final class AppWorkerFactory extends WorkerFactory {
    /**
     * Handed only to RecipeUploadWorker; the other four fields go only to BillingSyncWorker, in
     * the order its constructor takes them.
     */
    public final RecipeUploadManager photoViewState;
    public final DataRepository dataRepository;
    public final AuthUseCase authUseCase;
    public final Delayer delayer;
    public final Preferences preferences;

    public AppWorkerFactory(RecipeUploadManager photoViewState, DataRepository dataRepository,
                            AuthUseCase authUseCase, Delayer delayer, Preferences preferences) {
        this.photoViewState = photoViewState;
        this.dataRepository = dataRepository;
        this.authUseCase = authUseCase;
        this.delayer = delayer;
        this.preferences = preferences;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        // The requested name is compared with the fully qualified class name, so moving or
        // renaming a worker class stops it matching; each match builds a new worker.
        if (RecipeUploadWorker.class.getName().equals(workerClassName)) {
            return new RecipeUploadWorker(appContext, photoViewState, workerParameters);
        }
        if (BillingSyncWorker.class.getName().equals(workerClassName)) {
            return new BillingSyncWorker(appContext, dataRepository, authUseCase, delayer, preferences,
                    workerParameters);
        }
        return null;
    }
}
