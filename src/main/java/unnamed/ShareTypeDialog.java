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
 * Asks how to tell a friend about the app. The chosen ShareType is posted under the request key, as
 * its ordinal stored under that same key; closing the dialog without a choice posts nothing.
 */
public final class ShareTypeDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    private static final String REQUEST_KEY = "share.type.dialog.request.key";

    public enum ShareType {
        Email(R.string.share_type_email),
        Text(R.string.share_type_text),
        Cancel(R.string.cancel);

        public final int titleResId;

        ShareType(int titleResId) {
            this.titleResId = titleResId;
        }

        public static List<ShareType> entries() {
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
            ShareTypeDialog dialog = new ShareTypeDialog();
            Bundle arguments = new Bundle();
            arguments.putString(REQUEST_KEY, requestKey);
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, requestKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<ShareType> entries = ShareType.entries();
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(entries.get(i).titleResId);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.like_it_title)
                .setItems(labels, (dialog, which) -> postResult(entries.get(which)))
                .create();
    }

    private void postResult(ShareType shareType) {
        String requestKey = requireArguments().getString(REQUEST_KEY, "");
        Bundle result = new Bundle();
        result.putInt(requestKey, shareType.ordinal());
        getParentFragmentManager().setFragmentResult(requestKey, result);
    }
}
