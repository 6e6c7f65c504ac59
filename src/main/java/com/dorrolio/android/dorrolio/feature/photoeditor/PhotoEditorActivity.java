/*
 * Lets the user crop and rotate an image passed by file path, then returns a new file path as the
 * activity result. startEditorForResult puts the path in the extras under "absolutePath.Bundle",
 * and onCreate reads it and hands it to the presenter. When onUriLoaded receives a URI, the crop
 * view loads it with this activity as its LoadCallback, and onSuccess hides the progress dialog.
 * Skip saves the shown bitmap and Done crops first; both end in saveAndFinish, which returns
 * RESULT_OK with the new path under the same key, while cancel and errors return RESULT_CANCELED.
 */
package com.dorrolio.android.dorrolio.feature.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.MvpActivity;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import java.io.File;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.PhotoEditorPresenter;
import unnamed.PhotoEditorView;

public class PhotoEditorActivity
        extends MvpActivity<PhotoEditorView, PhotoEditorPresenter>
        implements PhotoEditorView, ActionDialogFragment.ActionListener, LoadCallback {

    /**
     * The caller reads the edited image's path from the result extras under this same key, which
     * saveAndFinish writes.
     */
    public static void startEditorForResult(Activity context, String imagePath, int requestCode) {
        Intent intent = new Intent(context, PhotoEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("absolutePath.Bundle", imagePath);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the path from the launch extras; it stays null when onCreate finds none.
     */
    public String photoPath;

    @BindView(R.id.civPhoto)
    CropImageView civPhoto;

    /**
     * Any action from the error dialog closes the editor without setting a result, so the caller
     * gets the default cancelled result.
     */
    @Override
    public void onAction(String action) {
        finish();
        dismissActionDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Both the bundle and the path must be present. Otherwise the editor shows an error dialog
        // instead of loading, and the exception is logged rather than thrown.
        if (bundle != null && bundle.getString("absolutePath.Bundle")!=null){
            photoPath = bundle.getString("absolutePath.Bundle");
            // The progress dialog stays up until onSuccess or onError reports how loading ended.
            showProgressDialog();
            presenter.updateViewState(photoPath);
        }else{
            showActionDialog(getString(R.string.error_create_photo));
            Logger.logException(new NullPointerException("PhotoEditorActivity Acme bundle/(bundle data) is null..."));
        }
    }

    /**
     * Any failure hides the progress dialog, shows a toast and closes the editor as cancelled.
     */
    @Override
    public void onError(Throwable throwable) {
        dismissProgressDialog();
        shortToast("Photo editor error. Something went wrong!");
        cancelEditing();
    }

    @OnClick({R.id.tvSkip, R.id.tvCancel, R.id.tvDone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                // Skip cropping and return the original image
                saveAndFinish(civPhoto.getImageBitmap());
                break;
            case R.id.tvCancel:
                cancelEditing();
                break;
            case R.id.tvDone:
                cropAndFinish();
                break;
        }
    }

    /**
     * RESULT_CANCELED carries no extras, so the caller receives no path.
     */
    public final void cancelEditing(){
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Crops the image loaded from the source URI asynchronously under a progress dialog. Success
     * passes the cropped bitmap to saveAndFinish, and failure cancels the editor.
     */
    public final void cropAndFinish() {
        showProgressDialog();
        civPhoto.crop(civPhoto.getSourceUri())
                .execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        dismissProgressDialog();
                        saveAndFinish(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        shortToast("Photo editor error. Something went wrong!");
                        cancelEditing();
                    }
                });
    }

    /**
     * Writes the bitmap to a temporary file and passes the source URI to presenter.deleteFile. It
     * then returns the new absolute path under "absolutePath.Bundle" with RESULT_OK.
     */
    public final void saveAndFinish(Bitmap result) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            File file = ImageUtils.saveBitmapToTempFile(this, result);
            presenter.deleteFile(civPhoto.getSourceUri());
            bundle.putString("absolutePath.Bundle",file.getAbsolutePath());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

            // Logs the saved file path. This still runs after finish(), because finish only
            // schedules the activity's teardown and returns.
            Logger.logInfo(getClass().getName(), Thread.currentThread().getStackTrace()[2].getMethodName(),file.getPath());

    }

    @Override
    public void onUriLoaded(Uri uri) {
        // This activity is the LoadCallback, so its onSuccess or onError runs when loading ends.
        civPhoto.startLoad(uri, this);
        Logger.logInfo(getClass().getName(), Thread.currentThread().getStackTrace()[2].getMethodName(),uri.getPath());
    }

    @Override
    public void onSuccess() {
        dismissProgressDialog();
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_photo_editor;
    }
    /**
     * Each tap turns the image a further 90 degrees from its current angle.
     */
    @OnClick(R.id.ivRotate)
    public void rotate(){

        civPhoto.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);

    }
}
