/*
 * Binds the three views of a description menu row (title, description and ivOpen) into a
 * MenuItemWithDescriptionViewHolder, and releases all three on a single permitted unbind call.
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

public class SettingsAdapter$MenuItemWithDescriptionViewHolder_ViewBinding implements Unbinder {
  public SettingsAdapter.MenuItemWithDescriptionViewHolder target;

  @UiThread
  public SettingsAdapter$MenuItemWithDescriptionViewHolder_ViewBinding(
      SettingsAdapter.MenuItemWithDescriptionViewHolder target, View source) {
    this.target = target;

    target.tvSettingItemTitle = Utils.findRequiredViewAsType(source, R.id.tvSettingItemTitle, "field 'tvSettingItemTitle'", TextView.class);
    // Title and description are both TextViews found by separate ids, so the layout needs distinct
    // tvSettingItemTitle and tvSettingItemDescription entries; if either one is missing, the
    // lookup throws.
    target.tvSettingItemDescription = Utils.findRequiredViewAsType(source, R.id.tvSettingItemDescription, "field 'tvSettingItemDescription'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.MenuItemWithDescriptionViewHolder target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingItemTitle = null;
    target.tvSettingItemDescription = null;
    target.ivOpen = null;
  }
}
