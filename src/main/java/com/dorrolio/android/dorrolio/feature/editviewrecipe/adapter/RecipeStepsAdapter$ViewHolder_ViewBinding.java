/*
 * Binds the step number and step text views of a RecipeStepsAdapter.ViewHolder by id and releases
 * them on unbind. A missing or mistyped view makes construction fail, and unbind can succeed only
 * once.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeStepsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecipeStepsAdapter.ViewHolder target;

  public RecipeStepsAdapter$ViewHolder_ViewBinding(RecipeStepsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tvStepCount, "field 'tvStepCount'", TextView.class);
    target.tvStepText = Utils.findRequiredViewAsType(source, R.id.tvStepText, "field 'tvStepText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeStepsAdapter.ViewHolder target = this.target;
    // target is set to null before the fields, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepCount = null;
    target.tvStepText = null;
  }
}
