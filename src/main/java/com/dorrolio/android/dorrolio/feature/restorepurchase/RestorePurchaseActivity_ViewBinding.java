/*
 * Binds the restore tap to RestorePurchaseActivity.onClick and removes that binding on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it must be called after
 * the content view is set.
 */
package com.dorrolio.android.dorrolio.feature.restorepurchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class RestorePurchaseActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private RestorePurchaseActivity target;

  private View restorePurchaseView;

  public RestorePurchaseActivity_ViewBinding(RestorePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestorePurchaseActivity_ViewBinding(RestorePurchaseActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if tvRestorePurchase is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvRestorePurchase, "method 'onClick'");
    restorePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RestorePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    restorePurchaseView.setOnClickListener(null);
    restorePurchaseView = null;

    super.unbind();
  }
}
