/*
 * Connects a ScalingIngredientBottomSheet to the views of its inflated layout. The constructor
 * looks up btnDone, wheelDecimal and wheelFractional in source, stores them in the sheet's fields
 * and routes btnDone clicks to onClickDone. unbind undoes this by nulling those fields and the
 * listener, and it may succeed only once per binding.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;

public class ScalingIngredientBottomSheet_ViewBinding implements Unbinder {
  public ScalingIngredientBottomSheet target;

  public View viewBtnDone;

  public ScalingIngredientBottomSheet_ViewBinding(final ScalingIngredientBottomSheet target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    viewBtnDone = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches onClickDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    target.wheelDecimal = Utils.findRequiredViewAsType(source, R.id.wheel_decimal, "field 'wheelDecimal'", WheelPicker.class);
    target.wheelFractional = Utils.findRequiredViewAsType(source, R.id.wheel_fractional, "field 'wheelFractional'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    ScalingIngredientBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.wheelDecimal = null;
    target.wheelFractional = null;

    // viewBtnDone is kept separately because target.btnDone is already null here. Clearing its
    // listener drops the anonymous class's reference to the sheet.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
