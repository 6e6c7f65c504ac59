package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes for the user.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The folder of the documents the app exports, ending with a separator.
     */
    public static String getAppDocumentsPath(Context context) {
        File dir = new File(context.getFilesDir(), "documents");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
