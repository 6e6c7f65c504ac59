/*
 * Binds an ActionDialogFragment to its layout. The title and message TextViews are looked up and
 * stored. The three buttons tvCancel, tvActionOrCancel and tvAction are stored and given click
 * listeners that call cancel, actionOrCancel and action on the dialog. unbind nulls the five
 * fields, detaches the three listeners through the views saved here, and throws if the binding was
 * already cleared.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class ActionDialogFragment_ViewBinding implements Unbinder {
  public ActionDialogFragment target;

  public View viewCancel;

  public View viewActionOrCancel;

  public View viewAction;

  public ActionDialogFragment_ViewBinding(final ActionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks the view up and checks its type, and throws if either
    // fails. A missing or mistyped view therefore stops binding at once.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogMessage, "field 'tvDialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click that arrives before the
    // main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionOrCancel, "field 'tvActionOrCancel' and method 'actionOrCancel'");
    target.tvActionOrCancel = Utils.castView(view, R.id.tvActionOrCancel, "field 'tvActionOrCancel'", TextView.class);
    viewActionOrCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOrCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'action'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  @Override
  public void unbind() {
    ActionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogMessage = null;
    target.tvCancel = null;
    target.tvActionOrCancel = null;
    target.tvAction = null;

    // The saved views are needed here because the dialog's own fields were nulled just above.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewActionOrCancel.setOnClickListener(null);
    viewActionOrCancel = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
