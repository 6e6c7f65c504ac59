/*
 * Binds the single image view of the adapter's MediaViewHolder by looking it up by id in the row
 * view; unbind later nulls the field so the holder no longer refers to it.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromphoto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class AddRecipeAdapter$MediaViewHolder_ViewBinding implements Unbinder {
    public AddRecipeAdapter.MediaViewHolder target;

    public AddRecipeAdapter$MediaViewHolder_ViewBinding(AddRecipeAdapter.MediaViewHolder target, View source) {
        this.target = target;

        target.ivMedia = Utils.findRequiredViewAsType(source, R.id.ivMedia, "field 'ivMedia'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        AddRecipeAdapter.MediaViewHolder target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMedia = null;
    }
}
