/*
 * Binds the toolbar field of a ToolbarActivity to the view with id toolbar, and clears it again on
 * unbind. Subclass bindings call this constructor first and this unbind last.
 */
package com.dorrolio.android.dorrolio.core.abstraction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

public class ToolbarActivity_ViewBinding implements Unbinder {
  private ToolbarActivity target;

  public ToolbarActivity_ViewBinding(ToolbarActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DorroLioToolbar.class);
  }

  @Override
  public void unbind() {
    ToolbarActivity target = this.target;
    // A second unbind on the same binding throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
