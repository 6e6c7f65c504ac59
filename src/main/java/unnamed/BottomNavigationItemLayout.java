/*
 * A navigation bar item view that hands its Material superclass the bottom-navigation item layout
 * and default margin resources, which the superclass uses to inflate and space each item.
 */
package unnamed;

import com.dorrolio.android.R;
import com.google.android.material.navigation.NavigationBarItemView;
import android.content.Context;

public class BottomNavigationItemLayout extends NavigationBarItemView {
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
