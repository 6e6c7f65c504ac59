/*
 * Binds tvTitle into the sheet and connects the camera and gallery rows to openCamera and
 * openGallery; unbind reverses both. Each view is looked up by id in source and must exist.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class ChoosePhotoSourceBottomSheet_ViewBinding implements Unbinder {
  public ChoosePhotoSourceBottomSheet target;

  public View openCameraView;

  public View openGalleryView;

  public ChoosePhotoSourceBottomSheet_ViewBinding(ChoosePhotoSourceBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // applyTitle writes to tvTitle, which stays null until this line runs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenCamera, "method 'openCamera'");
    openCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    // The id is spelled tvOpenGalery, the same spelling used in the sheet's @OnClick.
    view = Utils.findRequiredView(source, R.id.tvOpenGalery, "method 'openGallery'");
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets tvTitle be cleared after this.target is nulled; a second unbind throws.
    ChoosePhotoSourceBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    openCameraView.setOnClickListener(null);
    openCameraView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
  }
}
