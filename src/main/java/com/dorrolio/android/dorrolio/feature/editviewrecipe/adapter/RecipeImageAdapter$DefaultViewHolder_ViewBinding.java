/*
 * Connects a RecipeImageAdapter.DefaultViewHolder to the image view and title text inside its item
 * view, looking each one up by id, and later clears those references. The constructor fills both
 * fields, and unbind reverses that and can succeed only once per binding.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeImageAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  public RecipeImageAdapter.DefaultViewHolder target;

  /**
   * Each lookup fails here if the view with that id is missing or is not of the required type, so
   * the bound layout must hold both views.
   */
  public RecipeImageAdapter$DefaultViewHolder_ViewBinding(RecipeImageAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeImageAdapter.DefaultViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecipeImage = null;
    target.tvTitle = null;
  }
}
