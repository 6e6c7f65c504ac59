/*
 * Fills the recipe image, name and folder icon fields of a PopupRecipesAdapter.ViewHolder from its
 * item view. The constructor looks up each view by id and casts it, failing if a view is absent.
 * unbind nulls the three fields once and throws if it is called again. No click listeners are
 * attached here.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class PopupRecipesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PopupRecipesAdapter.ViewHolder target;

    public PopupRecipesAdapter$ViewHolder_ViewBinding(PopupRecipesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", AppCompatImageView.class);
        target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tvRecipeName, "field 'tvRecipeName'", TextView.class);
        // The layout id is ivFolder while the field is named ivFolderImage.
        target.ivFolderImage = Utils.findRequiredViewAsType(source, R.id.ivFolder, "field 'ivFolderImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local copy so the fields can be cleared after this.target is set to null, which
        // marks the binding as released.
        PopupRecipesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRecipeImage = null;
        target.tvRecipeName = null;
        target.ivFolderImage = null;
    }
}
