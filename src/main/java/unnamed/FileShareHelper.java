package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorrolio.android.R;

import java.io.File;

/**
 * Opens a file of the app in another app, through the app's FileProvider.
 */
public final class FileShareHelper {

    public static final String AUTHORITY = "com.dorrolio.android.provider";

    private final String fileName;

    public FileShareHelper(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Offers the apps that can show a PDF; with none, nothing opens and the failure is logged.
     */
    public void open(Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(fileName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.meal_plan_open_pdf)));
        } catch (ActivityNotFoundException e) {
            Logger.logError(e);
        }
    }
}
