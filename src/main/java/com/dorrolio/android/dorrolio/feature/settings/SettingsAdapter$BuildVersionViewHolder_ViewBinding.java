/*
 * Fills the tvBuildVersion field of a SettingsAdapter.BuildVersionViewHolder from its row view
 * and, through Butter Knife's Unbinder, empties it again; unbind is valid once per construction.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class SettingsAdapter$BuildVersionViewHolder_ViewBinding implements Unbinder {
  public SettingsAdapter.BuildVersionViewHolder target;

  @UiThread
  public SettingsAdapter$BuildVersionViewHolder_ViewBinding(SettingsAdapter.BuildVersionViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row view has no view with this id or the view there is not a TextView; the
    // quoted text names the field in that error.
    target.tvBuildVersion = Utils.findRequiredViewAsType(source, R.id.tvBuildVersion, "field 'tvBuildVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.BuildVersionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuildVersion = null;
  }
}
