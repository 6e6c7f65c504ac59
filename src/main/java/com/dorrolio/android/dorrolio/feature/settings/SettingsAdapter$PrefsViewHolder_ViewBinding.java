/*
 * Finds the title TextView and the Switch of a preference row, stores them on a PrefsViewHolder,
 * and clears both when unbind is called once.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class SettingsAdapter$PrefsViewHolder_ViewBinding implements Unbinder {
  public SettingsAdapter.PrefsViewHolder target;

  @UiThread
  public SettingsAdapter$PrefsViewHolder_ViewBinding(SettingsAdapter.PrefsViewHolder target,
      View source) {
    this.target = target;

    target.tvPrefTitle = Utils.findRequiredViewAsType(source, R.id.tvPrefTitle, "field 'tvPrefTitle'", TextView.class);
    // The view must be an android.widget.Switch and not another compound button, or the typed
    // lookup throws.
    target.switchPrefs = Utils.findRequiredViewAsType(source, R.id.switchPrefs, "field 'switchPrefs'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.PrefsViewHolder target = this.target;
    // A repeat unbind meets the null target left by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrefTitle = null;
    target.switchPrefs = null;
  }
}
