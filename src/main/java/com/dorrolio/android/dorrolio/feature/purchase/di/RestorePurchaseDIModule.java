/*
 * Dagger module that binds RestorePurchasePresenter to RestorePurchaseContract.Presenter and
 * RestorePurchaseFragment to RestorePurchaseContract.View, so the restore-purchase screen receives
 * both through their interfaces.
 */
package com.dorrolio.android.dorrolio.feature.purchase.di;

import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchaseContract;
import com.dorrolio.android.dorrolio.feature.purchase.presenter.RestorePurchasePresenter;
import com.dorrolio.android.dorrolio.feature.purchase.view.RestorePurchaseFragment;

import dagger.Binds;

@dagger.Module
public abstract class RestorePurchaseDIModule {

    @Binds
    public abstract RestorePurchaseContract.Presenter providePresenter(RestorePurchasePresenter presenter);

    @Binds
    public abstract RestorePurchaseContract.View provideView(RestorePurchaseFragment fragment);
}
