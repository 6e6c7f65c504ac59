/*
 * Builds a new SharedAccountsPresenter on each get(). It first fills BasePresenter's six fields
 * through BasePresenter_MembersInjector, then sets five of its own fields directly. Every value
 * comes from the eight Provider fields set at construction. Each field asks its Provider again, so
 * whether fields share an object depends on that Provider's binding.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SharedAccountsPresenter on every get() for ShareAccountListFragment: BasePresenter's fields first, then its own.
 */
public final class ShareAccountListPresenterFactory implements Factory<SharedAccountsPresenter> {
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;
    public final Provider mealPlanUseCaseProvider;
    public final Provider photoViewStateProvider2;

    /**
     * This parameter order puts mealPlanUseCaseProvider before photoViewStateProvider2, the
     * reverse of SettingsPresenterFactory; callers must match it, since the raw types let a swap
     * compile.
     */
    public ShareAccountListPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider mealPlanUseCaseProvider, Provider photoViewStateProvider2) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
        this.mealPlanUseCaseProvider = mealPlanUseCaseProvider;
        this.photoViewStateProvider2 = photoViewStateProvider2;
    }

    /**
     * Static entry that forwards to the constructor unchanged, keeping the same argument order.
     */
    public static ShareAccountListPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider, Provider mealPlanUseCaseProvider, Provider photoViewStateProvider2) {
        return new ShareAccountListPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider, mealPlanUseCaseProvider, photoViewStateProvider2);
    }

    @Override
    public SharedAccountsPresenter get() {
        // The no-argument constructor is used, so every dependency arrives only through the field
        // assignments that follow.
        SharedAccountsPresenter presenter = new SharedAccountsPresenter();
        // dataRepositoryProvider serves twice, for the base localSource and for
        // sharedAccountService below, each through its own get() call.
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        presenter.context = (Context) contextProvider.get();
        presenter.accountRepository = (AuthUseCase) authUseCaseProvider.get();
        presenter.sharedAccountService = (DataRepository) dataRepositoryProvider.get();
        // photoViewStateProvider2 must yield a RecipeUploadManager and mealPlanUseCaseProvider a
        // SyncRepository, or these casts throw ClassCastException when the presenter is built.
        presenter.uploadManager = (RecipeUploadManager) photoViewStateProvider2.get();
        presenter.dataRepository = (SyncRepository) mealPlanUseCaseProvider.get();
        return presenter;
    }
}
