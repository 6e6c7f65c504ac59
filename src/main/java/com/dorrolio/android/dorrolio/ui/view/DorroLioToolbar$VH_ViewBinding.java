/*
 * Binds the tvTitle field of a DorroLioToolbar.VH popup row to the row's view, and fails if the
 * layout lacks it; unbind nulls the field, and a second unbind throws IllegalStateException.
 */
package com.dorrolio.android.dorrolio.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class DorroLioToolbar$VH_ViewBinding implements Unbinder {
  public DorroLioToolbar.VH target;

  public DorroLioToolbar$VH_ViewBinding(DorroLioToolbar.VH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DorroLioToolbar.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is what makes a repeat call fail at the check above.
    this.target = null;

    target.tvTitle = null;
  }
}
