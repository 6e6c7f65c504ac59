/*
 * Builds a new MainPresenter on each get(), pulling every dependency from its eight providers. The
 * providers are raw, so each value is cast to the type its target expects, and a provider that
 * supplies another type fails with ClassCastException inside get(). BasePresenter's fields are set
 * through BasePresenter_MembersInjector before MainPresenter's own fields. The auth, context,
 * preferences and parser providers are each asked twice, so whether base and subclass fields share
 * one instance depends on how those providers are scoped.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new MainPresenter on every get() for MainHostActivity: BasePresenter's fields first, then its own.
 */
public final class MainHostPresenterFactory implements Factory<MainPresenter> {
    /**
     * Names don't match contents. The casts in get() show that settingsStoreProvider supplies a
     * DataParser, injectedObjectProvider a BillingManager, photoViewStateProvider2 a
     * RecipeUploadManager and mealPlanUseCaseProvider a SyncRepository.
     */
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider photoViewStateProvider2;
    public final Provider mealPlanUseCaseProvider;

    public MainHostPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2, Provider mealPlanUseCaseProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.photoViewStateProvider2 = photoViewStateProvider2;
        this.mealPlanUseCaseProvider = mealPlanUseCaseProvider;
    }

    /**
     * Has the same effect as the constructor; each call makes a new factory, and nothing is
     * cached.
     */
    public static MainHostPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2, Provider mealPlanUseCaseProvider) {
        return new MainHostPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, photoViewStateProvider2, mealPlanUseCaseProvider);
    }

    @Override
    public MainPresenter get() {
        // The constructor takes nothing, and every dependency is set afterwards, so the presenter
        // is complete only once get() returns it.
        MainPresenter presenter = new MainPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        // The second call to these providers, this time for MainPresenter's own fields rather than
        // the base fields set above.
        presenter.recipeService = (AuthUseCase) authUseCaseProvider.get();
        presenter.context = (Context) contextProvider.get();
        presenter.appConfig = (SyncRepository) mealPlanUseCaseProvider.get();
        presenter.settings = (Preferences) preferencesProvider.get();
        presenter.tracker = (RecipeUploadManager) photoViewStateProvider2.get();
        presenter.syncService = (DataParser) settingsStoreProvider.get();
        return presenter;
    }
}
