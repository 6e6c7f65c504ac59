/*
 * Shows each Ingredient's text in a list row, optionally rewritten by IngredientScaler using a
 * factor shared across rows. setScale only stores the factor, so the new value appears only in
 * rows bound after the call.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.IngredientScaler;

public class RecipeIngredientsAdapter
    extends BaseRecyclerAdapter<Ingredient, RecipeIngredientsAdapter.ViewHolder> {

  /**
   * A value of 1 means unscaled. Any other value, such as 2 or 0.5, is passed to the scaler
   * together with the raw text.
   */
  public double scale = 1;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final Ingredient ingredient = getItems().get(position);
    String ingredientText;
    // At exactly 1 the scaler is skipped and the stored text is shown unchanged.
    if (scale != 1) {
      ingredientText = IngredientScaler.scale(ingredient.getIngredientText(), scale);
    } else {
      ingredientText = ingredient.getIngredientText();
    }
    holder.tvIngredientName.setText(ingredientText);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflate(parent, R.layout.item_recipe_ingredients));
  }

  public void setScale(double scale) {
    this.scale = scale;
  }

  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.tvIngredientOrdinal) TextView tvIngredientOrdinal;
    @BindView(R.id.tvIngredientName) TextView tvIngredientName;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
