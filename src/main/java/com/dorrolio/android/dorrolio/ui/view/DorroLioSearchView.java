/*
 * An edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus changes and text changes both decide visibility
 * through updateClearIcon, which also records the state in clearVisible. onTouchEvent reads that
 * flag through isClearTouched, so a tap can only clear the text after updateClearIcon has run with
 * true.
 */
package com.dorrolio.android.dorrolio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorrolio.android.R;

public class DorroLioSearchView extends ActionEditText implements TextWatcher {

  /**
   * Drawable taken from the styled attribute; null when none is set, in which case updateClearIcon
   * falls back to R.drawable.ic_clear.
   */
  public Drawable clearIcon;
  public boolean clearVisible = false;

  public DorroLioSearchView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public DorroLioSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs, defStyleAttr);
  }

  public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.DorroLioSearchView, defStyleAttr, 0);

    // Reads the first attribute of the DorroLioSearchView styleable; setCallback lets the drawable
    // invalidate this view when it changes.
    if (a.hasValue(0)) {
      clearIcon = a.getDrawable(0);
      if (clearIcon != null) {
        clearIcon.setCallback(this);
      }
    }
    a.recycle();
  }

  // True when the touch lands on the right compound drawable area while the clear icon is shown
  public final boolean isClearTouched(MotionEvent event) {
    if (!clearVisible) {
      return false;
    }
    int touchX = ((int) event.getX());
    // The hit area is the right compound padding, which includes the drawable: with a width of 400
    // and a right compound padding of 60, any x from 340 up counts.
    return touchX >= (getWidth() - getCompoundPaddingRight());
  }

  public final void updateClearIcon(boolean show) {
    if (show) {
      if (clearIcon != null) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
      } else {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
      }
    } else {
      // Hiding removes every compound drawable, not just the right one.
      setCompoundDrawables(null, null, null, null);
    }
    clearVisible = show;
  }

  @Override
  public void onFocusChanged(boolean focused, int direction, Rect previousFocusedRect) {
    boolean show = focused && !TextUtils.isEmpty(getText().toString());
    updateClearIcon(show);

    super.onFocusChanged(focused, direction, previousFocusedRect);
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // Only a focused field updates here; typing "a" shows the icon, and the setText(null) in
    // onTouchEvent arrives here with empty text and hides it.
    if (hasFocus()) {
      boolean show = !TextUtils.isEmpty(text);
      updateClearIcon(show);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (isClearTouched(event)) {
      setText(null);
      // The event is turned into a cancel and false is returned, so the tap is not handled as a
      // normal touch on the field.
      event.setAction(MotionEvent.ACTION_CANCEL);
      updateClearIcon(false);
      return false;
    }
    return super.onTouchEvent(event);
  }
}
