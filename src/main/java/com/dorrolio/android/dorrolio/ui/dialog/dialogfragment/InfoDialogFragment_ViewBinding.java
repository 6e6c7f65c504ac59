/*
 * Binds an InfoDialogFragment to its layout. It fills the message text, button, two progress bars,
 * percentage text and success image fields, and routes button clicks to cancel. unbind nulls those
 * six fields, detaches the one click listener, and throws on a second call.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {
  public InfoDialogFragment target;

  public View viewDialogCancel;

  public InfoDialogFragment_ViewBinding(final InfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", TextView.class);
    // The view with id tvDialogCancel is stored in the field tvDialogButton, and the cancel
    // handler is attached to that same view.
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "field 'tvDialogButton' and method 'cancel'");
    target.tvDialogButton = Utils.castView(view, R.id.tvDialogCancel, "field 'tvDialogButton'", TextView.class);
    viewDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Both progress bars are required, so the layout must contain each of them or binding throws.
    target.pbHorizontal = Utils.findRequiredViewAsType(source, R.id.pbHorizontal, "field 'pbHorizontal'", ProgressBar.class);
    target.pbCircular = Utils.findRequiredViewAsType(source, R.id.pbCircular, "field 'pbCircular'", ProgressBar.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tvPercentage, "field 'tvPercentage'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    InfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogMessage = null;
    target.tvDialogButton = null;
    target.pbHorizontal = null;
    target.pbCircular = null;
    target.tvPercentage = null;
    target.ivSuccess = null;

    // viewDialogCancel is the same view as tvDialogButton and is kept here because that field is
    // already null.
    viewDialogCancel.setOnClickListener(null);
    viewDialogCancel = null;
  }
}
