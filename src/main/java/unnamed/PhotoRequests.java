package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dorrolio.android.R;

import java.io.File;

/**
 * The camera and gallery requests of the old photo screens: the photo file a camera request
 * writes, its permission, and the path of the photo the request brings back.
 */
public final class PhotoRequests {
    public static final int REQUEST_GALLERY = 199;
    public static final int REQUEST_CAMERA = 200;
    private static final String FILE_PROVIDER = "com.dorrolio.android.provider";

    private String pendingPhotoPath;

    public void clear() {
        pendingPhotoPath = null;
    }

    public void pickFromGallery(Activity activity, MvpView view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(activity, view, intent, REQUEST_GALLERY);
    }

    /**
     * The camera needs its permission first; the result comes back to onRequestPermissionsResult.
     */
    public void takePhoto(Activity activity, MvpView view) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        File file = ImageUtils.createImageFile(activity);
        pendingPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, FILE_PROVIDER, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(activity, view, intent, REQUEST_CAMERA);
    }

    private static void startForResult(Activity activity, MvpView view, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            view.shortToast(activity.getString(R.string.sorry_something_went_wrong));
        }
    }

    /**
     * Whether the camera permission was just granted, so the photo can be taken now.
     */
    public static boolean isCameraGranted(int requestCode, int[] grantResults) {
        return requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The path of the photo taken or picked, or null when the result is of another request or
     * holds none (a cancelled camera's file is deleted).
     */
    public String onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return null;
        }
        String path = pendingPhotoPath;
        pendingPhotoPath = null;
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                FileUtils.deleteFilePath(path);
            }
            return null;
        }
        if (requestCode == REQUEST_GALLERY) {
            Uri picked = data != null ? data.getData() : null;
            return picked == null ? null : ImageUtils.copyUriToFile(context, picked).getAbsolutePath();
        }
        return path;
    }
}
