package com.dorrolio.android.dorrolio.core.abstraction;

import android.os.Bundle;

import butterknife.ButterKnife;

import unnamed.BaseActivity;
import unnamed.BasePresenter;
import unnamed.HostActivity;
import unnamed.MvpView;

/**
 * Base of the ButterKnife-era screens. BaseActivity injects the presenter, attaches it, sets the
 * layout given by obtainLayoutResId and offers the dialogs of MvpView; this class adds the
 * presenter under its own type and binds the annotated views of the subclass.
 */
public abstract class MvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity
        implements HostActivity {

    /**
     * The presenter BaseActivity was given, under the subclass's presenter type. Set in onCreate,
     * right after BaseActivity has injected and attached it.
     */
    protected P presenter;

    public abstract int obtainLayoutResId();

    @Override
    public int getLayoutId() {
        return obtainLayoutResId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) super.presenter;
        // The content view is set by now, so the binding finds the views of the layout.
        ButterKnife.bind(this);
    }
}
