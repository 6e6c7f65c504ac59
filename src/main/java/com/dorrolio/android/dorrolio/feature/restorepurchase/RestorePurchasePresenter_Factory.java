/*
 * Dagger factory for RestorePurchasePresenter. Each get() builds a new presenter with the
 * no-argument constructor and then fills six base presenter dependencies from their providers:
 * local data, preferences, context, remote auth, parser and billing manager. create() is the
 * static way to build the factory, and newInstance() returns the bare object. Because the
 * constructor takes no arguments, the presenter has none of its dependencies until get() finishes
 * the injection calls, so nothing should use it before then.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.content.Context;

import unnamed.BasePresenter_MembersInjector;
import unnamed.BillingManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.DataRepository;
import unnamed.AuthUseCase;
import unnamed.DataParser;
import unnamed.SettingsPreferences;

/**
 * Creates the presenter with its no-argument constructor, then sets six dependencies through
 * BasePresenter_MembersInjector.
 */
public final class RestorePurchasePresenter_Factory implements Factory<RestorePurchasePresenter> {
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<SettingsPreferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  public RestorePurchasePresenter_Factory(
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

  @Override
  public RestorePurchasePresenter get() {
    // Each call makes a new instance; any sharing comes from scoping, not from this factory.
    RestorePurchasePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    // purchase is set last. checkPurchase needs it for restoring and needs context for its
    // strings.
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
    return instance;
  }

  public static RestorePurchasePresenter_Factory create(
      Provider<DataRepository> localSourceProvider, Provider<SettingsPreferences> prefProvider,
      Provider<Context> contextProvider, Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider, Provider<BillingManager> purchaseProvider) {
    return new RestorePurchasePresenter_Factory(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  /**
   * Returns a presenter that has not been injected; its fields stay unset until the injector
   * helpers run.
   */
  public static RestorePurchasePresenter newInstance() {
    return new RestorePurchasePresenter();
  }
}
