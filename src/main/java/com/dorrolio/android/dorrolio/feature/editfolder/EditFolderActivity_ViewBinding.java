/*
 * Lets the parent binding set its own fields, then finds the folder list of EditFolderActivity by
 * id. unbind clears that field again.
 */
package com.dorrolio.android.dorrolio.feature.editfolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class EditFolderActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public EditFolderActivity target;

  public EditFolderActivity_ViewBinding(EditFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvFolders = Utils.findRequiredViewAsType(source, R.id.rvFolders, "field 'rvFolders'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditFolderActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFolders = null;

    // This class's field is cleared before the parent binding clears its own.
    super.unbind();
  }
}
