/*
 * Builds a fully injected RestorePurchasePresenter for Dagger. It holds one Provider for each of
 * the six dependencies the base presenter needs. get() creates a bare presenter and then fills
 * each base field from a fresh Provider.get() call.
 */
package com.dorrolio.android.dorrolio.feature.purchase.presenter;

import android.content.Context;

import javax.inject.Provider;

import unnamed.AuthUseCase;
import unnamed.BillingManager;
import unnamed.DataParser;
import unnamed.DataRepository;
import unnamed.Preferences;
import unnamed.BasePresenter_MembersInjector;
import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link RestorePurchasePresenter}.
 */
public final class RestorePurchasePresenter_Factory implements Factory {
  /**
   * These six providers are supplied once through the constructor or create() and are read on
   * every get().
   */
  private final Provider<DataRepository> localSourceProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthUseCase> remoteSourceProvider;

  private final Provider<DataParser> parserProvider;

  private final Provider<BillingManager> purchaseProvider;

  public RestorePurchasePresenter_Factory(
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

  @Override
  public RestorePurchasePresenter get() {
    // The no-argument constructor leaves every base field unset, so the presenter cannot be used
    // until all six inject calls below have run.
    RestorePurchasePresenter instance = newInstance();
    // The injection order matches the MembersInjector's, so both paths produce a presenter wired
    // the same way.
    BasePresenter_MembersInjector.injectLocalSource(instance, localSourceProvider.get());
    BasePresenter_MembersInjector.injectPref(instance, prefProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    BasePresenter_MembersInjector.injectParser(instance, parserProvider.get());
    BasePresenter_MembersInjector.injectPurchase(instance, purchaseProvider.get());
    return instance;
  }

  /**
   * This static entry point is equivalent to the constructor and keeps the argument order the
   * constructor expects.
   */
  public static RestorePurchasePresenter_Factory create(
      Provider<DataRepository> localSourceProvider,
      Provider<Preferences> prefProvider,
      Provider<Context> contextProvider,
      Provider<AuthUseCase> remoteSourceProvider,
      Provider<DataParser> parserProvider,
      Provider<BillingManager> purchaseProvider) {
    return new RestorePurchasePresenter_Factory(localSourceProvider, prefProvider, contextProvider, remoteSourceProvider, parserProvider, purchaseProvider);
  }

  /**
   * Returns a presenter with no dependencies injected. Callers must inject the members themselves
   * before use.
   */
  public static RestorePurchasePresenter newInstance() {
    return new RestorePurchasePresenter();
  }
}
