/*
 * Asks whether a photo should come from the camera or the gallery, under a title the caller passes
 * as a string resource id, and reports the choice to the host activity. showSheet shows the sheet
 * and then stores that id in a static field. onViewCreated applies it to tvTitle. Each click
 * handler calls ChoosePhotoSourceListener and then dismisses.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class ChoosePhotoSourceBottomSheet extends BaseBottomSheet {
    public static final String TAG = ChoosePhotoSourceBottomSheet.class.getSimpleName();
    @BindView(R.id.tvTitle) TextView tvTitle;
    public ChoosePhotoSourceListener listener;
    /**
     * Static, so the latest showSheet call's title applies to whichever sheet builds its view
     * next; it is 0 until showSheet runs.
     */
    public static int titleRes = 0;

    public static void showSheet(HostActivity activity, int title) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        ChoosePhotoSourceBottomSheet screenshotBottomSheet = new ChoosePhotoSourceBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        screenshotBottomSheet.show(manager, TAG);
        // Set after show(); onViewCreated reads it when the sheet's view is built.
        titleRes = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (ChoosePhotoSourceListener) getActivity();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        applyTitle();
    }

    @OnClick(R.id.tvOpenCamera)
    public void openCamera() {
        listener.onCameraSelected();
        dismissSheet();
    }

    @OnClick(R.id.tvOpenGalery)
    public void openGallery() {
        listener.onGallerySelected();
        dismissSheet();
    }

    /**
     * An id that does not resolve, such as the default 0, makes setText throw NotFoundException,
     * and the title is then set to empty text.
     */
    public final void applyTitle() {
        try {
            tvTitle.setText(titleRes);
        }catch (Resources.NotFoundException nfe) {
            tvTitle.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_photo_source;
    }

    public interface ChoosePhotoSourceListener {
        void onGallerySelected();
        void onCameraSelected();
    }
}
