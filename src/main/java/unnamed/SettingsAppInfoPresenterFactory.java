/*
 * Builds AboutPresenter instances for Dagger; get() returns the AboutPresenter type itself, not
 * the SettingsAppInfoPresenter interface. Each call creates a new presenter, pulls one value from
 * each of the six providers and hands them to the BasePresenter member injectors. No instance is
 * kept between calls.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AboutPresenter on every get() for SettingsAppInfoFragment: BasePresenter's fields first, then its own.
 */
public final class SettingsAppInfoPresenterFactory implements Factory<AboutPresenter> {
    /**
     * Raw providers, so value types are checked only by the casts in get().
     */
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;

    public SettingsAppInfoPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
    }

    /**
     * Same as the constructor and checks nothing; a null provider fails only when get() uses it.
     */
    public static SettingsAppInfoPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        return new SettingsAppInfoPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider);
    }

    @Override
    public AboutPresenter get() {
        // The presenter's injected fields stay null until the six injections below finish.
        AboutPresenter presenter = new AboutPresenter();
        BasePresenter_MembersInjector.injectLocalSource(presenter, (DataRepository) dataRepositoryProvider.get());
        BasePresenter_MembersInjector.injectPref(presenter, (Preferences) preferencesProvider.get());
        BasePresenter_MembersInjector.injectContext(presenter, (Context) contextProvider.get());
        BasePresenter_MembersInjector.injectRemoteSource(presenter, (AuthUseCase) authUseCaseProvider.get());
        // As the casts require, settingsStoreProvider must supply a DataParser and
        // injectedObjectProvider a BillingManager.
        BasePresenter_MembersInjector.injectParser(presenter, (DataParser) settingsStoreProvider.get());
        BasePresenter_MembersInjector.injectPurchase(presenter, (BillingManager) injectedObjectProvider.get());
        return presenter;
    }
}
