/*
 * Connects SkinsActivity's three annotated views to the inflated layout and later clears them. The
 * constructor looks up each view by id and casts it to the field's type, failing if the view is
 * missing. unbind nulls those fields and then lets the parent clear its own.
 */
package com.dorrolio.android.dorrolio.feature.skins;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class SkinsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public SkinsActivity target;

  public SkinsActivity_ViewBinding(SkinsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvSkins = Utils.findRequiredViewAsType(source, R.id.rvSkins, "field 'rvSkins'", RecyclerView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.tvChooseText = Utils.findRequiredViewAsType(source, R.id.tvChooseText, "field 'tvChooseText'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinsActivity target = this.target;
    // A second unbind is rejected, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkins = null;
    target.llBackground = null;
    target.tvChooseText = null;

    super.unbind();
  }
}
