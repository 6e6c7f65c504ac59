package com.dorrolio.android.dorrolio.core.abstraction;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BasePresenter;
import unnamed.HostActivity;
import unnamed.MvpView;

/**
 * Base of the ButterKnife-era screens. BaseActivity injects the presenter, attaches it, sets the
 * layout given by obtainLayoutResId and offers the progress dialog and the full action dialog of
 * MvpView; this class adds the presenter under its own type, the info dialog and the short forms of
 * the action dialog, and binds the annotated views of the subclass.
 */
public abstract class MvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity
        implements HostActivity, ActionDialogFragment.ActionClickListener {

    /**
     * The presenter BaseActivity was given, under the subclass's presenter type. Set in onCreate,
     * right after BaseActivity has injected and attached it.
     */
    protected P presenter;

    public abstract int obtainLayoutResId();

    /**
     * The skins, by the index the settings store (the order of the skin picker).
     */
    private static final int[] SKINS = {R.style.Classic, R.style.Warm, R.style.Cool, R.style.Vintage,
            R.style.Country, R.style.Rose, R.style.Steel, R.style.Gentleman};

    /**
     * Gives this screen the skin at that index; theme attributes read from now on are the skin's.
     */
    public void setAppTheme(int theme) {
        setTheme(getAppTheme(theme));
    }

    /**
     * The style of the skin at that index.
     */
    public int getAppTheme(int theme) {
        return SKINS[theme];
    }

    /**
     * The index of the skin the user picked, as the settings store it.
     */
    public int getAppThemeInt() {
        return new AppPreferences(this).getAppTheme();
    }

    /**
     * The action and cancel buttons of the action dialog; a screen overrides the ones it handles.
     */
    @Override
    public void onActionClicked(String tag) {
    }

    @Override
    public void onCancelClicked(String tag) {
    }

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

    /**
     * Replaces the info dialog shown before, if any, with one of this content.
     */
    private void showInfoDialog(String message, String buttonText, String tag, boolean linearProgress, int progress,
                                boolean success) {
        InfoDialogFragment.Content content = new InfoDialogFragment.Content();
        content.title = message;
        content.buttonText = buttonText;
        content.linearProgress = linearProgress;
        content.progress = progress;
        content.showAltView = success;
        Bundle arguments = new Bundle(2);
        arguments.putParcelable("content.bundle", content);
        arguments.putString("content.tag", tag);
        dismissInfoDialog();
        infoDialog = new InfoDialogFragment();
        infoDialog.setArguments(arguments);
        showDialogAllowingState(infoDialog, tag);
    }
}
