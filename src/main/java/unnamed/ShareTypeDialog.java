package unnamed;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * Asks how to tell a friend about the app. The chosen ShareType is posted under the request key, as
 * its ordinal stored under that same key; closing the sheet without a choice posts Cancel.
 */
public final class ShareTypeDialog extends OptionsBottomSheet {

    public static final Companion Companion = new Companion();

    public enum ShareType {
        Email,
        Text,
        Cancel;

        public static List<ShareType> entries() {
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
                showSheet(new ShareTypeDialog(), fragmentManager, requestKey);
            }
        }
    }

    @Override
    public int[] getOptionLabels() {
        return new int[]{R.string.share_type_email, R.string.share_type_text, R.string.cancel};
    }

    @Override
    public int getDismissIndex() {
        return ShareType.Cancel.ordinal();
    }
}
