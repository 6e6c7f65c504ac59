/*
 * RecyclerView decoration that reserves a gap under every item except the last. It paints the
 * divider drawable into that gap, within the list's left and right padding. getItemOffsets and
 * onDraw apply the same adapter position test, so the gaps and the lines match.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given divider drawable below every item but the last.
 */
public class DashedDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DashedDividerDecoration(Context context, int dividerDrawableRes) {
        divider = ContextCompat.getDrawable(context, dividerDrawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The test is against itemCount - 1. With 5 items, positions 0 to 3 get a gap and position
        // 4 gets none. NO_POSITION covers views that are being removed.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
                continue;
            }
            // Drawn from the child's bottom edge, which does not include any translation applied
            // to it.
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
