/*
 * Binds MainActivity's folder list and add-recipe button on top of the toolbar bindings set up by
 * ToolbarActivity_ViewBinding, and forwards button clicks to submit.
 */
package com.dorrolio.android.dorrolio.feature.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class MainActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The superclass binds its views first, before this class adds its own.
    super(target, source);

    this.target = target;

    target.rvFolders = Utils.findRequiredViewAsType(source, R.id.rvFolders, "field 'rvFolders'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btAddRecipe, "method 'submit'");
    btAddRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class clears its own field and removes the button listener before super.unbind runs,
    // and a repeated call throws here before it reaches the superclass.
    this.target = null;

    target.rvFolders = null;

    btAddRecipeView.setOnClickListener(null);
    btAddRecipeView = null;

    super.unbind();
  }

  public View btAddRecipeView;
}
