package unnamed;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * The help screen's "send logs" options. The chosen DebugOption is posted under the request key, as
 * its ordinal stored under that same key; closing the sheet without a choice posts Cancel.
 */
public final class DebugDialogFragment extends OptionsBottomSheet {

    public static final Companion Companion = new Companion();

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
         * The request key is also the fragment tag, so one sheet per key is shown.
         */
        public void show(FragmentManager fragmentManager, String requestKey) {
            if (fragmentManager.findFragmentByTag(requestKey) == null) {
                showSheet(new DebugDialogFragment(), fragmentManager, requestKey);
            }
        }
    }

    @Override
    public int[] getOptionLabels() {
        DebugOption[] entries = DebugOption.values();
        int[] labels = new int[entries.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries[i].titleResId;
        }
        return labels;
    }

    @Override
    public int getDismissIndex() {
        return DebugOption.Cancel.ordinal();
    }
}
