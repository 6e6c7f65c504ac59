/*
 * Dagger module that binds PaywallPresenter as the paywall contract's presenter and
 * PaywallFragment as its view, so either can be injected through its interface type.
 */
package com.dorrolio.android.dorrolio.feature.purchase.di;

import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallContract;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallPresenter;
import com.dorrolio.android.dorrolio.feature.purchase.view.PaywallFragment;

import dagger.Binds;

@dagger.Module
public abstract class PaywallDIModule {

    @Binds
    public abstract PaywallContract.Presenter providePresenter(PaywallPresenter presenter);

    @Binds
    public abstract PaywallContract.View provideView(PaywallFragment fragment);
}
