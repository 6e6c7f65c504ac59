/*
 * Binds a StepDialogFragment's etDialogStep field to the ActionEditText with that id in source,
 * and throws if the view is missing or of another type. unbind nulls the field. It throws if the
 * binding was already cleared, because target is set to null on the first call.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class StepDialogFragment_ViewBinding implements Unbinder {
  public StepDialogFragment target;

  public StepDialogFragment_ViewBinding(StepDialogFragment target, View source) {
    this.target = target;

    target.etDialogStep = Utils.findRequiredViewAsType(source, R.id.etDialogStep, "field 'etDialogStep'", ActionEditText.class);
  }

  @Override
  public void unbind() {
    StepDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDialogStep = null;
  }
}
