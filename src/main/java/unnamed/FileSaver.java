package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Saves an image as a file in the app's cache: what a view shows (a screenshot of the web page), a
 * camera photo, or an image picked from the gallery.
 */
public final class FileSaver {
    private FileSaver() {
    }

    /**
     * Returns the absolute path of the new file.
     */
    public static String save(Context context, View view) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return save(context, bitmap);
    }

    public static String save(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies the picked image; throws IOException when it cannot be read.
     */
    public static String save(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getAbsolutePath();
    }
}
