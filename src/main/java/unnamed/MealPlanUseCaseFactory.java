/*
 * Dagger factory that builds a SyncManager with no constructor arguments, then sets its five
 * fields straight from the providers. Each get() returns a new instance and calls each provider
 * once. The raw results are cast, so a provider of the wrong type fails only when get() runs.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SyncManager (the app's SyncRepository) on every get(), its fields set in the order
 * SyncManager declares them.
 */
public final class MealPlanUseCaseFactory implements Factory<SyncManager> {
    /**
     * Raw providers stored in constructor order; create passes its five arguments straight
     * through.
     */
    public final Provider dataRepositoryProvider;
    public final Provider authUseCaseProvider;
    public final Provider photoViewStateProvider;
    public final Provider contextProvider;
    public final Provider preferencesProvider;

    public MealPlanUseCaseFactory(Provider dataRepositoryProvider, Provider authUseCaseProvider,
                                  Provider photoViewStateProvider, Provider contextProvider,
                                  Provider preferencesProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.photoViewStateProvider = photoViewStateProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MealPlanUseCaseFactory create(Provider dataRepositoryProvider, Provider authUseCaseProvider,
                                                Provider photoViewStateProvider, Provider contextProvider,
                                                Provider preferencesProvider) {
        return new MealPlanUseCaseFactory(dataRepositoryProvider, authUseCaseProvider, photoViewStateProvider,
                contextProvider, preferencesProvider);
    }

    @Override
    public SyncManager get() {
        SyncManager syncManager = new SyncManager();
        // Direct field writes, so these fields must stay visible to this class.
        syncManager.collectionRepository = (DataRepository) dataRepositoryProvider.get();
        syncManager.remoteRepository = (AuthUseCase) authUseCaseProvider.get();
        // photoViewStateProvider's result is cast to RecipeUploadManager and stored as
        // subscriptionRepository, so that provider must yield a RecipeUploadManager.
        syncManager.subscriptionRepository = (RecipeUploadManager) photoViewStateProvider.get();
        syncManager.context = (Context) contextProvider.get();
        syncManager.preferences = (Preferences) preferencesProvider.get();
        return syncManager;
    }
}
