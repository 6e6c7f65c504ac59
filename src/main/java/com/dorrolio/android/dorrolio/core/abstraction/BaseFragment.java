/*
 * Binds the fragment's annotated views and attaches its presenter once the view exists, then
 * passes every dialog call of MvpView on to the hosting activity. The presenter and mvpView come
 * from MvpFragment. Each dialog call goes through host(), so it only works while the fragment is
 * attached to an activity that implements MvpView. The fragment holds no dialog state of its own.
 */
package com.dorrolio.android.dorrolio.core.abstraction;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import unnamed.BasePresenter;
import unnamed.MvpFragment;
import unnamed.MvpView;

/**
 * Base of the ButterKnife-era fragments: MvpFragment injects the presenter and inflates the
 * layout; this class binds the annotated views, attaches the presenter, and shows the dialogs of
 * MvpView through the hosting screen, which is itself an MvpView.
 */
public abstract class BaseFragment<V extends MvpView, P extends BasePresenter<V>> extends MvpFragment<V, P>
        implements MvpView {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass finishes its own view setup before anything here runs.
        super.onViewCreated(view, savedInstanceState);
        // Fills this fragment's annotated fields from views under the given root.
        ButterKnife.bind(this, view);
        // The attach comes after the bind, so the presenter finds the fields already bound.
        presenter.attach(mvpView);
    }

    public MvpView host() {
        // requireActivity throws IllegalStateException when the fragment is detached, and the cast
        // throws ClassCastException when the activity is not an MvpView.
        return (MvpView) requireActivity();
    }

    @Override
    public void showProgressDialog() {
        // Showing and dismissing both reach the same activity, so it holds the dialog, not the
        // fragment.
        host().showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        host().dismissProgressDialog();
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag) {
        host().showInfoDialog(message, buttonText, tag);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, int progress) {
        host().showInfoDialog(message, buttonText, tag, progress);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, boolean success) {
        host().showInfoDialog(message, buttonText, tag, success);
    }

    @Override
    public void dismissInfoDialog() {
        host().dismissInfoDialog();
    }

    @Override
    public void showActionDialog(String message) {
        host().showActionDialog(message);
    }

    @Override
    public void showActionDialog(Throwable throwable) {
        host().showActionDialog(throwable);
    }

    @Override
    public void showActionDialog(String title, String message, String second, String action, String tag) {
        host().showActionDialog(title, message, second, action, tag);
    }

    @Override
    public void showActionDialog(boolean flag, String title, String message, String second, String action, String tag) {
        host().showActionDialog(flag, title, message, second, action, tag);
    }

    @Override
    public void showActionDialog(boolean flag, String title, String message, String no, String yes, String action, String tag) {
        host().showActionDialog(flag, title, message, no, yes, action, tag);
    }

    @Override
    public void showRightsErrorDialog() {
        host().showRightsErrorDialog();
    }
}
