/*
 * Builds RecipeCreateTypePresenter instances for Dagger. The constructor and create only store
 * seven raw providers. Each get() runs the empty presenter constructor, asks every provider for a
 * value, casts it and writes it into a field. Six values go through BasePresenter_MembersInjector
 * into the base fields, and the seventh is assigned straight to photoViewState.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RecipeCreateTypePresenter on every get() for RecipeCreateTypeFragment: BasePresenter's fields first, then its own.
 */
public final class RecipeCreateTypePresenterFactory implements Factory<RecipeCreateTypePresenter> {
    /**
     * The providers are raw, so the type each one yields is checked only by the casts in get(). A
     * provider that yields the wrong type fails there with a ClassCastException.
     */
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider photoViewStateProvider2;

    public RecipeCreateTypePresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.photoViewStateProvider2 = photoViewStateProvider2;
    }

    public static RecipeCreateTypePresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2) {
        return new RecipeCreateTypePresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, photoViewStateProvider2);
    }

    @Override
    public RecipeCreateTypePresenter get() {
        // The presenter's constructor sets nothing, so its injected fields stay null until the
        // lines below have run.
        RecipeCreateTypePresenter presenter = new RecipeCreateTypePresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        // The settings store provider fills the parser field and the injected-object provider
        // fills the purchase field. The casts name the type each of them must yield.
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        presenter.photoViewState = (RecipeUploadManager) photoViewStateProvider2.get();
        return presenter;
    }
}
