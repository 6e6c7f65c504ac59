/*
 * Adapts the crop view's callback to an RxJava emitter: a cropped bitmap goes to onNext and a crop
 * failure goes to onError. Nothing here completes the emitter, so the stream stays open until its
 * subscriber disposes it.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.photo;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;
import io.reactivex.Emitter;
import kotlin.jvm.internal.Intrinsics;

public final class CropEmitterListener implements CropCallback {
    public final Emitter emitter;

    public CropEmitterListener(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        emitter.onError(e);
    }

    @Override
    public void onSuccess(Bitmap cropped) {
        Intrinsics.checkNotNullParameter(cropped, "cropped");
        emitter.onNext(cropped);
    }

}
