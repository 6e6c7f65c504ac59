/*
 * Bridges a crop callback into an RxJava emitter. A successful crop emits the bitmap as the next
 * item, and a failed one errors the stream. No completion is ever signalled.
 */
package com.dorrolio.android.dorrolio.feature.mediapreview;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;
import io.reactivex.ObservableEmitter;

public class BitmapLoadCallback implements CropCallback {

    public final ObservableEmitter emitter;
    public final MediaPreviewActivity activity;

    public BitmapLoadCallback(MediaPreviewActivity activity,
                              ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        emitter.onNext(bitmap);
    }

    @Override
    public void onError(Throwable e) {
        emitter.onError(e);
    }
}
