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
 * The meal plan's side menu. The chosen entry goes back as a fragment result under the request
 * key, holding the ordinal of the MenuAction under that same key.
 */
public final class SideMenuDialogs {

    public static final SideMenuDialogLauncher SideMenuDialogHost = new SideMenuDialogLauncher();

    private SideMenuDialogs() {
    }

    public enum MenuAction {
        Clear(R.string.meal_plan_side_clear),
        Share(R.string.meal_plan_side_share),
        Print(R.string.meal_plan_side_print),
        AddGroceries(R.string.meal_plan_side_add_groceries),
        Close(R.string.meal_plan_side_close);

        public final int labelRes;

        MenuAction(int labelRes) {
            this.labelRes = labelRes;
        }

        public static List<MenuAction> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class SideMenuDialogLauncher {
        /**
         * Shows the menu on the given manager; the result is set on that manager too.
         */
        public void show(FragmentManager fragmentManager, String requestKey) {
            SideMenuDialogFragment dialog = new SideMenuDialogFragment();
            Bundle args = new Bundle();
            args.putString("requestKey", requestKey);
            dialog.setArguments(args);
            dialog.show(fragmentManager, requestKey);
        }
    }

    public static final class SideMenuDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String requestKey = requireArguments().getString("requestKey");
            List<MenuAction> entries = MenuAction.getEntries();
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
