/*
 * Adds the login screen's bindings on top of the toolbar bindings: super binds the toolbar views
 * first, then the email and password fields are set and the forgot-password and login views get
 * click listeners. unbind releases this level's fields and listeners and then calls super.unbind,
 * so the base bindings are released last.
 */
package com.dorrolio.android.dorrolio.feature.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class AuthActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * A separate target reference from the superclass's own, typed as AuthActivity; null marks this
   * level as unbound.
   */
  private AuthActivity target;

  private View loginView;

  private View forgotPasswordView;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Only a method is bound here, so the view is kept in this class alone, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'submit'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced like the login button, so a quick double tap opens the page only once.
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'signIn'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A repeat unbind throws before touching the views, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // The superclass checks and clears its own target, so it must still run once, after this level
    // is released.
    super.unbind();
  }
}
