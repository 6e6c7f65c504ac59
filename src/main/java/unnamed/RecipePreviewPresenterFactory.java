/*
 * Builds RecipePreviewPresenter instances for Dagger. get first fills the BasePresenter fields
 * through BasePresenter_MembersInjector, then assigns context and remoteSyncer directly on the
 * presenter. The eight raw providers are cast on each get, so each one read there must supply what
 * its cast names, or get fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RecipePreviewPresenter on every get() for RecipePreviewFragment: BasePresenter's fields first, then its own.
 */
public final class RecipePreviewPresenterFactory implements Factory<RecipePreviewPresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider settingsStoreFactory;
    public final Provider photoViewStateProvider2;

    public RecipePreviewPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider settingsStoreFactory, Provider photoViewStateProvider2) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.settingsStoreFactory = settingsStoreFactory;
        this.photoViewStateProvider2 = photoViewStateProvider2;
    }

    /**
     * Only forwards to the constructor; no provider is called until get.
     */
    public static RecipePreviewPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider settingsStoreFactory, Provider photoViewStateProvider2) {
        return new RecipePreviewPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, settingsStoreFactory, photoViewStateProvider2);
    }

    @Override
    public RecipePreviewPresenter get() {
        RecipePreviewPresenter presenter = new RecipePreviewPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        // The provider named settingsStoreProvider is cast to DataParser and
        // injectedObjectProvider to BillingManager; the casts, not the names, decide what each
        // must supply.
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        // contextProvider is read a second time for the presenter's own context field, after
        // injectContext already received one from it; both hold the same object only if the
        // provider returns the same instance.
        presenter.context = (Context) contextProvider.get();
        // The provider named photoViewStateProvider2 is cast to RecipeUploadManager; that cast,
        // not the name, is what it must supply.
        presenter.remoteSyncer = (RecipeUploadManager) photoViewStateProvider2.get();
        return presenter;
    }
}
