/*
 * Fills the six base-presenter dependencies of an existing RestorePurchasePresenter instance for
 * Dagger. The providers are stored at construction time, and injectMembers pulls one value from
 * each and passes it to the matching BasePresenter_MembersInjector setter. The same steps appear
 * in the factory's get(), so injecting here has the same effect as building through the factory.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.AuthUseCase;
import unnamed.BillingManager;
import unnamed.DataParser;
import unnamed.DataRepository;
import unnamed.Preferences;
import unnamed.BasePresenter_MembersInjector;

/**
 * Injects the base presenter's dependencies into {@link RestorePurchasePresenter}.
 */
public final class RestorePurchasePresenter_MembersInjector
    implements MembersInjector<RestorePurchasePresenter> {
  /**
   * Each provider is asked for a value only inside injectMembers, so the dependencies are resolved
   * at injection time rather than at construction.
   */
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  /**
   * The parameter order here must match create() and the factory, because all three take the same
   * six providers positionally.
   */
  public RestorePurchasePresenter_MembersInjector(
      Provider<DataRepository> localSourceProvider,
      Provider<Preferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider,
      Provider<BillingManager> purchaseProvider) {
    this.localSourceProvider = localSourceProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.parserProvider = parserProvider;
    this.purchaseProvider = purchaseProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<RestorePurchasePresenter> create(
      Provider<DataRepository> localSourceProvider,
      Provider<Preferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider,
      Provider<BillingManager> purchaseProvider) {
    return new RestorePurchasePresenter_MembersInjector(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  /**
   * The instance must already exist. Each call writes all six base fields again, replacing any
   * values injected earlier.
   */
  @Override
  public void injectMembers(RestorePurchasePresenter instance) {
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
  }
}
