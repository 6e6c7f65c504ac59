/*
 * Finds the upload progress bar and the cover text view in the given root view and stores them in
 * the activity's fields, then clears those fields again on unbind.
 */
package com.dorrolio.android.dorrolio.feature.mediapreview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class MediaPreviewActivity_ViewBinding implements Unbinder {
  public MediaPreviewActivity target;

  public MediaPreviewActivity_ViewBinding(MediaPreviewActivity target, View source) {
    this.target = target;

    target.pbUploadingProgress = Utils.findRequiredViewAsType(source, R.id.pbUploadingProgress, "field 'pbUploadingProgress'", ProgressBar.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tvCover, "field 'tvCover'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbUploadingProgress = null;
    target.tvCover = null;
  }
}
