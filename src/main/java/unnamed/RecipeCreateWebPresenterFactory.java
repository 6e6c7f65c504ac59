/*
 * Builds a fresh CreateWebRecipePresenter on each get() by hand instead of through a constructor.
 * It first fills the inherited BasePresenter fields through BasePresenter_MembersInjector, then
 * assigns the subclass's public fields directly. The seven providers are raw and their results are
 * cast at each use, so a provider that yields the wrong type fails with ClassCastException only
 * when get() runs. Several providers are read twice, once for a base field and once for a subclass
 * field.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CreateWebRecipePresenter on every get() for RecipeCreateWebFragment: BasePresenter's fields first, then its own.
 */
public final class RecipeCreateWebPresenterFactory implements Factory<CreateWebRecipePresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider photoViewStateProvider2;

    public RecipeCreateWebPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.photoViewStateProvider2 = photoViewStateProvider2;
    }

    /**
     * Static entry point that only wraps the constructor; the providers are stored, not called,
     * until get().
     */
    public static RecipeCreateWebPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2) {
        return new RecipeCreateWebPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, photoViewStateProvider2);
    }

    @Override
    public CreateWebRecipePresenter get() {
        // The no-argument constructor runs first, and every field below is set afterwards, so none
        // of them is available during construction.
        CreateWebRecipePresenter presenter = new CreateWebRecipePresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        // Each provider is called again here, so webRecipeRepository and the base remote source,
        // or repository and the base local source, are the same object only if that provider
        // returns a shared instance.
        presenter.webRecipeRepository = (AuthUseCase) authUseCaseProvider.get();
        presenter.repository = (DataRepository) dataRepositoryProvider.get();
        presenter.tracker = (RecipeUploadManager) photoViewStateProvider2.get();
        presenter.context = (Context) contextProvider.get();
        presenter.session = (Preferences) preferencesProvider.get();
        return presenter;
    }
}
