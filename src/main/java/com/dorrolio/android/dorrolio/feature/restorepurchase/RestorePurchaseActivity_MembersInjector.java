/*
 * Dagger members injector for RestorePurchaseActivity. It holds three providers, and on each
 * injectMembers call it sets the presenter, view and preferences on the activity through the
 * shared BaseActivityMembersInjector helpers. Provider.get() runs on every injection, so the
 * scoping of the bound types decides whether instances are shared.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import unnamed.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.SettingsPreferences;

/**
 * Injects presenter, view and preferences into the activity through BaseActivityMembersInjector.
 */
public final class RestorePurchaseActivity_MembersInjector implements MembersInjector<RestorePurchaseActivity> {
  private final Provider<RestorePurchaseContract.Presenter> presenterProvider;

  private final Provider<RestorePurchaseContract.View> viewProvider;

  private final Provider<SettingsPreferences> prefProvider;

  public RestorePurchaseActivity_MembersInjector(
      Provider<RestorePurchaseContract.Presenter> presenterProvider,
      Provider<RestorePurchaseContract.View> viewProvider,
      Provider<SettingsPreferences> prefProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<RestorePurchaseActivity> create(
      Provider<RestorePurchaseContract.Presenter> presenterProvider,
      Provider<RestorePurchaseContract.View> viewProvider,
      Provider<SettingsPreferences> prefProvider) {
    return new RestorePurchaseActivity_MembersInjector(presenterProvider, viewProvider, prefProvider);
  }

  @Override
  public void injectMembers(RestorePurchaseActivity instance) {
    // The order is presenter, view, then preferences. Where the module's @Binds is installed, the
    // view provider resolves to the activity itself, so the injected view is the same object as
    // instance.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivityMembersInjector.injectView(instance, viewProvider.get());
    BaseActivityMembersInjector.injectPreferences(instance, prefProvider.get());
  }
}
