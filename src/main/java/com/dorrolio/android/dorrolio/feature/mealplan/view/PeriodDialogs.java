package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * Asks which period of the meal plan to share, print or add to the grocery list. The choice goes
 * back as a fragment result under the request key, holding the ordinal of the PeriodType under
 * that same key.
 */
public final class PeriodDialogs {

    public static final PeriodDialogLauncher launcher = new PeriodDialogLauncher();

    private PeriodDialogs() {
    }

    public enum PeriodType {
        Weekly(R.string.meal_plan_period_weekly),
        Monthly(R.string.meal_plan_period_monthly),
        Cancel(R.string.cancel);

        public final int labelRes;

        PeriodType(int labelRes) {
            this.labelRes = labelRes;
        }

        public static List<PeriodType> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class PeriodDialogLauncher {
        /**
         * Shows the choice on the given manager; the result is set on that manager too.
         */
        public void show(FragmentManager fragmentManager, String requestKey) {
            PeriodDialogFragment dialog = new PeriodDialogFragment();
            Bundle args = new Bundle();
            args.putString("requestKey", requestKey);
            dialog.setArguments(args);
            dialog.show(fragmentManager, requestKey);
        }
    }

    public static final class PeriodDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String requestKey = requireArguments().getString("requestKey");
            List<PeriodType> entries = PeriodType.getEntries();
            CharSequence[] labels = new CharSequence[entries.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = getString(entries.get(i).labelRes);
            }
            return new AlertDialog.Builder(requireContext())
                    .setItems(labels, (dialog, which) -> {
                        Bundle result = new Bundle();
                        result.putInt(requestKey, which);
                        getParentFragmentManager().setFragmentResult(requestKey, result);
                    })
                    .create();
        }
    }
}
