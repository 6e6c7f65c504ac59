/*
 * Constant state for TintedDrawable: it copies changing configurations, the wrapped drawable
 * state, the tint list and the tint mode from another state, or keeps the defaults when given
 * null, and builds new TintedDrawable instances from itself. The wrapped state and the tint list
 * are shared by reference.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintDefaults.defaultMode;

    public TintedDrawableState(TintedDrawableState state) {
        if (state != null) {
            changingConfigs = state.changingConfigs;
            drawableState = state.drawableState;
            tintList = state.tintList;
            tintMode = state.tintMode;
        }
    }

    public boolean hasDrawableState() {
        return drawableState != null;
    }

    @Override
    public int getChangingConfigurations() {
        int changingConfigs = this.changingConfigs;
        Drawable.ConstantState constantState = drawableState;
        // Bitwise OR of both masks; a missing wrapped state contributes 0.
        return changingConfigs | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        // Passes null resources through to the TintedDrawable constructor.
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintedDrawable(this, res);
    }
}
