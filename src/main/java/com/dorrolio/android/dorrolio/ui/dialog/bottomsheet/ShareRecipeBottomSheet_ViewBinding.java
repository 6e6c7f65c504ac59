/*
 * Wires a ShareRecipeBottomSheet to its layout. The constructor finds five views in source, stores
 * four of them in the sheet's TextView fields, and attaches a click listener to each of the five
 * that calls the matching sheet method. The view references are also kept here, so that unbind can
 * detach those listeners after clearing the sheet's fields. A second unbind throws.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class ShareRecipeBottomSheet_ViewBinding implements Unbinder {
  public ShareRecipeBottomSheet target;

  public View viewShareAsText;

  public View viewCopyRecipeLink;

  public View viewShareAsPDF;

  public View viewShareWithOtherUser;

  public View viewShareViaEmail;

  public ShareRecipeBottomSheet_ViewBinding(final ShareRecipeBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView. A layout missing any of these options therefore fails at bind time rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.tvShareViaEmail, "field 'tvShareViaEmail' and method 'onShareViaEmail'");
    target.tvShareViaEmail = Utils.castView(view, R.id.tvShareViaEmail, "field 'tvShareViaEmail'", TextView.class);
    viewShareViaEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViaEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareAsText, "field 'tvShareAsText' and method 'onShareAsTextClicked'");
    target.tvShareAsText = Utils.castView(view, R.id.tvShareAsText, "field 'tvShareAsText'", TextView.class);
    viewShareAsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAsTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyRecipeLink, "field 'tvCopyRecipeLink' and method 'onCopyRecipeLinkClicked'");
    target.tvCopyRecipeLink = Utils.castView(view, R.id.tvCopyRecipeLink, "field 'tvCopyRecipeLink'", TextView.class);
    viewCopyRecipeLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyRecipeLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareAsPDF, "field 'tvShareAsPDF' and method 'onShareAsPDF'");
    target.tvShareAsPDF = Utils.castView(view, R.id.tvShareAsPDF, "field 'tvShareAsPDF'", TextView.class);
    viewShareAsPDF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAsPDF();
      }
    });
    // tvShareWithOtherUser has a click handler but no field in the sheet, so only its view is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tvShareWithOtherUser, "method 'onShareWithOtherUserClicked'");
    viewShareWithOtherUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWithOtherUserClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareRecipeBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing anything makes a repeated unbind hit the check above and
    // throw, instead of touching views that are already null.
    this.target = null;

    target.tvShareViaEmail = null;
    target.tvShareAsText = null;
    target.tvCopyRecipeLink = null;
    target.tvShareAsPDF = null;

    // Each listener is removed through the saved view because the sheet's fields were just nulled.
    // This releases the anonymous listeners that hold a reference to the sheet.
    viewShareViaEmail.setOnClickListener(null);
    viewShareViaEmail = null;
    viewShareAsText.setOnClickListener(null);
    viewShareAsText = null;
    viewCopyRecipeLink.setOnClickListener(null);
    viewCopyRecipeLink = null;
    viewShareAsPDF.setOnClickListener(null);
    viewShareAsPDF = null;
    viewShareWithOtherUser.setOnClickListener(null);
    viewShareWithOtherUser = null;
  }
}
