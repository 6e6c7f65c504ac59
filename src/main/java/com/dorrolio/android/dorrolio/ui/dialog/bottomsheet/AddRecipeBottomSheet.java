/*
 * Offers three ways to add a recipe (typing, photo, web) and passes the pick to the host activity,
 * with an optional note about the recipe limit. showSheet stores the caller's recipe count in a
 * static field and then commits the sheet. onStart reads that field to decide whether the info
 * line is shown. Each click handler calls the listener and then dismisses the sheet.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;
import unnamed.Logger;

public class AddRecipeBottomSheet extends BaseBottomSheet {
    public static final String TAG = AddRecipeBottomSheet.class.getSimpleName();
    @BindView(R.id.tvInfo) TextView tvInfo;
    /**
     * Static, so it is shared by all instances and holds the value from the latest showSheet call.
     */
    public static int recipeCount = 0;
    public AddRecipeListener listener;

    /**
     * There is no already-shown check here: each call commits another sheet under TAG. recipeCount
     * is set before the commit, so the new sheet reads the current value.
     */
    public static void showSheet(HostActivity activity, int numRecipes) {
        try {
            final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            AddRecipeBottomSheet addRecipeBottomSheet = new AddRecipeBottomSheet();
            recipeCount = numRecipes;
            ft.add(addRecipeBottomSheet, TAG);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (AddRecipeListener) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only an exact count of 20 shows the note. A count of 19 or 21 sets tvInfo to GONE, so it
        // takes no space.
        if (recipeCount == 20) {
            // The 20 is passed as the format argument of limited_num_recipes_title.
            tvInfo.setText(
                    getString(R.string.limited_num_recipes_title, 20));
        } else {
            tvInfo.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvRecipeByTyping)
    public void openTypingRecipe() {
        listener.onTypingRecipeSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvRecipeFromPhoto)
    public void openCamera() {
        listener.onCameraRecipeSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvRecipeFromWeb)
    public void openGallery() {
        listener.onGalleryRecipeSelected();
        dismissSheet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_recipe;
    }

    public interface AddRecipeListener {
        void onTypingRecipeSelected();
        void onCameraRecipeSelected();
        void onGalleryRecipeSelected();
    }
}
