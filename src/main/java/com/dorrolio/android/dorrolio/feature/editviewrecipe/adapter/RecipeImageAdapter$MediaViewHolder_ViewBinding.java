/*
 * Connects a RecipeImageAdapter.MediaViewHolder to the image view and progress bar in its item
 * view by id, and clears both later. A lookup that finds no view of the required type fails during
 * construction, and unbind can succeed only once.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class RecipeImageAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  public RecipeImageAdapter.MediaViewHolder target;

  public RecipeImageAdapter$MediaViewHolder_ViewBinding(RecipeImageAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.ivMedia, "field 'ivMedia'", AppCompatImageView.class);
    target.pbLoadImage = Utils.findRequiredViewAsType(source, R.id.pbLoadImage, "field 'pbLoadImage'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecipeImageAdapter.MediaViewHolder target = this.target;
    // The first unbind leaves target null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedia = null;
    target.pbLoadImage = null;
  }
}
