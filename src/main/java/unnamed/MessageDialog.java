package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dorrolio.android.R;

/**
 * A plain dialog that shows one message with an OK button.
 */
public final class MessageDialog {
    public final String message;

    public MessageDialog(String message) {
        this.message = message;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
