/*
 * showDialog shows the sheet at most once per tag. The week and month rows each call the matching
 * Callback method on the host and then close the sheet, and Cancel closes it without a call.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

/**
 * Bottom sheet asking which period of the meal plan to take: the week or the month of the chosen
 * day. The host activity must implement Callback.
 */
public class PeriodBottomSheet extends BaseBottomSheet {
    public static final String TAG = PeriodBottomSheet.class.getSimpleName();
    public Callback callback;

    public static void showDialog(HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        new PeriodBottomSheet().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the host activity when the sheet is created, before its view exists, so the
        // row listeners can use it; a host that doesn't implement Callback throws
        // ClassCastException here.
        callback = (Callback) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_period;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvWeekly).setOnClickListener(v -> {
            callback.onWeeklyPlanChosen();
            dismissSheet();
        });
        view.findViewById(R.id.tvMonthly).setOnClickListener(v -> {
            callback.onMonthlyPlanChosen();
            dismissSheet();
        });
        // No callback runs on cancel, so the host hears nothing of it.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismissSheet());
    }

    public interface Callback {
        void onWeeklyPlanChosen();

        void onMonthlyPlanChosen();
    }
}
