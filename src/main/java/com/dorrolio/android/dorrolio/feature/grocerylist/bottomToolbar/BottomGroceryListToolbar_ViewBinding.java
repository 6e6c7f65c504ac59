/*
 * ButterKnife binding for BottomGroceryListToolbar. It finds the five toolbar icons in source and
 * gives each a debounced click listener that passes the clicked view to the toolbar's
 * toolbarClick, which dispatches on its id. Only listeners are set, no fields of the toolbar;
 * unbind removes them and works once.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class BottomGroceryListToolbar_ViewBinding implements Unbinder {
  public BottomGroceryListToolbar target;

  public View recipesInGroceryListView;

  public View sendGroceryListView;

  public View printView;

  public View deleteView;

  public View scaleView;

  public BottomGroceryListToolbar_ViewBinding(final BottomGroceryListToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, if the id is missing from source, so the
    // layout must contain all five icons.
    view = Utils.findRequiredView(source, R.id.ivRecipesInGroceryList, "method 'toolbarClick'");
    // Each view is kept in a field only so unbind can detach its listener.
    recipesInGroceryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since one toolbarClick serves all five icons.
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSendGroceryList, "method 'toolbarClick'");
    sendGroceryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrint, "method 'toolbarClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'toolbarClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScale, "method 'toolbarClick'");
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target acts as a used-once flag: the first unbind nulls it and any later call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    recipesInGroceryListView.setOnClickListener(null);
    recipesInGroceryListView = null;
    sendGroceryListView.setOnClickListener(null);
    sendGroceryListView = null;
    printView.setOnClickListener(null);
    printView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
  }
}
