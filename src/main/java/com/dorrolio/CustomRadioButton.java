/*
 * Radio button with no behavior of its own beyond AppCompatRadioButton; its constructors only
 * route the two-argument XML-inflation form to the three-argument super constructor.
 */
package com.dorrolio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomRadioButton extends AppCompatRadioButton {
   public CustomRadioButton(Context context, AttributeSet attrs) {
      // Mask 4 has bit 2 clear and bit 4 set, so attrs is kept and defStyleAttr becomes 0, ending
      // in super(context, attrs, 0).
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Default-arguments bridge: bit 2 drops attrs, bit 4 resets defStyleAttr to 0
   public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
