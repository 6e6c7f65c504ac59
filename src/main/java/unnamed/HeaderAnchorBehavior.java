/*
 * Measures and lays out a CoordinatorLayout child below an anchor view that findAnchorView picks
 * from the child's dependencies. onMeasureChild sizes a match_parent or wrap_content child to the
 * available height plus the header height. It subtracts the anchor's height unless
 * shouldOverlapAnchor is true. onLayoutChild places the child starting at the anchor's bottom
 * edge, moves it up by calculateOffsetForView, and stores the gap between the child's top and the
 * anchor's bottom in dependencyDelta. Subclasses adjust the result through getOverlapRatio,
 * getHeaderHeight and shouldOverlapAnchor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class HeaderAnchorBehavior extends CoordinatorBehavior {

    /**
     * Largest upward shift, in pixels, that onLayoutChild can apply; 0 turns the shift off.
     */
    public int offset;

    /**
     * Scratch rectangles reused by every layout pass; their contents are meaningful only inside
     * onLayoutChild.
     */
    public final Rect childBounds = new Rect();
    public final Rect resultBounds = new Rect();

    /**
     * Reset to 0 when no anchor is found, so getDependencyDelta does not return a value left over
     * from an earlier anchored layout.
     */
    public int dependencyDelta = 0;

    public HeaderAnchorBehavior() {
        super();
    }

    public HeaderAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int resolveGravity(int gravity) {
        // NO_GRAVITY becomes START|TOP, so an unset gravity puts the child at the top-start
        // corner.
        return gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP : gravity;
    }

    @Override
    public void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final View dependency = findAnchorView(parent.r(child));
        if (dependency != null) {
            CoordinatorLayout.f lp = (CoordinatorLayout.f) child.getLayoutParams();
            final Rect childBounds = this.childBounds;

            // The area starts at the anchor's bottom plus the top margin, and its bottom is pushed
            // down by the same anchor bottom. Example: parent height 1000, anchor bottom 200, no
            // padding or margins gives top 200 and bottom 1200.
            childBounds.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + dependency.getBottom()
                            - parent.getPaddingBottom()
                            - lp.bottomMargin);

            final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && ViewCompat.z(parent) && !ViewCompat.z(child)) {
                childBounds.left += parentInsets.j();
                childBounds.right -= parentInsets.k();
            }

            final Rect resultBounds = this.resultBounds;
            GravityCompat.a(
                    resolveGravity(lp.c),
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    childBounds,
                    resultBounds,
                    layoutDirection);

            final int offsetY = calculateOffsetForView(dependency);

            // Top and bottom both lose offsetY, so the child keeps its height and only moves up.
            child.layout(
                    resultBounds.left,
                    resultBounds.top - offsetY,
                    resultBounds.right,
                    resultBounds.bottom - offsetY);

            // Read after layout through getDependencyDelta.
            dependencyDelta = resultBounds.top - dependency.getBottom();
        } else {
            // If we don't have a dependency, let super handle it
            super.onLayoutChild(parent, child, layoutDirection);
            dependencyDelta = 0;
        }
    }

    public final int calculateOffsetForView(View view) {
        // With no offset set, getOverlapRatio is never called.
        if (offset == 0) {
            return 0;
        }

        float overlapOffset = getOverlapRatio(view);
        // The ratio times offset is truncated toward zero and then passed with 0 and offset; e.g.
        // offset 40 and ratio 0.5 give 20.
        return MathUtils.b((int) (overlapOffset * offset), 0, offset);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // A fixed height skips this block and returns false, leaving measurement to the parent's
        // default.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height

            final View dependency = findAnchorView(parent.r(child));
            if (dependency != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    if (ViewCompat.z(dependency)) {
                        // Include the system window insets for the dependency
                        final WindowInsetsCompat insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.l() + insets.i();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // Example: spec size 1000 and an anchor measured at 200, with the default
                // getHeaderHeight, give 1200. Without overlap, 200 is subtracted again, giving
                // 1000. With overlap, the height stays 1200 and the child is translated up by 200.
                int height =
                        availableHeight
                                + getHeaderHeight(dependency);
                final int dependencyHeight = dependency.getMeasuredHeight();

                if (shouldOverlapAnchor()) {
                    child.setTranslationY(-dependencyHeight);
                } else {
                    child.setTranslationY(0);
                    height -= dependencyHeight;
                }

                // match_parent is measured with exactly this height, wrap_content with at most
                // this height.
                int heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(
                                height,
                                childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST);

                parent.J(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        heightMeasureSpec,
                        heightUsed);
                // true tells CoordinatorLayout that this behavior already measured the child.
                return true;
            }
        }
        return false;
    }

    /**
     * The default ratio of 1 applies the full offset.
     */
    public float getOverlapRatio(View dependency) {
        return 1F;
    }

    public int getHeaderHeight(View dependency) {
        return dependency.getMeasuredHeight();
    }

    /**
     * Returns whether the dependency should be overlapped or not.
     */
    public boolean shouldOverlapAnchor() {
        return false;
    }

    public abstract View findAnchorView(List dependencies);

    public final int getOffset() {
        return offset;
    }

    public final int getDependencyDelta() {
        return dependencyDelta;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

}
