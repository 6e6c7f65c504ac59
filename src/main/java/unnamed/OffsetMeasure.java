/*
 * Corner size that adds a fixed offset to another CornerSize and never returns less than zero.
 * Nested instances collapse at construction into one offset over an innermost delegate that is not
 * an OffsetMeasure. Equality and hashing then work on that flattened pair.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetMeasure implements CornerSize {
    public final CornerSize delegate;
    public final float offset;

    public OffsetMeasure(float offset, CornerSize delegate) {
        // Nested offsets are folded into a single one around the innermost measure
        while (delegate instanceof OffsetMeasure) {
            OffsetMeasure inner = (OffsetMeasure) delegate;
            delegate = inner.delegate;
            // For example, new OffsetMeasure(2, new OffsetMeasure(3, base)) stores base with
            // offset 5.
            offset += inner.offset;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        // For example, a delegate size of 4 with offset -6 yields 0, not -2.
        return Math.max(0.0f, this.delegate.getCornerSize(rectF) + this.offset);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetMeasure)) {
            return false;
        }
        OffsetMeasure offsetMeasure = (OffsetMeasure) obj;
        // Compares flattened pairs, so chains nested differently but with the same base and total
        // offset are equal.
        return this.delegate.equals(offsetMeasure.delegate) && this.offset == offsetMeasure.offset;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.offset)});
    }
}
