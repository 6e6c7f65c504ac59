/*
 * Connects BaseRecipeActivity's annotated view fields to views found in a layout, and later clears
 * them. The constructor first lets the toolbar superclass bind its own views. It then looks up
 * each field's id in source and assigns the view cast to the field's declared type, failing if a
 * required view is absent. unbind undoes this and is meant to be called once per binding.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class BaseRecipeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and set back to null by unbind, which uses it to detect a second call.
   */
  public BaseRecipeActivity target;

  public BaseRecipeActivity_ViewBinding(BaseRecipeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The human-readable field names are passed only for error messages when a lookup fails.
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    target.rvRecipeImages = Utils.findRequiredViewAsType(source, R.id.rvRecipeImages, "field 'rvRecipeImages'", RecyclerView.class);
    target.ivFirstFolder = Utils.findRequiredViewAsType(source, R.id.ivFirstFolder, "field 'ivFirstFolder'", AppCompatImageView.class);
    target.ivSecondFolder = Utils.findRequiredViewAsType(source, R.id.ivSecondFolder, "field 'ivSecondFolder'", AppCompatImageView.class);
    target.ivThirdFolder = Utils.findRequiredViewAsType(source, R.id.ivThirdFolder, "field 'ivThirdFolder'", AppCompatImageView.class);
    target.rvIngredients = Utils.findRequiredViewAsType(source, R.id.rvIngredients, "field 'rvIngredients'", RecyclerView.class);
    target.tvIngredients = Utils.findRequiredViewAsType(source, R.id.tvIngredients, "field 'tvIngredients'", TextView.class);
    target.rvSteps = Utils.findRequiredViewAsType(source, R.id.rvSteps, "field 'rvSteps'", RecyclerView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tvSteps, "field 'tvSteps'", TextView.class);
    target.tvBrowser = Utils.findRequiredViewAsType(source, R.id.tvBrowser, "field 'tvBrowser'", TextView.class);
    target.etRecipeName = Utils.findRequiredViewAsType(source, R.id.etRecipeName, "field 'etRecipeName'", ActionEditText.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    // The tvComment field is bound to the tvComments id. The field name and id name differ, so
    // renaming either must keep this pairing.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComment'", TextView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields, so a second unbind sees null and throws instead
    // of clearing fields again.
    BaseRecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
    target.rvRecipeImages = null;
    target.ivFirstFolder = null;
    target.ivSecondFolder = null;
    target.ivThirdFolder = null;
    target.rvIngredients = null;
    target.tvIngredients = null;
    target.rvSteps = null;
    target.tvSteps = null;
    target.tvBrowser = null;
    target.etRecipeName = null;
    target.etComment = null;
    target.tvComment = null;
    target.rvTags = null;
    target.tvTags = null;

    // This class's fields are released first, then the superclass clears its own, which reverses
    // the order used in the constructor.
    super.unbind();
  }
}
