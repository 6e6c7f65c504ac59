/*
 * Login screen: the login button sends the raw email and password text to the presenter, and the
 * forgot-password label opens a fixed account page through IntentHelper. Back navigation reopens
 * settings and closes this screen. An info-dialog action tagged "AuthAccept" tells the presenter
 * that back was pressed and dismisses the dialog. The annotated fields and handlers are wired by
 * the generated binding.
 */
package com.dorrolio.android.dorrolio.feature.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.settings.SettingsActivity;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;

import unnamed.AuthPresenter;
import unnamed.AuthView;
import unnamed.IntentHelper;

public class AuthActivity extends ToolbarActivity<AuthView, AuthPresenter>
    implements AuthView, InfoDialogFragment.InfoDialogListener {

  /**
   * Filled by AuthActivity_ViewBinding, so they are null before binding and after unbind.
   */
  @BindView(R.id.etEmail) EditText etEmail;
  @BindView(R.id.etPassword) EditText etPassword;

  public static void start(Context context) {
    Intent starter = new Intent(context, AuthActivity.class);
    context.startActivity(starter);
  }

  @OnClick(R.id.btLogin)
  public void signIn() {
    // No trimming or empty check is done here; blank fields reach the presenter as empty strings.
    String email = etEmail.getText().toString();
    String password = etPassword.getText().toString();
    presenter.login(email, password);
  }

@OnClick(R.id.tvForgotPassword) public void submit() {
    String forgotPasswordUrl = "https://api.service.example/api/v1/account/forgot_password";
    startActivity(IntentHelper.browserIntent(forgotPasswordUrl));
  }

  @Override public int obtainLayoutResId() {
    return R.layout.activity_login;
  }

  /**
   * Settings is opened before finish, so this screen is replaced rather than simply closed.
   */
  @Override public void popBack() {
    SettingsActivity.openSettings(this);
    finish();
  }

  @Override
  public void onInfoDialogAction(String tag) {
    // TextUtils.equals accepts a null tag; any other tag leaves the dialog open.
    if (TextUtils.equals(tag, "AuthAccept")) {
      presenter.onBackPressed();
      dismissInfoDialog();
    }
  }
}
