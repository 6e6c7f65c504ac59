/*
 * Builds SendInvitationPresenter instances for Dagger. The six providers are kept as given, and
 * each get() pulls one value from each provider and hands it to the BasePresenter member injectors
 * before returning the presenter. Nothing is cached, so two calls give two separate presenters,
 * each with its own disposables and invitedEmail.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SendInvitationPresenter on every get() for SendInvitationFragment: BasePresenter's fields first, then its own.
 */
public final class SendInvitationPresenterFactory implements Factory<SendInvitationPresenter> {
    /**
     * The providers are raw, so their values are cast only in get(); a provider that yields the
     * wrong type fails there with a ClassCastException, not when the factory is built.
     */
    public final Provider dataRepositoryProvider;
    public final Provider preferencesProvider;
    public final Provider contextProvider;
    public final Provider authUseCaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider injectedObjectProvider;

    public SendInvitationPresenterFactory(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.injectedObjectProvider = injectedObjectProvider;
    }

    /**
     * Same as the constructor and checks nothing, so a null provider only shows up when get()
     * calls it.
     */
    public static SendInvitationPresenterFactory create(Provider dataRepositoryProvider, Provider preferencesProvider, Provider contextProvider, Provider authUseCaseProvider, Provider settingsStoreProvider, Provider injectedObjectProvider) {
        return new SendInvitationPresenterFactory(dataRepositoryProvider, preferencesProvider, contextProvider, authUseCaseProvider, settingsStoreProvider, injectedObjectProvider);
    }

    @Override
    public SendInvitationPresenter get() {
        // The empty constructor leaves every injected field null until the lines below run, so no
        // presenter method that reads them may be called before get() returns.
        SendInvitationPresenter presenter = new SendInvitationPresenter();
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
