/*
 * Connects PopupWindowMore to its inflated layout. It finds the list and the content frame by id
 * and routes clicks on the overlap space to overlapSpace through a debouncing listener, which
 * ignores rapid repeat clicks. The overlap view is kept in a field so unbind can detach its click
 * listener. unbind nulls the target first, so a second call throws.
 */
package com.dorrolio.android.dorrolio.ui.popup;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class PopupWindowMore_ViewBinding implements Unbinder {
  public PopupWindowMore target;

  public View overlapSpaceView;

  public PopupWindowMore_ViewBinding(PopupWindowMore target, View source) {
    this.target = target;

    View view;
    target.rvPopupMoreItems = Utils.findRequiredViewAsType(source, R.id.rvPopupMoreItems, "field 'rvPopupMoreItems'", RecyclerView.class);
    target.flPopupContent = Utils.findRequiredViewAsType(source, R.id.flPopupContent, "field 'flPopupContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rvOverlapSpace, "method 'overlapSpace'");
    // Kept so unbind can remove the click listener from this same view.
    overlapSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.overlapSpace();
      }
    });
  }

  @Override
  public void unbind() {
    PopupWindowMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopupMoreItems = null;
    target.flPopupContent = null;

    // Detaching the listener stops later clicks from calling into the unbound popup.
    overlapSpaceView.setOnClickListener(null);
    overlapSpaceView = null;
  }
}
