/*
 * Binds an IngredientDialogFragment's three ActionEditText fields for name, amount and unit,
 * looking each one up by id in source. Any missing or mistyped view makes the constructor throw.
 * No click listeners are attached here, because the dialog handles editor actions itself. unbind
 * nulls the three fields and fails if called twice.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class IngredientDialogFragment_ViewBinding implements Unbinder {
  public IngredientDialogFragment target;

  public IngredientDialogFragment_ViewBinding(IngredientDialogFragment target, View source) {
    this.target = target;

    target.etDialogIngredients = Utils.findRequiredViewAsType(source, R.id.etDialogIngredients, "field 'etDialogIngredients'", ActionEditText.class);
    target.etDialogIngredientsAmount = Utils.findRequiredViewAsType(source, R.id.etDialogIngredientsAmount, "field 'etDialogIngredientsAmount'", ActionEditText.class);
    target.etDialogIngredientsUnit = Utils.findRequiredViewAsType(source, R.id.etDialogIngredientsUnit, "field 'etDialogIngredientsUnit'", ActionEditText.class);
  }

  @Override
  public void unbind() {
    IngredientDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.etDialogIngredients = null;
    target.etDialogIngredientsAmount = null;
    target.etDialogIngredientsUnit = null;
  }
}
