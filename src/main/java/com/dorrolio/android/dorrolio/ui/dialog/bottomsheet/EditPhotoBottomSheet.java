/*
 * Offers photo edits (rotate, set as cover, retake, delete) and reports the choice to the host
 * activity, with the cover option disabled for low photo states. showSheet shows the sheet and
 * then saves the caller's state in a static field. onViewCreated sets the title and checks that
 * state. Each click handler calls EditPhotoListener and then dismisses.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class EditPhotoBottomSheet extends BaseBottomSheet {
    public static final String TAG = EditPhotoBottomSheet.class.getSimpleName();
    @BindView(R.id.tvCoverPhoto) TextView tvCoverPhoto;
    @BindView(R.id.tvTitle) TextView tvTitle;
    public EditPhotoListener listener;
    /**
     * Static and shared by all instances; the latest showSheet call sets it.
     */
    public static int photoState;

    public static void showSheet(HostActivity activity, final int state) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        EditPhotoBottomSheet editPhotoBottomSheet = new EditPhotoBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        editPhotoBottomSheet.show(manager, TAG);
        photoState = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host activity does not implement EditPhotoListener, the stack trace is printed
        // and listener stays null.
        try {
            listener = (EditPhotoListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is fixed in code rather than passed in by the caller.
        tvTitle.setText(R.string.edit_photo_recipe);

        // Any state of 2 or less greys out and disables the cover option. A state of 2 disables
        // it, while 3 leaves it enabled.
        if (photoState<=2) {
            tvCoverPhoto.setTextColor(
                    getResources().getColor(R.color.colorDisabled));
            // A disabled view does not deliver taps as clicks, so onCoverPhotoClicked is not
            // reached in that case.
            tvCoverPhoto.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_photo;
    }

    @OnClick(R.id.tvRotatePhoto)
    public void onRotatePhotoClicked() {
        // In each handler the listener is called before dismissSheet.
        listener.onRotatePhotoSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvCoverPhoto)
    public void onCoverPhotoClicked() {
        listener.onCoverPhotoSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvRetakePhoto)
    public void onRetakePhotoClicked() {
        listener.onRetakePhotoSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvDeletePhoto)
    public void onDeletePhotoClicked() {
        listener.onDeletePhotoSelected();
        dismissSheet();
    }

    public interface EditPhotoListener {
        void onRotatePhotoSelected();
        void onCoverPhotoSelected();
        void onRetakePhotoSelected();
        void onDeletePhotoSelected();
    }
}
