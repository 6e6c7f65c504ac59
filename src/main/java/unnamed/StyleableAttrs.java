package unnamed;

import com.dorrolio.android.R;

/**
 * Attribute sets of the old custom views.
 */
public final class StyleableAttrs {
    public static final int[] GroceryListBottomToolbar = R.styleable.GroceryListBottomToolbar;

    private StyleableAttrs() {
    }
}
