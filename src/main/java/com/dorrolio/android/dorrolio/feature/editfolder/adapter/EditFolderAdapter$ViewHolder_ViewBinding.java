/*
 * Looks up each view of a folder row by id and stores it in the matching
 * EditFolderAdapter.ViewHolder field, and unbind sets them all back to null.
 * findRequiredViewAsType throws if an id is missing from the row layout or the view has another
 * type, so the layout and these ids must change together.
 */
package com.dorrolio.android.dorrolio.feature.editfolder.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class EditFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditFolderAdapter.ViewHolder target;

  public EditFolderAdapter$ViewHolder_ViewBinding(EditFolderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.clTopLayout = Utils.findRequiredViewAsType(source, R.id.clTopLayout, "field 'clTopLayout'", ConstraintLayout.class);
    target.rbVisible = Utils.findRequiredViewAsType(source, R.id.rbVisible, "field 'rbVisible'", RadioButton.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'", TextView.class);
    target.ivFolderIcon = Utils.findRequiredViewAsType(source, R.id.ivFolderIcon, "field 'ivFolderIcon'", AppCompatImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", AppCompatImageView.class);
    target.ivThreeLines = Utils.findRequiredViewAsType(source, R.id.ivThreeLines, "field 'ivThreeLines'", AppCompatImageView.class);
    // vDivider is bound as a plain View, so no type check is made for it.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    EditFolderAdapter.ViewHolder target = this.target;
    // target is set to null first, so a repeated unbind fails here and does not null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTopLayout = null;
    target.rbVisible = null;
    target.tvFolderName = null;
    target.ivFolderIcon = null;
    target.ivEdit = null;
    target.ivThreeLines = null;
    target.vDivider = null;
  }
}
