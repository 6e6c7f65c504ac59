/*
 * Holds the six providers a RecipeListThisWeekPresenter needs and reads them in get(). The
 * providers are untyped, so each value is cast to its expected type on use; a provider that yields
 * another type fails with a ClassCastException at get(). The data repository provider is asked
 * twice, once for localSource and once for repository, so those two fields share one object only
 * if that provider returns the same instance each time.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RecipeListThisWeekPresenter on every get() for RecipeListThisWeekFragment: BasePresenter's fields first, then its own.
 */
public final class RecipeListThisWeekPresenterFactory implements Factory<RecipeListThisWeekPresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;

    public RecipeListThisWeekPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
    }

    /**
     * Only wraps the constructor. The six parameters all have the raw Provider type, so swapping
     * two of them still compiles; the order must match the casts in get().
     */
    public static RecipeListThisWeekPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        return new RecipeListThisWeekPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider);
    }

    @Override
    public RecipeListThisWeekPresenter get() {
        RecipeListThisWeekPresenter presenter = new RecipeListThisWeekPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        // The casts, not the field names, fix what each provider must hold: settingsStoreProvider
        // must supply the DataParser, and injectedObjectProvider the BillingManager.
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        presenter.repository = (DataRepository) dataRepositoryProvider.get();
        return presenter;
    }
}
