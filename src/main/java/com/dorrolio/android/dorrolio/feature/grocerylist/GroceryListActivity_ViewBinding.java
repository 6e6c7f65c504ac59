/*
 * Connects GroceryListActivity to its layout. It looks up the bottom toolbar and three TextView
 * filter buttons, stores them in the activity's fields, and routes each button's click to a
 * matching activity method through a debounced listener. The constructor runs the base binding
 * first and then its own lookups. unbind reverses this: it clears the activity's fields and the
 * click listeners, then hands over to the base unbind.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;
import com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar.BottomGroceryListToolbar;

public class GroceryListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public GroceryListActivity target;

  public View allItemsView;

  public View toBuyView;

  public View doneView;

  public GroceryListActivity_ViewBinding(final GroceryListActivity target, View source) {
    // The base class binds its own views on the same target and source before the lookups here.
    super(target, source);

    this.target = target;

    View view;
    // Utils throws, quoting the description, if the id is absent from source or the view is not of
    // the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.groceryListBootomToolbar, "field 'toolbar'", BottomGroceryListToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnAllItems, "field 'btnAllItems' and method 'btnAllItemsClick'");
    target.btnAllItems = Utils.castView(view, R.id.btnAllItems, "field 'btnAllItems'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the target's field is cleared.
    allItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAllItemsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToBuy, "field 'btnToBuy' and method 'btnToBuyClick'");
    target.btnToBuy = Utils.castView(view, R.id.btnToBuy, "field 'btnToBuy'", TextView.class);
    toBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnToBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroceryListActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnAllItems = null;
    target.btnToBuy = null;
    target.btnDone = null;

    allItemsView.setOnClickListener(null);
    allItemsView = null;
    toBuyView.setOnClickListener(null);
    toBuyView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    super.unbind();
  }
}
