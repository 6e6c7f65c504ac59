package unnamed;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How to share: by mail, as a text message, copied, or as a PDF. The result is the ordinal of
 * ShareType; dismissing the sheet gives Cancel.
 */
public final class ShareDialog extends OptionsBottomSheet {
    public static final Companion Companion = new Companion();

    public enum ShareType {
        ShareViaEmail,
        ShareAsText,
        Copy,
        ShareAsPDF,
        Cancel;

        public static List<ShareType> getEntries() {
            return Arrays.asList(values());
        }
    }

    @Override
    public int[] getOptionLabels() {
        return new int[]{R.string.share_via_email, R.string.share_as_text, R.string.share_copy,
                R.string.share_as_pdf, R.string.cancel};
    }

    @Override
    public int getDismissIndex() {
        return ShareType.Cancel.ordinal();
    }

    public static final class Companion {
        private Companion() {
        }

        public ShareDialog show(FragmentManager fragmentManager, String requestKey, boolean isEmailVisible) {
            return show(fragmentManager, requestKey, isEmailVisible, true, true);
        }

        /**
         * Sharing as text and Cancel are always offered; the other options as the flags say.
         */
        public ShareDialog show(FragmentManager fragmentManager, String requestKey, boolean isEmailVisible,
                                boolean isCopyVisible, boolean isPdfVisible) {
            List<Integer> hidden = new ArrayList<>();
            if (!isEmailVisible) {
                hidden.add(ShareType.ShareViaEmail.ordinal());
            }
            if (!isCopyVisible) {
                hidden.add(ShareType.Copy.ordinal());
            }
            if (!isPdfVisible) {
                hidden.add(ShareType.ShareAsPDF.ordinal());
            }
            int[] hiddenIndexes = new int[hidden.size()];
            for (int i = 0; i < hiddenIndexes.length; i++) {
                hiddenIndexes[i] = hidden.get(i);
            }
            return OptionsBottomSheet.showSheet(new ShareDialog(), fragmentManager, requestKey, hiddenIndexes);
        }
    }
}
