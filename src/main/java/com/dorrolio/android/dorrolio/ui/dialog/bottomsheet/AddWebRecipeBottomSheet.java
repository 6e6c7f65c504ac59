/*
 * Shows the web-recipe version of the import-or-screenshots choice and passes the pick to the host
 * activity through AddWebRecipeListener. showSheet does nothing when isAlreadyShown reports TAG;
 * otherwise it shows a new sheet. onCreate takes the listener from the activity, and each click
 * handler calls it, then dismisses.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class AddWebRecipeBottomSheet extends BaseBottomSheet {
    public static final String TAG = AddWebRecipeBottomSheet.class.getSimpleName();
    public AddWebRecipeListener listener;

    public static void showSheet(HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        AddWebRecipeBottomSheet sheet = new AddWebRecipeBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        sheet.show(manager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException during creation if the host activity does not implement
        // AddWebRecipeListener.
        listener = (AddWebRecipeListener) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_web_recipe;
    }

    @OnClick(R.id.tvImportRecipe)
    public void importRecipe() {
        // The view ids match the folder sheet, but these handlers call the web variants of the
        // listener.
        listener.onImportWebRecipeSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvScreenshots)
    public void screenshots() {
        listener.onWebScreenshotsSelected();
        dismissSheet();
    }

    public interface AddWebRecipeListener {
        void onWebScreenshotsSelected();

        void onImportWebRecipeSelected();
    }
}
