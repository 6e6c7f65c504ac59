/*
 * Holds the six providers a GroceryListPresenter needs and reads them in get(). The providers are
 * untyped, so each value is cast to its expected type on use; a provider that yields another type
 * fails with a ClassCastException at get(). The context and data repository providers are each
 * asked twice, so context and appContext, like localSource and repository, share one object only
 * if the provider returns the same instance each time.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new GroceryListPresenter on every get() for RecipeListGroceryFragment: BasePresenter's fields first, then its own.
 */
public final class RecipeListGroceryPresenterFactory implements Factory<GroceryListPresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;

    public RecipeListGroceryPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
    }

    /**
     * Only wraps the constructor. All six parameters have the raw Provider type, so swapping two
     * of them still compiles; the order must match the casts in get().
     */
    public static RecipeListGroceryPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        return new RecipeListGroceryPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider);
    }

    @Override
    public GroceryListPresenter get() {
        GroceryListPresenter presenter = new GroceryListPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        // The casts, not the field names, fix what each provider must hold: settingsStoreProvider
        // must supply the DataParser, and injectedObjectProvider the BillingManager.
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        presenter.appContext = (Context) contextProvider.get();
        presenter.repository = (DataRepository) dataRepositoryProvider.get();
        return presenter;
    }
}
