/*
 * Connects ShareAccountListActivity to its layout: it finds both RecyclerViews, the share button,
 * the share layout and the toolbar. It also attaches debouncing click listeners that call
 * shareAccountClick on the share button and onSaveClicked on the save text. Both clickable views
 * are kept in fields so that unbind can remove their listeners. unbind then nulls every bound
 * field and the activity reference, and throws IllegalStateException on a second call.
 */
package com.dorrolio.android.dorrolio.feature.shareaccountlist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

public class ShareAccountListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public ShareAccountListActivity activity;

  public View shareAccountView;

  public View saveView;

  public ShareAccountListActivity_ViewBinding(final ShareAccountListActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    activity.rvBackground = Utils.findRequiredViewAsType(source, R.id.rvBackground, "field 'rvBackground'", RecyclerView.class);
    activity.rvSharedAccountList = Utils.findRequiredViewAsType(source, R.id.rvSharedAccountList, "field 'rvSharedAccountList'", RecyclerView.class);
    // One lookup serves both uses: the plain View gets the listener and the cast Button fills the
    // field.
    view = Utils.findRequiredView(source, R.id.btnShareAccount, "field 'btnShareAccount' and method 'shareAccountClick'");
    activity.btnShareAccount = Utils.castView(view, R.id.btnShareAccount, "field 'btnShareAccount'", Button.class);
    shareAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.shareAccountClick();
      }
    });
    activity.shareAccountLayout = Utils.findRequiredViewAsType(source, R.id.shareAccountLayout, "field 'shareAccountLayout'", LinearLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DorroLioToolbar.class);
    // tvSave is only a click target, so it gets no field on the activity, just the saveView
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAccountListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.rvBackground = null;
    activity.rvSharedAccountList = null;
    activity.btnShareAccount = null;
    activity.shareAccountLayout = null;
    activity.toolbar = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach an
    // unbound activity.
    shareAccountView.setOnClickListener(null);
    shareAccountView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
