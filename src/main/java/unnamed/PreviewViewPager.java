package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the old full-screen photo preview, built in code.
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }
}
