/*
 * Dagger members injector that fills an already built RestorePurchasePresenter with the same six
 * dependencies the factory uses: local data, preferences, context, remote auth, parser and billing
 * manager. Each injectMembers call takes a value from every provider and passes it to the
 * BasePresenter_MembersInjector helper for that field. It mirrors the factory, which makes the
 * same six calls after construction.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.content.Context;

import unnamed.BasePresenter_MembersInjector;
import unnamed.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.DataRepository;
import unnamed.AuthUseCase;
import unnamed.DataParser;
import unnamed.SettingsPreferences;

public final class RestorePurchasePresenter_MembersInjector implements MembersInjector<RestorePurchasePresenter> {
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<SettingsPreferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  public RestorePurchasePresenter_MembersInjector(
      Provider<DataRepository> localSourceProvider,
      Provider<SettingsPreferences> prefProvider,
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
   * Static way to build the injector, taking the six providers in field order.
   */
  public static MembersInjector<RestorePurchasePresenter> create(
      Provider<DataRepository> localSourceProvider,
      Provider<SettingsPreferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider,
      Provider<BillingManager> purchaseProvider) {
    return new RestorePurchasePresenter_MembersInjector(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  @Override
  public void injectMembers(RestorePurchasePresenter instance) {
    // Every provider is read on each call, so scoped bindings decide whether repeated injections
    // share objects.
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    // checkPurchase uses context for strings and purchase for restoring, so both must be set
    // before it runs.
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
  }
}
