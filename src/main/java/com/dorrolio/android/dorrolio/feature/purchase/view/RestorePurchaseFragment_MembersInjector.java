/*
 * Injects the presenter and view into a RestorePurchaseFragment for Dagger. injectMembers takes
 * one value from each of the two providers and sets them through the base fragment's injector.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view;

import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.BaseFragmentMembersInjector;

/**
 * Injects the presenter and view into {@link RestorePurchaseFragment}.
 */
public final class RestorePurchaseFragment_MembersInjector
    implements MembersInjector<RestorePurchaseFragment> {
  /**
   * Both providers are typed by RestorePurchaseContract, so the fragment's presenter field
   * receives the contract interface.
   */
  private final Provider<RestorePurchaseContract.Presenter> presenterProvider;

  private final Provider<RestorePurchaseContract.View> viewProvider;

  public RestorePurchaseFragment_MembersInjector(
      Provider<RestorePurchaseContract.Presenter> presenterProvider,
      Provider<RestorePurchaseContract.View> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<RestorePurchaseFragment> create(
      Provider<RestorePurchaseContract.Presenter> presenterProvider,
      Provider<RestorePurchaseContract.View> viewProvider) {
    return new RestorePurchaseFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(RestorePurchaseFragment instance) {
    // The presenter is injected before the view.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectView(instance, viewProvider.get());
  }
}
