package unnamed;

import android.content.Context;

/**
 * Supplies the bottom navigation margin and item layout resources to the base item view.
 */
public class BottomNavigationItemLayout extends BaseNavigationItemView {
    public BottomNavigationItemLayout(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

}
