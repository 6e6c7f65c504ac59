/*
 * Connects tvImportRecipe to importRecipe and tvScreenshots to screenshots on an
 * AddWebRecipeBottomSheet, and removes those listeners on unbind. Both views are required, so a
 * missing id throws during construction with the method name in the message.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class AddWebRecipeBottomSheet_ViewBinding implements Unbinder {
  public AddWebRecipeBottomSheet target;

  public View importRecipeView;

  public View screenshotsView;

  public AddWebRecipeBottomSheet_ViewBinding(AddWebRecipeBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvImportRecipe, "method 'importRecipe'");
    importRecipeView = view;
    // Each click passes through the debouncing listener, which drops rapid repeat clicks before
    // calling the sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importRecipe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreenshots, "method 'screenshots'");
    screenshotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screenshots();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the sheet.
    importRecipeView.setOnClickListener(null);
    importRecipeView = null;
    screenshotsView.setOnClickListener(null);
    screenshotsView = null;
  }
}
