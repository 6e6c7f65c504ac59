/*
 * Checks whether the children of a LinearLayoutManager tile its axis with no gaps or overlaps, and
 * whether any child subtree is in the middle of a layout transition; needsRelayout combines the
 * two results. isAligned measures each child's start and end along the orientation axis, margins
 * included, sorts them by start, and requires each end to equal the next start. isAnyChildChanging
 * walks every attached child recursively through hasChangingLayout. The manager is read again on
 * each call, so each result reflects the children attached at that moment.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

public final class AlignmentChecker {
    /**
     * Zero-margin fallback for children whose layout params carry no margins. It is static and
     * shared by every instance, so changing it would alter every check.
     */
    public static final ViewGroup.MarginLayoutParams DEFAULT_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);
    public LinearLayoutManager layoutManager;

    static {
        DEFAULT_PARAMS.setMargins(0, 0, 0, 0);
    }

    public AlignmentChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public boolean needsRelayout() {
        // True only when some child is animating and either the children are not aligned or there
        // is at most one child. Two aligned children with one animating give (false || false) &&
        // true, so false; a single animating child gives true.
        return (!isAligned() || this.layoutManager.getChildCount() <= 1) && isAnyChildChanging();
    }

    public final boolean isAligned() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int childCount = linearLayoutManager.getChildCount();
        // With no attached children there is nothing to misalign, so the check passes.
        if (childCount == 0) {
            return true;
        }
        // LinearLayoutManager uses 0 for horizontal, and any other value is treated as vertical
        // here.
        boolean horizontal = linearLayoutManager.getOrientation() == 0;
        // Start and end of each child along the layout axis, margins included.
        int[][] bounds = new int[childCount][];
        for (int i = 0; i < childCount; i++) {
            bounds[i] = new int[2];
            View child = linearLayoutManager.getChildAt(i);
            if (child != null) {
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : DEFAULT_PARAMS;
                bounds[i][0] = (horizontal ? child.getLeft() - marginLayoutParams.leftMargin : child.getTop() - marginLayoutParams.topMargin);
                bounds[i][1] = (horizontal ? marginLayoutParams.rightMargin + child.getRight() : marginLayoutParams.bottomMargin + child.getBottom());
            } else {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
        }
        Arrays.sort(bounds, new Comparator<int[]>() {
            public int compare(int[] first, int[] second) {
                return first[0] - second[0];
            }
        });
        for (int i2 = 1; i2 < childCount; i2++) {
            // Any gap or overlap between neighbours fails the check. For example, one child ending
            // at 100 followed by the next starting at 104 returns false.
            if (bounds[i2 - 1][1] != bounds[i2][0]) {
                return false;
            }
        }
        // The first child must start at or before 0, and the last end must reach at least the
        // first child's length. With bounds [-20,80] and [80,180], -20 <= 0 and 180 >= 100, so the
        // children are aligned.
        return bounds[0][0] <= 0 && bounds[childCount - 1][1] >= bounds[0][1] - bounds[0][0];
    }

    public final boolean isAnyChildChanging() {
        int childCount = this.layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A null child is reported as not changing, because the instanceof test in
            // hasChangingLayout fails for null.
            if (hasChangingLayout(this.layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasChangingLayout(View view) {
        LayoutTransition layoutTransition;
        // A ViewGroup whose own LayoutTransition is changing counts at once. Otherwise its
        // children are searched depth-first, and the first changing descendant ends the walk. A
        // view that is not a ViewGroup never counts as changing.
        if ((view instanceof ViewGroup) && (layoutTransition = ((ViewGroup) view).getLayoutTransition()) != null && layoutTransition.isChangingLayout()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (hasChangingLayout(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
