/*
 * Shows a bottom sheet with two choices, import a recipe or take screenshots, and passes the
 * chosen one to the host activity before closing. showSheet returns early when isAlreadyShown
 * reports TAG. Otherwise it creates a sheet and adds it through the overridden show. onCreate
 * takes the listener from the host activity, so each click handler calls into the activity that
 * hosts the sheet.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class AddFolderBottomSheet extends BaseBottomSheet {
    public static final String TAG = AddFolderBottomSheet.class.getSimpleName();
    public AddFolderListener listener;

    public static void showSheet(HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        AddFolderBottomSheet sheet = new AddFolderBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        sheet.show(manager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement AddFolderListener, or this cast throws
        // ClassCastException while the fragment is created.
        listener = (AddFolderListener) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_add_folder;
    }

    /**
     * Adds the sheet with commitAllowingStateLoss, so a call made after the host has saved its
     * state does not throw. Any IllegalStateException that still arises is swallowed, and the
     * sheet is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            final FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @OnClick(R.id.tvImportRecipe)
    public void importRecipe() {
        // The listener is called first and dismissSheet second; the screenshots handler keeps the
        // same order.
        listener.onImportRecipeSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvScreenshots)
    public void screenshots() {
        listener.onScreenshotsSelected();
        dismissSheet();
    }

    public interface AddFolderListener {
        void onScreenshotsSelected();

        void onImportRecipeSelected();
    }
}
