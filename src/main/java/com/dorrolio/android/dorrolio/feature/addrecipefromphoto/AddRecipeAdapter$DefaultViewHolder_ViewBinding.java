/*
 * Binds the two views of the adapter's DefaultViewHolder with ButterKnife: the constructor looks
 * each one up by id in the row view and casts it to the field's type, and unbind clears both
 * fields again.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromphoto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class AddRecipeAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
    public AddRecipeAdapter.DefaultViewHolder target;

    public AddRecipeAdapter$DefaultViewHolder_ViewBinding(AddRecipeAdapter.DefaultViewHolder target, View source) {
        this.target = target;

        target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddRecipeAdapter.DefaultViewHolder target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRecipeImage = null;
        target.tvTitle = null;
    }
}
