package com.dorrolio.android.dorrolio.feature.mealplan.view;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

import unnamed.OptionsBottomSheet;

/**
 * The meal plan's side menu: clear, share, print, add to the grocery list. The result is the
 * ordinal of MenuAction under the request key; dismissing the sheet gives Close.
 */
public final class SideMenuDialogs {

    public static final SideMenuDialogLauncher SideMenuDialogHost = new SideMenuDialogLauncher();

    private SideMenuDialogs() {
    }

    public enum MenuAction {
        Clear,
        Share,
        Print,
        AddGroceries,
        Close;

        public static List<MenuAction> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class SideMenuDialogLauncher {
        public SideMenuSheet show(FragmentManager fragmentManager, String requestKey) {
            return OptionsBottomSheet.showSheet(new SideMenuSheet(), fragmentManager, requestKey);
        }
    }

    public static final class SideMenuSheet extends OptionsBottomSheet {
        @Override
        public int[] getOptionLabels() {
            return new int[]{R.string.meal_plan_side_clear, R.string.meal_plan_side_share, R.string.meal_plan_side_print,
                    R.string.meal_plan_side_add_groceries, R.string.meal_plan_side_close};
        }

        @Override
        public int getDismissIndex() {
            return MenuAction.Close.ordinal();
        }
    }
}
