/*
 * Fills the image and name fields of a FolderAdapter footer holder from its item view and sets
 * them back to null on unbind; no listeners are set here, since the holder attaches its own click
 * handler.
 */
package com.dorrolio.android.dorrolio.feature.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class FolderAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    public FolderAdapter.FooterViewHolder target;

  public FolderAdapter$FooterViewHolder_ViewBinding(FolderAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.ivFolderImage = Utils.findRequiredViewAsType(source, R.id.ivFolderImage, "field 'ivFolderImage'", AppCompatImageView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.etFolderName, "field 'tvFolderName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FolderAdapter.FooterViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolderImage = null;
    target.tvFolderName = null;
  }
}
