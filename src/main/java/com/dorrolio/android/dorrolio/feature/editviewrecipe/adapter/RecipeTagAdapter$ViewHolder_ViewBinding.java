/*
 * Binds the single tag text view of a RecipeTagAdapter.ViewHolder by id and clears it on unbind,
 * which can succeed only once.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecipeTagAdapter.ViewHolder target;

  public RecipeTagAdapter$ViewHolder_ViewBinding(RecipeTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeTagAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTags = null;
  }
}
