/*
 * Binds the two views of TagDialogFragment by id from the inflated layout; the lookup fails if
 * either view is missing or has the wrong type. unbind clears both fields and nulls the target
 * first, so a second call throws.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class TagDialogFragment_ViewBinding implements Unbinder {
  public TagDialogFragment target;

  public TagDialogFragment_ViewBinding(TagDialogFragment target, View source) {
    this.target = target;

    target.etDialogTag = Utils.findRequiredViewAsType(source, R.id.etDialogTag, "field 'etDialogTag'", ActionEditText.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagDialogFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDialogTag = null;
    target.rvTags = null;
  }
}
