/*
 * Finds the step row's drag handle, text, remove icon and number views by id and stores them on
 * RecipeEditStepsAdapter.ViewHolder, and unbind sets them back to null. findRequiredViewAsType
 * throws when an id is absent or the view is of another type, so the row layout must keep these
 * ids.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeEditStepsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecipeEditStepsAdapter.ViewHolder target;

  public RecipeEditStepsAdapter$ViewHolder_ViewBinding(RecipeEditStepsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThreeLines = Utils.findRequiredViewAsType(source, R.id.ivThreeLines, "field 'ivThreeLines'", AppCompatImageView.class);
    target.tvStepText = Utils.findRequiredViewAsType(source, R.id.tvStepText, "field 'tvStepText'", TextView.class);
    target.ivRemoveStep = Utils.findRequiredViewAsType(source, R.id.ivRemoveStep, "field 'ivRemoveStep'", AppCompatImageView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tvStepCount, "field 'tvStepCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeEditStepsAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThreeLines = null;
    target.tvStepText = null;
    target.ivRemoveStep = null;
    target.tvStepCount = null;
  }
}
