package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.content.Context;

import com.dorrolio.android.dorrolio.core.abstraction.mvp.PresenterInjector;
import com.dorrolio.android.dorrolio.model.billing.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.LocalDataSource;
import unnamed.RemoteDataSource;
import unnamed.ResponseParser;
import unnamed.SettingsPreferences;

/**
 * Performs the same six field injections as the factory, but on an existing presenter instance.
 */
public final class RestorePurchasePresenter_MembersInjector implements MembersInjector<RestorePurchasePresenter> {
  private final Provider<LocalDataSource> localSourceProvider;

  private final Provider<SettingsPreferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteDataSource> remoteSourceProvider;

  private final Provider<ResponseParser> parserProvider;

  private final Provider<PurchaseManager> purchaseProvider;

  public RestorePurchasePresenter_MembersInjector(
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

  public static MembersInjector<RestorePurchasePresenter> create(
      Provider<LocalDataSource> localSourceProvider,
      Provider<SettingsPreferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<RemoteDataSource> remoteSourceProvider,
      Provider<ResponseParser> parserProvider,
      Provider<PurchaseManager> purchaseProvider) {
    return new RestorePurchasePresenter_MembersInjector(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  @Override
  public void injectMembers(RestorePurchasePresenter instance) {
    // Same order as the factory; when a dependency is added, update both classes together.
    PresenterInjector.injectLocalSource(instance, localSourceProvider.get());
    PresenterInjector.injectPref(instance, prefProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    PresenterInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    PresenterInjector.injectParser(instance, parserProvider.get());
    PresenterInjector.injectPurchase(instance, purchaseProvider.get());
  }
}
