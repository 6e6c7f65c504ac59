/*
 * Dagger module that binds the restore contract to its implementations: the presenter interface to
 * RestorePurchasePresenter, and the view interface to the activity itself.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RestorePurchaseActivityModule {

    @Binds
    abstract public RestorePurchaseContract.Presenter provideMVPPresenter(RestorePurchasePresenter presenter);

    @Binds
    abstract public RestorePurchaseContract.View provideMVPView(RestorePurchaseActivity activity);
}
