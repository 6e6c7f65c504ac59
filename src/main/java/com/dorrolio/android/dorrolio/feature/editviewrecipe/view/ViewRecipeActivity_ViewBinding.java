/*
 * Binds a recipe-viewing activity's views and click handlers on top of the base binding, and
 * unbinds them. The constructor runs the base binding, assigns seven view fields from source, and
 * attaches debouncing click listeners for the shopping-list icon, the scaling icon and the browser
 * text. unbind nulls those fields, detaches the three listeners through retained view references,
 * then calls the base unbind; calling it twice throws.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.BaseRecipeActivity_ViewBinding;

public class ViewRecipeActivity_ViewBinding extends BaseRecipeActivity_ViewBinding {

  public ViewRecipeActivity target;

  /**
   * Views are retained here only so unbind can clear their click listeners.
   */
  public View viewIvIconShoppingList;

  public View viewIvScaleIngredients;

  /**
   * tvBrowser has no activity field; this reference is its only handle.
   */
  public View viewTvBrowser;

  public ViewRecipeActivity_ViewBinding(ViewRecipeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with its description if the id is missing, or if the view is not of the
    // requested type.
    target.clViewRecipe = Utils.findRequiredViewAsType(source, R.id.clViewRecipe, "field 'clViewRecipe'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.etIngredients = Utils.findRequiredViewAsType(source, R.id.etIngredients, "field 'etIngredients'", EditText.class);
    target.etSteps = Utils.findRequiredViewAsType(source, R.id.etSteps, "field 'etSteps'", EditText.class);
    target.etTags = Utils.findRequiredViewAsType(source, R.id.etTags, "field 'etTags'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivIconShoppingList, "field 'ivIconShoppingList' and method 'onIcShoppingClicked'");
    target.ivIconShoppingList = Utils.castView(view, R.id.ivIconShoppingList, "field 'ivIconShoppingList'", ImageView.class);
    viewIvIconShoppingList = view;
    // Rapid repeated taps are debounced, so the presenter isn't asked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcShoppingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScaleIngredients, "field 'ivScaleIngredients' and method 'onIcScalingClicked'");
    target.ivScaleIngredients = Utils.castView(view, R.id.ivScaleIngredients, "field 'ivScaleIngredients'", ImageView.class);
    viewIvScaleIngredients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcScalingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowser, "method 'onBrowserClicked'");
    viewTvBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowserClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewRecipeActivity target = this.target;
    // A null target means unbind already ran; the views below would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clViewRecipe = null;
    target.etComment = null;
    target.etIngredients = null;
    target.etSteps = null;
    target.etTags = null;
    target.ivIconShoppingList = null;
    target.ivScaleIngredients = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewIvIconShoppingList.setOnClickListener(null);
    viewIvIconShoppingList = null;
    viewIvScaleIngredients.setOnClickListener(null);
    viewIvScaleIngredients = null;
    viewTvBrowser.setOnClickListener(null);
    viewTvBrowser = null;

    // The base bindings are released after this class's own, in reverse of construction.
    super.unbind();
  }
}
