/*
 * Holds a view, motion settings read from its theme, and one stored event that moves through a
 * start, update and cancel sequence. The constructor resolves an interpolator and three durations
 * from theme attributes, falling back to a curve built from 0,0,0,1 and to 300, 150 and 100 ms.
 * backEvent is the shared state: setBackEvent and updateBackEvent store an event, and
 * cancelBackProgress2 and consumeBackEvent return the stored event and clear the field.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.View;

public abstract class BackAnimationHelper {
    public S6 backEvent;
    public final TimeInterpolator interpolator;
    public final int mediumDuration;
    public final int quickDuration;
    public final int shortDuration;
    public final View view;

    public BackAnimationHelper(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = UQ.g(context, ResourceIds.motionEasingStandardDecelerateInterpolator, PathInterpolatorFactory.create(0.0F, 0.0F, 0.0F, 1.0F));
        this.mediumDuration = UQ.f(context, ResourceIds.motionDurationMedium2, 300);
        this.shortDuration = UQ.f(context, ResourceIds.motionDurationShort3, 150);
        this.quickDuration = UQ.f(context, ResourceIds.motionDurationShort2, 100);
    }

    public float interpolate(float progress) {
        return this.interpolator.getInterpolation(progress);
    }

    public S6 cancelBackProgress2() {
        if (this.backEvent == null) {
            // Only a warning: the method still returns the stored value, null here, and clears the
            // field.
            Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }

        S6 tmp = this.backEvent;
        this.backEvent = null;
        return tmp;
    }

    public S6 consumeBackEvent() {
        S6 tmp = this.backEvent;
        this.backEvent = null;
        return tmp;
    }

    public void setBackEvent(S6 backEvent) {
        this.backEvent = backEvent;
    }

    public S6 updateBackEvent(S6 backEvent) {
        if (this.backEvent == null) {
            // Only a warning: the new event is still stored, so the next call finds the field set.
            Log.w("MaterialBackHelper", "Must call startBackProgress() before updateBackProgress()");
        }

        S6 tmp = this.backEvent;
        this.backEvent = backEvent;
        return tmp;
    }
}
