/*
 * Moves a view in step with the keyboard animation. onPrepare records the view's bottom before the
 * layout changes, and onStart records it afterwards. While the IME animation runs, onProgress
 * offsets the view by the part of that distance still left to travel, and onEnd clears both
 * values.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Moves the view along with the keyboard animation.
 */
public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback {
    @NonNull
    public final View view;

    public float startBottom;
    public float endBottom;

    public InsetsAnimationCallback(@NonNull View view) {
        // DISPATCH_MODE_STOP keeps the insets animation from being passed on to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        endBottom = 0F;
        startBottom = 0F;
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        // This runs before the layout changes, so this is the bottom before the animation.
        startBottom = view.getBottom();
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List runningAnimations) {
        // Finds the first running animation whose type mask includes the IME; if there is none,
        // the insets pass through and the translation is left unchanged.
        Iterator iterator = runningAnimations.iterator();
        WindowInsetsAnimationCompat rUnning;
        do {
            if (!iterator.hasNext()) {
                rUnning = null;
                break;
            }
            rUnning = (WindowInsetsAnimationCompat) iterator.next();
        } while ((rUnning.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0);
        if (rUnning == null) {
            return insets;
        } else {
            float fraction = rUnning.getInterpolatedFraction();
            // The offset is (startBottom - endBottom) * (1 - getInterpolatedFraction()). For example,
            // 2000 and 1400 with getInterpolatedFraction() at 0.25 give 600 * 0.75 = 450 px.
            view.setTranslationY((startBottom - endBottom) * (1 - fraction));
            return insets;
        }
    }

    @NonNull
    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation, @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {
        // By now the layout has changed, so this is the final bottom; onProgress closes the gap
        // between the two values.
        endBottom = view.getBottom();
        bounds = super.onStart(animation, bounds);
        return bounds;
    }
}
