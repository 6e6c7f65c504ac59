/*
 * Creates a RecipeUploader for Dagger and fills its fields from four providers. The providers are
 * raw, so get() casts each value to the type its inject method takes, and a provider bound to
 * another type fails there with a ClassCastException. create() and the constructor only store the
 * providers, so nothing is resolved until get() runs.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploader;
import com.dorrolio.android.dorrolio.model.job.upload.RecipeUploaderMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RecipeUploader (the app's RecipeUploadManager) on every get(), with its four services.
 */
public final class RecipeUploaderFactory implements Factory<RecipeUploader> {
    public final Provider dataRepositoryProvider;
    public final Provider authUseCaseProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;

    public RecipeUploaderFactory(Provider dataRepositoryProvider, Provider authUseCaseProvider,
                                 Provider preferencesProvider, Provider contextProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static RecipeUploaderFactory create(Provider dataRepositoryProvider, Provider authUseCaseProvider,
                                               Provider preferencesProvider, Provider contextProvider) {
        return new RecipeUploaderFactory(dataRepositoryProvider, authUseCaseProvider, preferencesProvider,
                contextProvider);
    }

    @Override
    public RecipeUploader get() {
        // Each call makes a new uploader with an empty constructor; every field it needs comes
        // from the inject calls below.
        RecipeUploader uploader = new RecipeUploader();
        // The DataRepository goes in through injectRecipeService, the AuthUseCase through
        // injectMediaService and the Preferences through injectSyncService; these are the pairings
        // the uploader receives.
        RecipeUploaderMembersInjector.injectRecipeService(uploader, (DataRepository) dataRepositoryProvider.get());
        RecipeUploaderMembersInjector.injectMediaService(uploader, (AuthUseCase) authUseCaseProvider.get());
        RecipeUploaderMembersInjector.injectSyncService(uploader, (Preferences) preferencesProvider.get());
        RecipeUploaderMembersInjector.injectContext(uploader, (Context) contextProvider.get());
        return uploader;
    }
}
