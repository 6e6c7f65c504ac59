/*
 * Fills the two view fields of a CustomFolderAdapter.ViewHolder with views looked up by id in the
 * item view, and clears them again on unbind.
 */
package com.dorrolio.android.dorrolio.feature.addcustomfolder.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class CustomFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CustomFolderAdapter.ViewHolder target;

    public CustomFolderAdapter$ViewHolder_ViewBinding(CustomFolderAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing from the item
        // layout or the view there has another type.
        target.clCustomFolderItem = Utils.findRequiredViewAsType(source, R.id.clCustomFolderItem, "field 'clCustomFolderItem'", ConstraintLayout.class);
        target.ivFolderImage = Utils.findRequiredViewAsType(source, R.id.ivFolderImage, "field 'ivFolderImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        CustomFolderAdapter.ViewHolder target = this.target;
        // Unbinding works only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clCustomFolderItem = null;
        target.ivFolderImage = null;
    }
}
