/*
 * Fills the two text views of a RecipeIngredientsAdapter.ViewHolder, the name and the ordinal,
 * from its item view by id, and clears them on unbind. Both ids must exist in the bound layout as
 * TextViews, or construction fails.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeIngredientsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecipeIngredientsAdapter.ViewHolder target;

  public RecipeIngredientsAdapter$ViewHolder_ViewBinding(RecipeIngredientsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIngredientName = Utils.findRequiredViewAsType(source, R.id.tvIngredientName, "field 'tvIngredientName'", TextView.class);
    target.tvIngredientOrdinal = Utils.findRequiredViewAsType(source, R.id.tvIngredientOrdinal, "field 'tvIngredientOrdinal'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeIngredientsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIngredientName = null;
    target.tvIngredientOrdinal = null;
  }
}
