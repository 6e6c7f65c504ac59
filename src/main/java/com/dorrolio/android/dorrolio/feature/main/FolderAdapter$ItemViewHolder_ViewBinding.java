/*
 * Fills a FolderAdapter item holder's image, name and counter fields from its item view, throwing
 * if any id is missing or has the wrong type. It sets the same fields back to null on unbind.
 */
package com.dorrolio.android.dorrolio.feature.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class FolderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public FolderAdapter.ItemViewHolder target;

  public FolderAdapter$ItemViewHolder_ViewBinding(FolderAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivFolderImage = Utils.findRequiredViewAsType(source, R.id.ivFolderImage, "field 'ivFolderImage'", AppCompatImageView.class);
    // The name field is found through R.id.etFolderName, the same id the footer binding uses for
    // its name view.
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.etFolderName, "field 'tvFolderName'", AppCompatTextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderAdapter.ItemViewHolder target = this.target;
    // Throws if the holder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolderImage = null;
    target.tvFolderName = null;
    target.tvCounter = null;
  }
}
