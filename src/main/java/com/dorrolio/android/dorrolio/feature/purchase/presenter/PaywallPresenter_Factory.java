/*
 * Dagger factory that builds a PaywallPresenter and fills its fields. get creates the presenter
 * with the no-argument constructor, injects the six base presenter dependencies from their
 * providers, and then sets the presenter's own context field. Each get call asks every provider
 * again, so whether instances are shared depends on how the providers are scoped.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.content.Context;

import javax.inject.Provider;

import unnamed.AuthUseCase;
import unnamed.BasePresenter_MembersInjector;
import unnamed.BillingManager;
import unnamed.DataParser;
import unnamed.DataRepository;
import unnamed.Preferences;
import dagger.internal.Factory;

public final class PaywallPresenter_Factory implements Factory {
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  public PaywallPresenter_Factory(Provider<DataRepository> localSourceProvider,
      Provider<Preferences> prefProvider, Provider<Context> contextProvider,
      Provider<AuthUseCase> remoteSourceProvider, Provider<DataParser> parserProvider,
      Provider<BillingManager> purchaseProvider) {
    this.localSourceProvider = localSourceProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.parserProvider = parserProvider;
    this.purchaseProvider = purchaseProvider;
  }

  @Override
  public PaywallPresenter get() {
    PaywallPresenter instance =  newInstance();
    // Base fields go first and the presenter's own context last, the same order
    // PaywallPresenter_MembersInjector.injectMembers uses.
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
    // contextProvider is asked a second time here, so the base context and this field each get
    // whatever their own call returns.
    PaywallPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers; no presenter is built until get is called.
   */
  public static PaywallPresenter_Factory create(
      Provider<DataRepository> localSourceProvider, Provider<Preferences> prefProvider,
      Provider<Context> contextProvider, Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider, Provider<BillingManager> purchaseProvider) {
    return new PaywallPresenter_Factory(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  /**
   * Builds a bare presenter with no fields injected.
   */
  public static PaywallPresenter newInstance() {
    return new PaywallPresenter();
  }
}
