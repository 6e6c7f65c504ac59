package com.dorrolio.android.dorrolio.core.abstraction.mvp;

import unnamed.MvpView;

/**
 * The presenter base of the old screens under its old name: the shared base, with the attached
 * view under the screen's own view type.
 */
public abstract class BasePresenter<V extends MvpView> extends unnamed.BasePresenter<V> {

    @SuppressWarnings("unchecked")
    @Override
    public V getView() {
        return (V) super.getView();
    }
}
