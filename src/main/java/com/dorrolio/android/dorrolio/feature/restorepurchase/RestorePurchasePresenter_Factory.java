package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.content.Context;

import com.dorrolio.android.dorrolio.core.abstraction.mvp.PresenterInjector;
import com.dorrolio.android.dorrolio.model.billing.PurchaseManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.LocalDataSource;
import unnamed.RemoteDataSource;
import unnamed.ResponseParser;
import unnamed.SettingsPreferences;

/**
 * Creates the presenter with its no-argument constructor, then sets six dependencies through
 * PresenterInjector.
 */
public final class RestorePurchasePresenter_Factory implements Factory<RestorePurchasePresenter> {
  private final Provider<LocalDataSource> localSourceProvider;

  private final Provider<SettingsPreferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteSourceProvider;

  private final Provider<ResponseParser> parserProvider;

  private final Provider<PurchaseManager> purchaseProvider;

  public RestorePurchasePresenter_Factory(
      Provider<LocalDataSource> localSourceProvider,
      Provider<SettingsPreferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<ResponseParser> parserProvider,
      Provider<PurchaseManager> purchaseProvider) {
    this.localSourceProvider = localSourceProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.parserProvider = parserProvider;
    this.purchaseProvider = purchaseProvider;
  }

  @Override
  public RestorePurchasePresenter get() {
    // Each get() returns a fresh presenter and asks each provider once. The dependencies are set
    // after construction, so the constructor cannot use them.
    RestorePurchasePresenter instance = newInstance();
    PresenterInjector.injectLocalSource(instance, localSourceProvider.get());
    PresenterInjector.injectPref(instance, prefProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    PresenterInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    PresenterInjector.injectParser(instance, parserProvider.get());
    PresenterInjector.injectPurchase(instance, purchaseProvider.get());
    return instance;
  }

  public static RestorePurchasePresenter_Factory create(
      Provider<LocalDataSource> localSourceProvider, Provider<SettingsPreferences> prefProvider,
      Provider<Context> contextProvider, Provider<RemoteDataSource> remoteSourceProvider,
      Provider<ResponseParser> parserProvider, Provider<PurchaseManager> purchaseProvider) {
    return new RestorePurchasePresenter_Factory(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  /**
   * Returns a presenter without dependencies; the caller must inject them.
   */
  public static RestorePurchasePresenter newInstance() {
    return new RestorePurchasePresenter();
  }
}
