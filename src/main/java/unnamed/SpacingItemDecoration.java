package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the given dimension around every item, so neighbouring items are a whole dimension
 * apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public SpacingItemDecoration(Context context, int spaceDimenRes) {
        halfSpace = context.getResources().getDimensionPixelSize(spaceDimenRes) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
