/*
 * Builds a fresh RecipeEditPresenter on each get(). The no-argument constructor runs first, then
 * the six inherited BasePresenter fields are filled through BasePresenter_MembersInjector, each
 * from its own provider. Unlike the web-create factory, it assigns no subclass fields, so the
 * presenter's own fields keep their initial values. The providers are raw and each result is cast
 * when get() runs, so a provider yielding the wrong type surfaces as ClassCastException at that
 * point.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RecipeEditPresenter on every get() for RecipeEditFragment: BasePresenter's fields first, then its own.
 */
public final class RecipeEditPresenterFactory implements Factory<RecipeEditPresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider settingsStoreFactory;

    public RecipeEditPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider settingsStoreFactory) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.settingsStoreFactory = settingsStoreFactory;
    }

    /**
     * Static entry point that wraps the constructor; providers are stored, not called, until
     * get().
     */
    public static RecipeEditPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider settingsStoreFactory) {
        return new RecipeEditPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, settingsStoreFactory);
    }

    @Override
    public RecipeEditPresenter get() {
        RecipeEditPresenter presenter = new RecipeEditPresenter();
        // Each provider is called once per get(), so whether two presenters share these
        // dependencies depends on how each provider is scoped.
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        return presenter;
    }
}
