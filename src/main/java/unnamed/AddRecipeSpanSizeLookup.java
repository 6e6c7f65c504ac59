package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The add-recipe grid runs horizontally on two rows: the first tile, the cover, fills both rows;
 * every other tile one.
 */
public class AddRecipeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
