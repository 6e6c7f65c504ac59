/*
 * Dagger members injector that fills the injectable fields of an existing PaywallPresenter. It
 * holds one provider per dependency. injectMembers sets the six base presenter fields through
 * BasePresenter_MembersInjector and then sets the presenter's own context field. injectContext is
 * static, so PaywallPresenter_Factory can set that field without an injector instance.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.AuthUseCase;
import unnamed.BasePresenter_MembersInjector;
import unnamed.BillingManager;
import unnamed.DataParser;
import unnamed.DataRepository;
import unnamed.Preferences;

public final class PaywallPresenter_MembersInjector implements MembersInjector<PaywallPresenter> {
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  public PaywallPresenter_MembersInjector(Provider<DataRepository> localSourceProvider,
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

  public static MembersInjector<PaywallPresenter> create(
      Provider<DataRepository> localSourceProvider, Provider<Preferences> prefProvider,
      Provider<Context> contextProvider, Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider, Provider<BillingManager> purchaseProvider) {
    return new PaywallPresenter_MembersInjector(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  @Override
  public void injectMembers(PaywallPresenter instance) {
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the package-private context field directly, which works only because this class is in
   * the presenter's package.
   */
  public static void injectContext(PaywallPresenter instance, Context context) {
    instance.context = context;
  }
}
