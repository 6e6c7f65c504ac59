/*
 * Shows a full-screen loading dialog built from the fragment_loading layout. Companion.show
 * returns the instance already registered under LOADING_DIALOG_FRAGMENT_TAG, or creates one and
 * shows it under that tag; onStart then makes the dialog window transparent and stretches it to
 * fill the screen.
 */
package com.dorrolio.android.dorrolio.feature.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {

    public static final String LOADING_DIALOG_FRAGMENT_TAG = "LoadingDialogFragment";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public LoadingDialogFragment show(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Fragment existing = fragmentManager.findFragmentByTag(LoadingDialogFragment.LOADING_DIALOG_FRAGMENT_TAG);
            LoadingDialogFragment loadingDialogFragment = existing instanceof LoadingDialogFragment ? (LoadingDialogFragment) existing : null;
            if (loadingDialogFragment != null) {
                return loadingDialogFragment;
            }
            LoadingDialogFragment loadingDialogFragment2 = new LoadingDialogFragment();
            loadingDialogFragment2.show(fragmentManager, LoadingDialogFragment.LOADING_DIALOG_FRAGMENT_TAG);
            return loadingDialogFragment2;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static shortcut so callers can write LoadingDialogFragment.show(manager) without going
     * through Companion.
     */
    public static LoadingDialogFragment show(FragmentManager fragmentManager) {
        return Companion.show(fragmentManager);
    }

    public LoadingDialogFragment() {
        // Passing the layout id lets the base Fragment inflate the content view, so no
        // onCreateView override is needed.
        super(R.layout.fragment_loading);
    }

    /**
     * ColorDrawable(0) is fully transparent and -1 is MATCH_PARENT for both width and height; each
     * step checks for a missing dialog or window first.
     */
    private final void configureWindow() {
        Window window;
        Window window2;
        Dialog dialog = getDialog();
        if (dialog != null && (window2 = dialog.getWindow()) != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window = dialog2.getWindow()) != null) {
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the window settings are applied after the window
        // exists.
        super.onStart();
        configureWindow();
    }
}
