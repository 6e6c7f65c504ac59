/*
 * Builds AuthPresenter instances for the sign-in screen from eight providers held in fields. get()
 * constructs the presenter, fills its inherited fields through BasePresenter_MembersInjector, then
 * assigns its own fields directly. Every provider is asked again for each field it feeds. So when
 * one provider backs both a base field and an own field, whether they share one object depends on
 * how that provider is scoped. Neither create nor the constructor calls a provider, so nothing is
 * resolved before get().
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AuthPresenter on every get() for SignInFragment: BasePresenter's fields first, then its own.
 */
public final class SignInPresenterFactory implements Factory<AuthPresenter> {
    /**
     * These Provider fields are raw types, and the casts in get() give each one its type. A
     * provider bound to a different type fails there with ClassCastException.
     */
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider photoViewStateProvider2;
    public final Provider mealPlanUseCaseProvider;

    public SignInPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2, Provider mealPlanUseCaseProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.photoViewStateProvider2 = photoViewStateProvider2;
        this.mealPlanUseCaseProvider = mealPlanUseCaseProvider;
    }

    public static SignInPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider photoViewStateProvider2, Provider mealPlanUseCaseProvider) {
        return new SignInPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, photoViewStateProvider2, mealPlanUseCaseProvider);
    }

    @Override
    public AuthPresenter get() {
        AuthPresenter presenter = new AuthPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        // injectedObjectProvider feeds only this base field; AuthPresenter gets no field of its
        // own from it.
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        // settingsStoreProvider is read a second time here, cast to DataParser as it was for
        // injectParser above.
        presenter.preferenceStore = (DataParser) settingsStoreProvider.get();
        presenter.settingsRepository = (RecipeUploadManager) photoViewStateProvider2.get();
        presenter.recipeRepository = (DataRepository) dataRepositoryProvider.get();
        presenter.recipeStore = (Preferences) preferencesProvider.get();
        presenter.authUseCase = (AuthUseCase) authUseCaseProvider.get();
        // mealPlanUseCaseProvider is read only here, as a SyncRepository.
        presenter.syncRepository = (SyncRepository) mealPlanUseCaseProvider.get();
        presenter.context = (Context) contextProvider.get();
        return presenter;
    }
}
