/*
 * Injects a PaywallFragment's presenter and view for Dagger. Each injectMembers call takes one
 * value from each of its two providers and passes them to the base fragment's setters.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view;

import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.BaseFragmentMembersInjector;

/**
 * Injects the presenter and view into {@link PaywallFragment}.
 */
public final class PaywallFragment_MembersInjector
    implements MembersInjector<PaywallFragment> {
  /**
   * The presenter and view providers are typed by PaywallContract, so the fragment receives
   * contract interfaces rather than concrete classes.
   */
  private final Provider<PaywallContract.Presenter> presenterProvider;

  private final Provider<PaywallContract.View> viewProvider;

  public PaywallFragment_MembersInjector(
      Provider<PaywallContract.Presenter> presenterProvider,
      Provider<PaywallContract.View> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PaywallFragment> create(
      Provider<PaywallContract.Presenter> presenterProvider,
      Provider<PaywallContract.View> viewProvider) {
    return new PaywallFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // The presenter is set before the view, and each value comes from a new Provider.get() call.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectView(instance, viewProvider.get());
  }
}
