/*
 * Popup recipe list for the "cook soon" selection. The list, its loading and the clicks all come
 * from BasePopupActivity and the presenter; this class only adds a launch helper and the toolbar
 * title.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.app.Activity;
import android.content.Intent;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity;

import unnamed.ThisWeekPresenter;
import unnamed.ThisWeekView;

public class ThisWeekActivity extends BasePopupActivity<ThisWeekView, ThisWeekPresenter> implements ThisWeekView {

    /**
     * Starts the screen with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ThisWeekActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.seg_cook_soon);
    }
}
