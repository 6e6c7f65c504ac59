/*
 * Runs a crop-and-rotate screen for one image and hands the edited image's file path back through
 * the fragment result API. onViewCreated reads the request key and Param from the arguments. If
 * either is empty it shows an error dialog; otherwise it shows a progress dialog and passes the
 * path to the presenter, and onUriLoaded later loads a Uri into the crop view with this fragment
 * as the load callback. Done crops, Skip takes the whole bitmap and Rotate turns it; Done and Skip
 * both write a temp file, send its path and leave through popBack. popBack also has the presenter
 * delete the crop view's source file, and Back, Cancel, load errors and crop errors leave the same
 * way.
 */
package com.dorrolio.android.dorrolio.feature.photoeditor.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.io.File;

import unnamed.ActionDialogListener;
import com.isseiaoki.simplecropview.callback.CropCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.FragmentKt;
import unnamed.ImageUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.PhotoEditorBinding;
import unnamed.PhotoEditorContract;
import unnamed.PhotoEditorView;
import android.text.TextUtils;
import unnamed.UiExtensions;
import kotlin.Unit;
import com.isseiaoki.simplecropview.callback.LoadCallback;

/**
 * Lets the user crop or rotate the image at the path in the "params" argument. It saves the result
 * to a temporary file and hands that file's path back as a fragment result under "requestKey".
 */
public final class PhotoEditorFragment extends BaseActionDialogHostFragment<PhotoEditorView, PhotoEditorContract>
        implements PhotoEditorView, ActionDialogListener, LoadCallback {

    /**
     * Used both as the fragment result key and as the bundle key the result path is stored under.
     * It is set to "" when the argument is missing, and initializeContent treats that as an error.
     */
    @Nullable
    public String requestKey;
    /**
     * Not null after initializeContent: a missing argument is replaced by a Param with an empty
     * path.
     */
    @Nullable
    public Param param;
    /**
     * Set in onCreateView. Every later access goes through the uninitialized-property check, so
     * methods that use the views must run only after onCreateView.
     */
    @Nullable
    public PhotoEditorBinding binding;

    /**
     * Parcelable holder for the path of the image to edit. It is passed in the fragment arguments
     * under "params".
     */
    public final static class Param implements Parcelable {
        /**
         * Used by the Parcelable machinery to rebuild a Param from the "params" argument.
         */
        public static final Creator<Param> CREATOR = new ParamCreator();

        @NonNull
        public final String mediaAbsolutePath;

        @NonNull
        public final String getMediaAbsolutePath() {
            return mediaAbsolutePath;
        }

        public Param(@NonNull String mediaAbsolutePath) {
            this.mediaAbsolutePath = mediaAbsolutePath;
        }

        /**
         * Bit 0 of the mask selects the default. With i = 1 the str argument is ignored and the
         * path is the empty string; with i = 0, str is used as given.
         */
        public Param(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? "" : str);
        }

        /**
         * Produces a Param with an empty path, which initializeContent rejects with the
         * create-error dialog.
         */
        public Param() {
            this(null, 1, null);
        }

        /**
         * Two Params are equal when their paths are equal, which matches hashCode, since it hashes
         * only the path.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Param) && Intrinsics.areEqual(this.mediaAbsolutePath, ((Param) obj).mediaAbsolutePath);
        }

        public int hashCode() {
            return this.mediaAbsolutePath.hashCode();
        }

        @NonNull
        public String toString() {
            return "Param(mediaAbsolutePath=" + this.mediaAbsolutePath + ")";
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Only the path is written, and createFromParcel reads it back with a single readString,
         * so both sides must keep the same order if fields are added.
         */
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.mediaAbsolutePath);
        }

        public static final class ParamCreator implements Parcelable.Creator<Param> {

            @NonNull
            @Override
            public final Param createFromParcel(@NonNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(parcel.readString());
            }

            @NonNull
            @Override
            public final Param[] newArray(int size) {
                return new Param[size];
            }
        }
    }

    /**
     * Returning true keeps the host from also handling back. Leaving goes through popBack, so the
     * prepared source file is still deleted.
     */
    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    private void initializeContent() {
        String requestKey = getArguments() != null ? getArguments().getString("requestKey") : null;
        this.requestKey = requestKey != null ? requestKey : "";

        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // untyped call.
        this.param = (getArguments() != null)
                ? Build.VERSION.SDK_INT >= 33 ?
                getArguments().getParcelable("params", Param.class) :
                getArguments().getParcelable("params")
                : null;

        // A missing Param becomes one with an empty path, so the check below reports a missing
        // argument and an empty path the same way.
        if (this.param == null) {
            this.param = new Param(null, 1, null);
        }
        // The screen stops here: no progress dialog is shown and the presenter is never asked
        // about the image.
        if (TextUtils.isEmpty(this.requestKey)) {
            showCreateError();
            return;
        }
        Param param = this.param;
        if (param == null) {
            Intrinsics.throwUninitializedPropertyAccessException("param");
            param = null;
        }
        if (TextUtils.isEmpty(param.getMediaAbsolutePath())) {
            showCreateError();
            return;
        }
        // The progress dialog stays up until onSuccess or onError dismisses it.
        showProgressDialog();

        PhotoEditorContract photoEditorContract = this.presenter;
        Param param2 = this.param;
        if (param2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("param");
            param2 = null;
        }
        // Hands the path to the presenter. onUriLoaded is the view method that receives a Uri and
        // starts loading it into the crop view.
        photoEditorContract.updateViewState(param2.getMediaAbsolutePath());
    }

    /**
     * Wires the four buttons. This runs even after a create error, so the buttons stay active in
     * that case.
     */
    private void initializeViews() {
        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        PhotoEditorBinding photoEditorBinding2 = photoEditorBinding;
        TextView cancelTextView = photoEditorBinding2.cancelTextView;
        Intrinsics.checkNotNullExpressionValue(cancelTextView, "cancelTextView");
        UiExtensions.setOnClickWithHaptic(cancelTextView, () -> {
            goBack();
            return Unit.INSTANCE;
        });
        TextView doneTextView = photoEditorBinding2.doneTextView;
        Intrinsics.checkNotNullExpressionValue(doneTextView, "doneTextView");
        UiExtensions.setOnClickWithHaptic(doneTextView, () -> {
            cropImage();
            return Unit.INSTANCE;
        });
        TextView skipTextView = photoEditorBinding2.skipTextView;
        Intrinsics.checkNotNullExpressionValue(skipTextView, "skipTextView");
        // Skip sends the bitmap the crop view currently holds, without cropping it.
        UiExtensions.setOnClickWithHaptic(skipTextView, () -> {
            Bitmap imageBitmap = photoEditorBinding2.mediaCropImageView.getImageBitmap();
            Intrinsics.checkNotNullExpressionValue(imageBitmap, "getImageBitmap(...)");
            saveBitmapAndReturn(imageBitmap);
            return Unit.INSTANCE;
        });
        AppCompatImageView rotateImageView = photoEditorBinding2.rotateImageView;
        Intrinsics.checkNotNullExpressionValue(rotateImageView, "rotateImageView");
        UiExtensions.setOnClickWithHaptic(rotateImageView, () -> {
            rotateImage();
            return Unit.INSTANCE;
        });
    }

    /**
     * Single exit for Back, Cancel and the load and crop errors, so each of them deletes the
     * source file first.
     */
    public void goBack() {
        popBack();
    }

    /**
     * Has the presenter delete the prepared source file before leaving the screen.
     */
    private void popBack() {
        PhotoEditorContract photoEditorContract = this.presenter;
        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        photoEditorContract.deleteFile(photoEditorBinding.mediaCropImageView.getSourceUri());
        UiExtensions.popIfCurrent(this, R.id.photoEditorDest);
    }

    /**
     * Shows a progress dialog and crops the image loaded from the crop view's current source Uri.
     * Each outcome dismisses the dialog before acting on the result.
     */
    public void cropImage() {
        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        showProgressDialog();
        photoEditorBinding.mediaCropImageView.crop(photoEditorBinding.mediaCropImageView.getSourceUri()).execute(new CropCallback() {
            @Override
            public void onError(@NonNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                PhotoEditorFragment.this.dismissProgressDialog();
                PhotoEditorFragment.this.shortToast("Photo editor error. Something went wrong!");
                PhotoEditorFragment.this.goBack();
            }

            @Override
            public void onSuccess(Bitmap cropped) {
                Intrinsics.checkNotNullParameter(cropped, "cropped");
                PhotoEditorFragment.this.dismissProgressDialog();
                // The cropped bitmap goes through the same save-and-return path as Skip.
                PhotoEditorFragment.this.saveBitmapAndReturn(cropped);
            }
        });
    }

    /**
     * Writes the bitmap to a new temp file, sends its absolute path as the result, then leaves.
     * The result is sent before popBack, and popBack deletes the crop view's source Uri, not the
     * file written here.
     */
    public void saveBitmapAndReturn(Bitmap bitmap) {
        File createFileFromBitmap = ImageUtils.saveBitmapToTempFile( requireContext(), bitmap);

        Intrinsics.checkNotNullExpressionValue(createFileFromBitmap, "createFileFromBitmap(...)");
        sendResultPath(createFileFromBitmap.getAbsolutePath());
        Logger.logInfo(PhotoEditorFragment.class.getName(), Thread.currentThread().getStackTrace()[2].getMethodName(), createFileFromBitmap.getPath());
        popBack();
    }

    public void rotateImage() {
        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        // Each tap turns the image a further 90 degrees, so four taps bring it back to where it
        // started.
        photoEditorBinding.mediaCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    /**
     * The bundle key is the same string as the request key, so a listener reads the path with
     * bundle.getString(requestKey).
     */
    public void sendResultPath(@Nullable String resultPath) {
        Bundle bundle = new Bundle();
        String str = this.requestKey;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestKey");
            str = null;
        }
        bundle.putString(str, resultPath);

        FragmentKt.setFragmentResult(this, requestKey, bundle);
    }

    /**
     * Shows the create-error dialog and logs a NullPointerException. The screen stays open until
     * the user leaves it.
     */
    public void showCreateError() {
        String string = getString(R.string.error_create_photo);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showActionDialog(string);
        Logger.logError(new NullPointerException("PhotoEditorActivity SampleApp bundle/(bundle data) is null..."));
    }

    /**
     * LoadCallback success: the image is now in the crop view, so the progress dialog opened in
     * initializeContent is dismissed.
     */
    @Override
    public void onSuccess() {
        dismissProgressDialog();
    }

    /**
     * Passes this fragment as the LoadCallback, so onSuccess or onError below ends the load.
     */
    @Override
    public void onUriLoaded(@NonNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        photoEditorBinding.mediaCropImageView.startLoad(uri, this);
        Logger.logInfo(PhotoEditorFragment.class.getName(), Thread.currentThread().getStackTrace()[2].getMethodName(), uri.getPath());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Creates and keeps the binding; its root becomes the fragment's view.
        this.binding = PhotoEditorBinding.inflate(getLayoutInflater());

        PhotoEditorBinding photoEditorBinding = this.binding;
        if (photoEditorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoEditorBinding = null;
        }
        ConstraintLayout root = photoEditorBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * LoadCallback failure gets the same handling as a crop failure and ends in goBack.
     */
    @Override
    public void onError(@NonNull Throwable exception) {
        dismissProgressDialog();
        shortToast("Photo editor error. Something went wrong!");
        goBack();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // The arguments are read before the buttons are wired, and both steps use the binding set
        // in onCreateView.
        initializeContent();
        initializeViews();
    }
}
