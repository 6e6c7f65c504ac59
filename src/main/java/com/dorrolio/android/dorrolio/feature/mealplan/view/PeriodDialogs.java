package com.dorrolio.android.dorrolio.feature.mealplan.view;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

import unnamed.OptionsBottomSheet;

/**
 * Which period of the meal plan to share, print or add to the grocery list: the week or the month
 * of the chosen day. The result is the ordinal of PeriodType under the request key; dismissing
 * the sheet gives Cancel.
 */
public final class PeriodDialogs {

    public static final PeriodDialogLauncher launcher = new PeriodDialogLauncher();

    private PeriodDialogs() {
    }

    public enum PeriodType {
        Weekly,
        Monthly,
        Cancel;

        public static List<PeriodType> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class PeriodDialogLauncher {
        public PeriodSheet show(FragmentManager fragmentManager, String requestKey) {
            return OptionsBottomSheet.showSheet(new PeriodSheet(), fragmentManager, requestKey);
        }
    }

    public static final class PeriodSheet extends OptionsBottomSheet {
        @Override
        public int[] getOptionLabels() {
            return new int[]{R.string.meal_plan_period_weekly, R.string.meal_plan_period_monthly, R.string.cancel};
        }

        @Override
        public int getDismissIndex() {
            return PeriodType.Cancel.ordinal();
        }
    }
}
