package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The app's image files: photos taken, picked or edited for recipes are kept under the app's files
 * directory, documents (the recipe PDF) in their own folder.
 */
public final class ImageUtils {
    /**
     * The longest side, in pixels, of an image prepared for the photo editor.
     */
    private static final int MAX_SIDE = 2048;

    private ImageUtils() {
    }

    /**
     * The folder for documents the app writes, with a trailing separator, so a file name can be
     * appended directly.
     */
    public static String getAppDocumentsPath(Context context) {
        File dir = new File(context.getFilesDir(), "documents");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A new, empty JPEG file in the photo folder.
     */
    public static File createImageFile(Context context) {
        File dir = new File(context.getFilesDir(), "photos");
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG to a new file of the photo folder.
     */
    public static File saveBitmapToTempFile(Context context, Bitmap bitmap) {
        File file = createImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Copies the content behind the uri (a picked gallery image) to a new file of the photo folder.
     */
    public static File copyUriToFile(Context context, Uri uri) {
        File file = createImageFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Decodes the image at the uri, scaled down to at most MAX_SIDE pixels on its longest side,
     * and writes it to a new JPEG file. Runs on the io scheduler and delivers on the main thread.
     */
    public static Observable<File> compressImageObservable(Context context, Uri uri) {
        return Observable.fromCallable(() -> compressImage(context, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static File compressImage(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return saveBitmapToTempFile(context, bitmap);
    }
}
