package com.dorrolio.android.dorrolio.core.abstraction;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;

import unnamed.AppPreferences;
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

    @Override
    public void showInfoDialog(String message, String buttonText, String tag) {
        showInfoDialog(message, buttonText, tag, false, 0, false);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, int progress) {
        showInfoDialog(message, buttonText, tag, true, progress, false);
    }

    @Override
    public void showInfoDialog(String message, String buttonText, String tag, boolean success) {
        showInfoDialog(message, buttonText, tag, false, 0, success);
    }

    private void showInfoDialog(String message, String buttonText, String tag, boolean linearProgress, int progress,
                                boolean success) {
        dismissInfoDialog();
        InfoDialogFragment.Content content = new InfoDialogFragment.Content();
        content.title = message;
        content.buttonText = buttonText;
        content.linearProgress = linearProgress;
        content.progress = progress;
        content.showAltView = success;
        Bundle arguments = new Bundle();
        arguments.putParcelable("content.bundle", content);
        arguments.putString("content.tag", tag);
        infoDialog = new InfoDialogFragment();
        infoDialog.setArguments(arguments);
        showDialogAllowingState(infoDialog, tag);
    }

    @Override
    public void showActionDialog(Throwable throwable) {
        showActionDialog(throwable.getMessage());
    }

    @Override
    public void showActionDialog(String title, String message, String option2, String option3, String tag) {
        showActionDialog(true, title, message, null, option2, option3, tag);
    }

    @Override
    public void showActionDialog(boolean fromRow, String title, String message, String option2, String option3, String tag) {
        showActionDialog(fromRow, title, message, null, option2, option3, tag);
    }

    /**
     * The skin the user picked, as the old screens hand it to their dialogs.
     */
    public int getAppThemeInt() {
        return new AppPreferences(this).getAppTheme();
    }
}
