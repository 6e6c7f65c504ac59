/*
 * Connects ShareAccountActivity to its layout: both EditText fields are found and assigned, and
 * the share button gets a debouncing click listener that calls shareAccountClick. The button view
 * is kept in shareAccountView so that unbind can remove its listener. unbind then clears the
 * fields and the activity reference before the base class unbinds, and throws
 * IllegalStateException on a second call.
 */
package com.dorrolio.android.dorrolio.feature.shareaccount;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class ShareAccountActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public ShareAccountActivity activity;

  public View shareAccountView;

  public ShareAccountActivity_ViewBinding(final ShareAccountActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    activity.etEnterEmail = Utils.findRequiredViewAsType(source, R.id.etEnterEmail, "field 'etEnterEmail'", EditText.class);
    activity.etYourName = Utils.findRequiredViewAsType(source, R.id.etYourName, "field 'etYourName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bShareAccount, "method 'shareAccountClick'");
    shareAccountView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.shareAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAccountActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.etEnterEmail = null;
    activity.etYourName = null;

    shareAccountView.setOnClickListener(null);
    shareAccountView = null;

    super.unbind();
  }
}
