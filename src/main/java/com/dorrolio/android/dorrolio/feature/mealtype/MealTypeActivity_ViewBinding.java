/*
 * Attaches MealTypeActivity's view fields and its save-button click to the views of the given
 * layout, and undoes both on unbind. Each of the six fields is looked up by id and type and fails
 * when it is missing. The save button's listener calls onClickSave and is kept in saveRecipeView
 * so that unbind can detach it.
 */
package com.dorrolio.android.dorrolio.feature.mealtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class MealTypeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public MealTypeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the button has no field on the activity.
   */
  public View saveRecipeView;

  public MealTypeActivity_ViewBinding(final MealTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvRecipeName, "field 'tvItemTitle'", TextView.class);
    target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", ImageView.class);
    target.ivFirstFolder = Utils.findRequiredViewAsType(source, R.id.ivFirstFolder, "field 'ivFirstFolder'", AppCompatImageView.class);
    target.ivSecondFolder = Utils.findRequiredViewAsType(source, R.id.ivSecondFolder, "field 'ivSecondFolder'", AppCompatImageView.class);
    target.ivThirdFolder = Utils.findRequiredViewAsType(source, R.id.ivThirdFolder, "field 'ivThirdFolder'", AppCompatImageView.class);
    target.wheel = Utils.findRequiredViewAsType(source, R.id.main_wheel_left, "field 'wheel'", WheelPicker.class);
    View view = Utils.findRequiredView(source, R.id.btSaveRecipe, "method 'onClickSave'");
    saveRecipeView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // triggers onClickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    MealTypeActivity target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
    target.ivRecipeImage = null;
    target.ivFirstFolder = null;
    target.ivSecondFolder = null;
    target.ivThirdFolder = null;
    target.wheel = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    saveRecipeView.setOnClickListener(null);
    saveRecipeView = null;

    super.unbind();
  }
}
