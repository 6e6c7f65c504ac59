/*
 * show puts the request key and the e-mail into the arguments and shows the dialog tagged with the
 * key. onCreateDialog lists one label per AccountActionType in declaration order, and a tap maps
 * the item position back to that entry and posts its ordinal through postResult. The list index,
 * the enum order and the posted value are therefore the same number.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.account;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * The account e-mail's actions, titled with the current e-mail. The chosen AccountActionType is
 * posted under the request key, as its ordinal stored under that same key; closing the dialog
 * without a choice posts nothing.
 */
public final class AccountDialogs extends DialogFragment {

    /**
     * The launcher's constructor is private, so this shared instance is the way callers show the
     * dialog.
     */
    public static final AccountDialogLauncher launcher = new AccountDialogLauncher();

    private static final String REQUEST_KEY = "account.dialog.request.key";
    private static final String EMAIL_KEY = "account.dialog.email.key";

    public enum AccountActionType {
        ChangeEmail(R.string.settings_account_change_email),
        Cancel(R.string.cancel);

        public final int titleResId;

        AccountActionType(int titleResId) {
            this.titleResId = titleResId;
        }

        /**
         * Lists the values in declaration order, so index i equals the ordinal: ChangeEmail is 0
         * and Cancel is 1.
         */
        public static List<AccountActionType> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class AccountDialogLauncher {
        private AccountDialogLauncher() {
        }

        /**
         * The request key is also the fragment tag, so one dialog per key is shown.
         */
        public void show(FragmentManager fragmentManager, String requestKey, String currentEmail) {
            if (fragmentManager.findFragmentByTag(requestKey) != null) {
                return;
            }
            AccountDialogs dialog = new AccountDialogs();
            Bundle arguments = new Bundle();
            arguments.putString(REQUEST_KEY, requestKey);
            arguments.putString(EMAIL_KEY, currentEmail);
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, requestKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<AccountActionType> entries = AccountActionType.getEntries();
        // There is one label per entry, in the same order, so the which index of a tap is also the
        // index into entries.
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(entries.get(i).titleResId);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(EMAIL_KEY))
                .setItems(labels, (dialog, which) -> postResult(entries.get(which)))
                .create();
    }

    private void postResult(AccountActionType actionType) {
        String requestKey = requireArguments().getString(REQUEST_KEY, "");
        Bundle result = new Bundle();
        // The request key doubles as the bundle key, so choosing Cancel posts 1 under it.
        result.putInt(requestKey, actionType.ordinal());
        getParentFragmentManager().setFragmentResult(requestKey, result);
    }
}
