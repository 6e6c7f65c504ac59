/*
 * Wires RegistrationActivity to its layout. The constructor looks up the three edit texts and the
 * two clickable views in source and sends their clicks to signIn and submit, and unbind undoes all
 * of it. Call the constructor after the layout is set, and call unbind once when the view goes
 * away.
 */
package com.dorrolio.android.dorrolio.feature.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class RegistrationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public RegistrationActivity target;

  public View createAccountView;

  public View termsView;

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonCreateAccount, "method 'signIn'");
    createAccountView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap makes one signUp call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "method 'submit'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;

    // Removing the listeners keeps the views from holding the activity. super.unbind runs last,
    // after this class has cleared its own state.
    createAccountView.setOnClickListener(null);
    createAccountView = null;

    termsView.setOnClickListener(null);
    termsView = null;

    super.unbind();
  }
}
