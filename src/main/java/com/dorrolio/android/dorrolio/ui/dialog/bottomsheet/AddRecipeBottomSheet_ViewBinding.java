/*
 * Binds tvInfo into the sheet and wires the three option views to openCamera, openGallery and
 * openTypingRecipe; unbind reverses all of it. onStart reads tvInfo, which stays null until this
 * constructor has run. unbind clears the sheet's tvInfo reference as well as the click listeners
 * set here.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class AddRecipeBottomSheet_ViewBinding implements Unbinder {
  public AddRecipeBottomSheet target;

  public View recipeFromPhotoView;

  public View recipeFromWebView;

  public View recipeByTypingView;

  public AddRecipeBottomSheet_ViewBinding(AddRecipeBottomSheet target, View source) {
    this.target = target;

    View view;
    // Looks up tvInfo and checks that it is a TextView, throwing if the view is missing or of
    // another type.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecipeFromPhoto, "method 'openCamera'");
    recipeFromPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    // tvRecipeFromWeb routes to openGallery, matching the @OnClick on that method.
    view = Utils.findRequiredView(source, R.id.tvRecipeFromWeb, "method 'openGallery'");
    recipeFromWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecipeByTyping, "method 'openTypingRecipe'");
    recipeByTypingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTypingRecipe();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the sheet's tvInfo can still be cleared after this.target is set to
    // null.
    AddRecipeBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;

    recipeFromPhotoView.setOnClickListener(null);
    recipeFromPhotoView = null;
    recipeFromWebView.setOnClickListener(null);
    recipeFromWebView = null;
    recipeByTypingView.setOnClickListener(null);
    recipeByTypingView = null;
  }
}
