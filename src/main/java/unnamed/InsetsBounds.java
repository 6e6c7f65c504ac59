/*
 * Builds a WindowInsetsAnimation.Bounds from lower and upper insets, passing both through
 * unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class InsetsBounds {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBounds,Insets upperBounds) {
        return new WindowInsetsAnimation.Bounds(lowerBounds,upperBounds);
    }
}
