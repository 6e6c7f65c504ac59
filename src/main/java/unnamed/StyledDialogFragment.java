/*
 * DialogFragment that builds an AppCompatDialog with the fragment's theme and applies the window
 * style to that dialog itself. Style 3 adds window flags before the same feature request that
 * styles 1 and 2 get. Any other style returns with nothing changed, and dialogs that are not
 * AppCompatDialogs use the default setup.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class StyledDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog paddingDialog = (AppCompatDialog) dialog;
            if (!(style == 1 || style == 2)) {
                if (style != 3) {
                    return;
                }
                // Not focusable and not touchable.
                dialog.getWindow().addFlags(24);
            }
            // No title.
            paddingDialog.supportRequestWindowFeature(1);
            return;
        }
        super.setupDialog(dialog, style);
    }
}
