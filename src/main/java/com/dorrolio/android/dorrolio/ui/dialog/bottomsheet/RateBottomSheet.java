/*
 * showDialog opens the sheet once per tag, and onCreate takes the host activity as the Callback.
 * The rate-now button calls it through rateNow and then closes the sheet.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

/**
 * Bottom sheet asking for a rating. The host activity must implement Callback.
 */
public class RateBottomSheet extends BaseBottomSheet {
    public static final String TAG = RateBottomSheet.class.getSimpleName();
    /**
     * Set in onCreate and null until then.
     */
    public Callback callback;

    public static void showDialog(HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        new RateBottomSheet().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = (Callback) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rateNow is public, so it can also be called directly; it calls back first and closes the
        // sheet after.
        view.findViewById(R.id.buttonRateNow).setOnClickListener(v -> rateNow());
    }

    public void rateNow() {
        callback.onRateNowClicked();
        dismissSheet();
    }

    public interface Callback {
        void onRateNowClicked();
    }
}
