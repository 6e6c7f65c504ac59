/*
 * Account creation screen: it reads the three text fields, passes them to the presenter, and shows
 * the presenter's result as an error dialog or a move to the main tabs. Butter Knife binds the
 * fields and the two click handlers through the view binding, so the fields hold views only after
 * binding has run. The presenter answers through the RegistrationView methods, and info dialog
 * results arrive in onInfoDialogAction.
 */
package com.dorrolio.android.dorrolio.feature.registration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment.InfoDialogListener;

import unnamed.IntentHelper;
import unnamed.RegistrationPresenter;
import unnamed.RegistrationView;

public class RegistrationActivity extends ToolbarActivity<RegistrationView, RegistrationPresenter>
        implements RegistrationView, InfoDialogListener {

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etPasswordConfirm)
    EditText etPasswordConfirm;

    @Override
    public int obtainLayoutResId() {
        // The layout must contain etEmail, etPassword, etPasswordConfirm, buttonCreateAccount and
        // tvTermsConditions, because the binding treats each of them as required.
        return R.layout.activity_authentification;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Values go through exactly as typed, including empty strings. Nothing is trimmed or compared
     * here, so any checking belongs to presenter.signUp.
     */
    @OnClick(R.id.buttonCreateAccount)
    public void signIn() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        String passwordConfirm = etPasswordConfirm.getText().toString();
        presenter.signUp(email, password, passwordConfirm);
    }

    @OnClick(R.id.tvTermsConditions)
    public void submit(View view) {
        // Opens the terms page in a browser, using the intent the helper builds.
        Intent intent = IntentHelper.createBrowserIntent("http://app.example/terms--conditions.html");

        startActivity(intent);
    }


    @Override
    public void navigateToSettings() {
        // On success this opens TabMainActivity but does not finish this activity.
        TabMainActivity.start(this);
    }

    @Override
    public void showError(String error) {
        // Any open info dialog is closed first, so the error dialog does not stack on top of it.
        dismissInfoDialog();
        Dialog authentificationErrorDialog = new Dialog(this);
        authentificationErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authentificationErrorDialog.setContentView(R.layout.dialog_auth_error);
        // show() runs before the lookups below, which then read views from the dialog's inflated
        // content.
        authentificationErrorDialog.show();
        Button okBtn = authentificationErrorDialog.findViewById(R.id.buttonAccept);
        TextView errorMessage = authentificationErrorDialog.findViewById(R.id.tvErrorMessage);
        errorMessage.setText(error);
        // The OK button is the only close path wired here, and the dialog is not kept in a field.
        okBtn.setOnClickListener(v -> dismissDialog(authentificationErrorDialog, v));
    }

    @Override
    public void onInfoDialogAction(String result) {
        // Only "SignUpDone", the tag of the presenter's last dialog, is acted on. Any other result, null included, is ignored,
        // since TextUtils.equals tolerates null.
        if (TextUtils.equals(result, "SignUpDone")) {
            presenter.close();
            dismissInfoDialog();
        }
    }

    /**
     * Used as the OK listener. The view argument is not read.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
