/*
 * Connects AddRecipeActivity's fields to the views in its layout, and its two click handlers to
 * the category area and the save button. The base toolbar binding runs first in the constructor
 * and is unbound last in unbind, so this class's lookups and clearing happen in between. Each
 * required lookup fails with an exception when its id is missing from the layout. A second unbind
 * call throws.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromphoto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class AddRecipeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * This is separate from any target the base binding holds. Clearing it marks this subclass's
   * part as unbound.
   */
  public AddRecipeActivity target;

  public View saveRecipeView;

  public View recipeCategoryView;

  public AddRecipeActivity_ViewBinding(final AddRecipeActivity target, View source) {
    // The base class binds its own views before anything here is looked up.
    super(target, source);

    this.target = target;

    View view;
    target.rvRecipeImage = Utils.findRequiredViewAsType(source, R.id.rvRecipeImages, "field 'rvRecipeImage'", RecyclerView.class);
    target.etRecipeName = Utils.findRequiredViewAsType(source, R.id.etRecipeName, "field 'etRecipeName'", ActionEditText.class);
    target.tvRecipeCategoryPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvRecipeCategoryPlaceholder, "field 'tvRecipeCategoryPlaceholder'", TextView.class);
    // A single lookup provides both the clRecipeCategoryPlaceHolder field and the view that gets
    // the recipeCategoryClicked listener.
    view = Utils.findRequiredView(source, R.id.clRecipeCategoryPlaceHolder, "field 'clRecipeCategoryPlaceHolder' and method 'recipeCategoryClicked'");
    target.clRecipeCategoryPlaceHolder = Utils.castView(view, R.id.clRecipeCategoryPlaceHolder, "field 'clRecipeCategoryPlaceHolder'", ConstraintLayout.class);
    recipeCategoryView = view;
    // DebouncingOnClickListener drops taps that come right after the first one, so the folder
    // sheet or a save starts only once per quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recipeCategoryClicked();
      }
    });
    target.ivFirstFolder = Utils.findRequiredViewAsType(source, R.id.ivFirstFolder, "field 'ivFirstFolder'", AppCompatImageView.class);
    target.ivSecondFolder = Utils.findRequiredViewAsType(source, R.id.ivSecondFolder, "field 'ivSecondFolder'", AppCompatImageView.class);
    target.ivThirdFolder = Utils.findRequiredViewAsType(source, R.id.ivThirdFolder, "field 'ivThirdFolder'", AppCompatImageView.class);
    // btSaveRecipe has no field on the activity; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btSaveRecipe, "method 'onSaveButtonClicked'");
    saveRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddRecipeActivity target = this.target;
    // A repeated unbind stops here, before either this class's clearing or the base class's
    // clearing runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecipeImage = null;
    target.etRecipeName = null;
    target.tvRecipeCategoryPlaceholder = null;
    target.clRecipeCategoryPlaceHolder = null;
    target.ivFirstFolder = null;
    target.ivSecondFolder = null;
    target.ivThirdFolder = null;

    // The listeners hold the activity, so they are detached from the views before the references
    // here are dropped.
    recipeCategoryView.setOnClickListener(null);
    recipeCategoryView = null;
    saveRecipeView.setOnClickListener(null);
    saveRecipeView = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
