/*
 * showDialog opens the sheet under its class-name tag unless one is already shown. onCreate takes
 * the host activity as the Callback. Each of the two action rows calls it and then closes the
 * sheet, while Cancel only closes it.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

/**
 * The hidden support sheet of the old settings screen. The host must implement Callback.
 */
public class HiddenBottomSheet extends BaseBottomSheet {
    public static final String TAG = HiddenBottomSheet.class.getSimpleName();
    public Callback callback;

    public static void showDialog(final HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        final FragmentManager manager = activity.getSupportFragmentManager();
        new HiddenBottomSheet().show(manager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast in onCreate so that callback is set before any row can be tapped; a host without
        // Callback fails here with ClassCastException.
        callback = (Callback) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_hidden;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvLogWithoutClearing).setOnClickListener(v -> {
            // The callback runs before dismissSheet, while the sheet is still attached.
            callback.onLogWithoutClearing();
            dismissSheet();
        });
        view.findViewById(R.id.tvExportDb).setOnClickListener(v -> {
            callback.onExportDb();
            dismissSheet();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismissSheet());
    }

    public interface Callback {
        void onLogWithoutClearing();

        void onExportDb();
    }
}
