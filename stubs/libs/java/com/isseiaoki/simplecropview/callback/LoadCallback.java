package com.isseiaoki.simplecropview.callback;

/**
 * This project's small replacement of SimpleCropView's LoadCallback (not the library's code),
 * written from the app's callers. CropImageView calls it on the main thread.
 */
public interface LoadCallback {

    void onSuccess();

    void onError(Throwable e);
}
