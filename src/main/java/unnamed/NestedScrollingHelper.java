/*
 * Implements the child side of nested scrolling for one view. startNestedScroll walks up the
 * ancestors, asks each through ViewParentCompat whether it accepts, and remembers the first that
 * does, separately for touch (type 0) and non-touch (type 1) scrolls. The dispatch methods forward
 * pre-scroll, scroll and fling events to that remembered parent and report in offsetInWindow how
 * far the view moved meanwhile. stopNestedScroll notifies the parent and forgets it. While
 * disabled, dispatches and fresh starts return false.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollingHelper {

    // Reused to avoid allocations
    public int[] tempConsumed;

    public ViewParent touchNestedScrollingParent;

    public ViewParent nonTouchNestedScrollingParent;

    public final View view;

    /**
     * Starts false, so nested scrolling must be enabled before any start or dispatch has effect.
     */
    public boolean nestedScrollingEnabled;


    public NestedScrollingHelper(View view) {
        this.view = view;
    }

    public boolean dispatchNestedFling(
            float velocityX, float velocityY, boolean consumed) {
        // Flings only ever go to the touch-scroll parent.
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(
                        parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(
            int dx, int dy, int[] consumed,
            int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean dispatchNestedPreScroll(
            int dx,
            int dy,
            int[] consumed,
            int[] offsetInWindow,
            int type) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            // With no movement the parent is not called, the offsets are zeroed and the result is
            // false.
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                // The window position before and after the parent's handling is differenced; for
                // example y 300 before and 260 after gives offsetInWindow[1] = -40.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    consumed = getTempConsumedArray();
                }
                // Zeroed before the parent fills it, so the result is true only if the parent
                // consumed part of dx or dy.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public void dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed) {
        // This variant drops the internal call's result.
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, 0, null);
    }

    public final boolean dispatchNestedScrollInternal(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type,
            int[] consumed) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            // Returns true whenever a parent exists and any delta is nonzero, whether or not the
            // parent used it.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // A caller's consumed array is passed on unchanged; only the shared scratch array
                // is cleared.
                if (consumed == null) {
                    consumed = getTempConsumedArray();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed,
                        dxUnconsumed, dyUnconsumed, type, consumed);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    // type 0 is touch scrolling, type 1 is non-touch scrolling
    public final ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return touchNestedScrollingParent;
            case 1:
                return nonTouchNestedScrollingParent;
        }
        // Any other type has no parent, so its dispatches return false;
        // setNestedScrollingParentForType likewise ignores other types.
        return null;
    }

    public final int[] getTempConsumedArray() {
        if (tempConsumed == null) {
            tempConsumed = new int[2];
        }
        return tempConsumed;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(0);
    }

    public boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // Stops through the view whenever scrolling is currently enabled, even if the new value is
        // also true.
        if (nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        nestedScrollingEnabled = enabled;
    }

    public final void setNestedScrollingParentForType(int type, ViewParent p) {
        switch (type) {
            case 0:
                touchNestedScrollingParent = p;
                break;
            case 1:
                nonTouchNestedScrollingParent = p;
                break;
        }
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, 0);
    }

    public boolean startNestedScroll(int axes, int type) {
        // Returns true even while disabled if a parent is already recorded for this type.
        if (hasNestedScrollingParent(type)) {
            // Already in progress
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent parent = view.getParent();
            View child = view;
            while (parent != null) {
                // child is the ancestor's direct child on the path down to view, while view stays
                // the target; non-View parents leave child unchanged. The first ancestor that
                // accepts wins, and those above it are not asked.
                if (ViewParentCompat.onStartNestedScroll(parent, child, view, axes, type)) {
                    setNestedScrollingParentForType(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, view, axes, type);
                    return true;
                }
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        stopNestedScroll(0);
    }

    public void stopNestedScroll(int type) {
        ViewParent parent = getParentForType(type);
        // Does nothing when no scroll of this type is active.
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, view, type);
            setNestedScrollingParentForType(type, null);
        }
    }

}
