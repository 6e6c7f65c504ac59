package com.dorrolio.android.dorrolio.feature.groceries.view;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

import unnamed.OptionsBottomSheet;

/**
 * The grocery list's menu: share, print, clear, show the recipes on the list, scale the amounts.
 * The result is the ordinal of MenuOption; dismissing the sheet gives Close.
 */
public final class SideMenuDialog extends OptionsBottomSheet {
    public static final Companion companion = new Companion();

    public enum MenuOption {
        Share,
        Print,
        Clear,
        Show,
        Scale,
        Close;

        public static List<MenuOption> getEntries() {
            return Arrays.asList(values());
        }
    }

    @Override
    public int[] getOptionLabels() {
        return new int[]{R.string.groceries_share, R.string.groceries_print, R.string.groceries_clear,
                R.string.groceries_show_recipes, R.string.scale, R.string.groceries_close};
    }

    @Override
    public int getDismissIndex() {
        return MenuOption.Close.ordinal();
    }

    public static final class Companion {
        private Companion() {
        }

        public SideMenuDialog show(FragmentManager fragmentManager, String requestKey) {
            return OptionsBottomSheet.showSheet(new SideMenuDialog(), fragmentManager, requestKey);
        }
    }
}
