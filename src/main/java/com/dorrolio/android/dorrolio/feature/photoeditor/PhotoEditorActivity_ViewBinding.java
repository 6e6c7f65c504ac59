/*
 * Finds the crop view and the skip, cancel, done and rotate views in the activity's layout, and
 * stores the crop view in the activity. Skip, cancel and done taps all go to click, which branches
 * on the view id, while rotate taps go to rotate. Each clickable view is kept in a field so that
 * unbind can detach the listener set on it.
 */
package com.dorrolio.android.dorrolio.feature.photoeditor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;

public class PhotoEditorActivity_ViewBinding implements Unbinder {

    public PhotoEditorActivity target;

    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
        this.target = target;

        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civPhoto, "field 'civPhoto'", CropImageView.class);

        View view = Utils.findRequiredView(source, R.id.tvSkip, "method 'click'");

        skipView = view;

        // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely on an
        // earlier one, so a quick double tap does not run the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");

        cancelView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDone, "method 'click'");

        doneView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivRotate, "method 'rotate'");

        rotateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rotate();
            }
        });
    }

    /**
     * These view fields exist only so that unbind can remove the click listeners.
     */
    public View skipView;
    public View cancelView;
    public View doneView;
    public View rotateView;

    @Override
    public void unbind() {
        PhotoEditorActivity target = this.target;

        // A second unbind fails here with a clear message, before it reaches the view fields that
        // are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.civPhoto = null;

        // Each listener is removed before its field is dropped, so the view no longer holds an
        // object that refers back to the activity.
        skipView.setOnClickListener(null);
        skipView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        doneView.setOnClickListener(null);
        doneView = null;

        rotateView.setOnClickListener(null);
        rotateView = null;
    }
}
