package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * This project's small replacement of SimpleCropView's CropCallback (not the library's code),
 * written from the app's callers. CropImageView calls it on the main thread.
 */
public interface CropCallback {

    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
