package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * The help screen's "send logs" options. The chosen DebugOption is posted under the request key, as
 * its ordinal stored under that same key; closing the dialog without a choice posts nothing.
 */
public final class DebugDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String REQUEST_KEY = "debug.dialog.request.key";

    public enum DebugOption {
        FullSync(R.string.debug_full_sync),
        Logout(R.string.debug_logout),
        ExportDB(R.string.debug_export_database),
        Cancel(R.string.cancel);

        public final int titleResId;

        DebugOption(int titleResId) {
            this.titleResId = titleResId;
        }

        public static List<DebugOption> getEntries() {
            return Arrays.asList(values());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The request key is also the fragment tag, so one dialog per key is shown.
         */
        public void show(FragmentManager fragmentManager, String requestKey) {
            if (fragmentManager.findFragmentByTag(requestKey) != null) {
                return;
            }
            DebugDialogFragment dialog = new DebugDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString(REQUEST_KEY, requestKey);
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, requestKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<DebugOption> entries = DebugOption.getEntries();
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(entries.get(i).titleResId);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_help_title_send_logs)
                .setItems(labels, (dialog, which) -> postResult(entries.get(which)))
                .create();
    }

    private void postResult(DebugOption option) {
        String requestKey = requireArguments().getString(REQUEST_KEY, "");
        Bundle result = new Bundle();
        result.putInt(requestKey, option.ordinal());
        getParentFragmentManager().setFragmentResult(requestKey, result);
    }
}
