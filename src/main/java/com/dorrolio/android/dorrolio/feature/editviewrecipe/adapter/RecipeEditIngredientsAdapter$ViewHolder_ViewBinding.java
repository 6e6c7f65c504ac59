/*
 * Finds the ingredient row's name text, remove icon and drag handle by id and stores them on
 * RecipeEditIngredientsAdapter.ViewHolder, and unbind sets them back to null.
 * findRequiredViewAsType throws when an id is absent from the layout or the view has another type.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeEditIngredientsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecipeEditIngredientsAdapter.ViewHolder target;

  public RecipeEditIngredientsAdapter$ViewHolder_ViewBinding(
      RecipeEditIngredientsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvIngredientName = Utils.findRequiredViewAsType(source, R.id.tvIngredientName, "field 'tvIngredientName'", TextView.class);
    target.ivRemoveIngredient = Utils.findRequiredViewAsType(source, R.id.ivRemoveIngredient, "field 'ivRemoveIngredient'", AppCompatImageView.class);
    target.ivThreeLines = Utils.findRequiredViewAsType(source, R.id.ivThreeLines, "field 'ivThreeLines'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RecipeEditIngredientsAdapter.ViewHolder target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIngredientName = null;
    target.ivRemoveIngredient = null;
    target.ivThreeLines = null;
  }
}
