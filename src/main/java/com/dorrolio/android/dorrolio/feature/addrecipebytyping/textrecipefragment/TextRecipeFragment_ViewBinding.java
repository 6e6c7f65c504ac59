/*
 * Connects TextRecipeFragment's annotated fields to the views in a layout, and its two click
 * handlers to the category area and the save button. Each required lookup fails with an exception
 * if the layout has no view with that id, so the layout and the field list must change together.
 * unbind nulls every field, detaches both listeners and drops the fragment reference. Calling it a
 * second time throws.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping.textrecipefragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class TextRecipeFragment_ViewBinding implements Unbinder {
  public TextRecipeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the save button.
   */
  public View saveRecipeView;

  public View recipeCategoryView;

  public TextRecipeFragment_ViewBinding(final TextRecipeFragment target, View source) {
    this.target = target;

    View view;
    target.etRecipeText = Utils.findRequiredViewAsType(source, R.id.etRecipeText, "field 'etRecipeText'", ActionEditText.class);
    target.etRecipeName = Utils.findRequiredViewAsType(source, R.id.etRecipeName, "field 'etRecipeName'", ActionEditText.class);
    target.tvRecipeCategoryPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvRecipeCategoryPlaceholder, "field 'tvRecipeCategoryPlaceholder'", TextView.class);
    // A single lookup provides both the clRecipeCategoryPlaceHolder field and the view that gets
    // the recipeCategoryClicked listener.
    view = Utils.findRequiredView(source, R.id.clRecipeCategoryPlaceHolder, "field 'clRecipeCategoryPlaceHolder' and method 'recipeCategoryClicked'");
    target.clRecipeCategoryPlaceHolder = Utils.castView(view, R.id.clRecipeCategoryPlaceHolder, "field 'clRecipeCategoryPlaceHolder'", ConstraintLayout.class);
    recipeCategoryView = view;
    // DebouncingOnClickListener lets one tap through and drops taps that come right after it, so a
    // fast double tap opens the folder sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recipeCategoryClicked();
      }
    });
    target.ivFirstFolder = Utils.findRequiredViewAsType(source, R.id.ivFirstFolder, "field 'ivFirstFolder'", AppCompatImageView.class);
    target.ivSecondFolder = Utils.findRequiredViewAsType(source, R.id.ivSecondFolder, "field 'ivSecondFolder'", AppCompatImageView.class);
    target.ivThirdFolder = Utils.findRequiredViewAsType(source, R.id.ivThirdFolder, "field 'ivThirdFolder'", AppCompatImageView.class);
    // btSaveRecipe has no field on the fragment; it is looked up only to attach
    // onSaveRecipeClicked.
    view = Utils.findRequiredView(source, R.id.btSaveRecipe, "method 'onSaveRecipeClicked'");
    saveRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveRecipeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TextRecipeFragment target = this.target;
    // target doubles as the "still bound" flag: it is set to null before anything else is cleared,
    // so a repeated unbind stops at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecipeText = null;
    target.etRecipeName = null;
    target.tvRecipeCategoryPlaceholder = null;
    target.clRecipeCategoryPlaceHolder = null;
    target.ivFirstFolder = null;
    target.ivSecondFolder = null;
    target.ivThirdFolder = null;

    // The anonymous listeners hold the fragment, so they are removed from the views as well as
    // from the fields kept here.
    recipeCategoryView.setOnClickListener(null);
    recipeCategoryView = null;
    saveRecipeView.setOnClickListener(null);
    saveRecipeView = null;
  }
}
