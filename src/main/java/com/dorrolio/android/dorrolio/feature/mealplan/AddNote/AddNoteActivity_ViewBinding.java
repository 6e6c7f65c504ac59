/*
 * Connects AddNoteActivity's four view fields to the views with matching ids in the given layout,
 * and clears them again on unbind. Each lookup fails when its id is missing or the view has
 * another type.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.AddNote;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;

public class AddNoteActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  public AddNoteActivity target;

  public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    AddNoteActivity target = this.target;
    // A second unbind throws here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSave = null;
    target.etNote = null;
    target.wheel = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
