/*
 * Looks up the title TextView and the ivOpen image view in a menu row, stores both on a
 * MenuItemViewHolder, and nulls both again when unbind is called.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class SettingsAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  public SettingsAdapter.MenuItemViewHolder target;

  @UiThread
  public SettingsAdapter$MenuItemViewHolder_ViewBinding(SettingsAdapter.MenuItemViewHolder target,
      View source) {
    this.target = target;

    target.tvSettingItemTitle = Utils.findRequiredViewAsType(source, R.id.tvSettingItemTitle, "field 'tvSettingItemTitle'", TextView.class);
    // Each lookup throws if its view is absent or of another type, so the row layout must contain
    // both ids with these view classes.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.MenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingItemTitle = null;
    target.ivOpen = null;
  }
}
