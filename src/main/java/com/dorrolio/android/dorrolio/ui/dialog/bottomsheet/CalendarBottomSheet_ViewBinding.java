/*
 * Binds the calendar sheet's views into its fields and wires the Cancel and Done buttons to
 * onClickCancel and onClickDone. calendarView and spinnerKindOfEat are bound as fields only; the
 * two buttons are both fields and click targets. unbind nulls all four fields and removes the two
 * click listeners.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class CalendarBottomSheet_ViewBinding implements Unbinder {
  public CalendarBottomSheet target;

  public View cancelView;

  public View doneView;

  public CalendarBottomSheet_ViewBinding(CalendarBottomSheet target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // One lookup serves both the field and the click handler. castView throws if btnCancel is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // The spinner gets no click handler; onClickDone reads its selection.
    target.spinnerKindOfEat = Utils.findRequiredViewAsType(source, R.id.spinnerKindOfEat, "field 'spinnerKindOfEat'", Spinner.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the four fields on the sheet can be cleared after this.target is nulled.
    CalendarBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.btnCancel = null;
    target.btnDone = null;
    target.spinnerKindOfEat = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
