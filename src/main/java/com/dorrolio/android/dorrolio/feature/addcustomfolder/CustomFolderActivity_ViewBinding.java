/*
 * Extends the toolbar binding to wire the icon preview, the name field and the grid of
 * CustomFolderActivity, and to forward the name field's editor-action and focus events to the
 * activity. The super constructor runs first, so the toolbar is bound before these fields. unbind
 * nulls this screen's fields and removes both listeners before handing off to the parent, which
 * then clears the toolbar.
 */
package com.dorrolio.android.dorrolio.feature.addcustomfolder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity_ViewBinding;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

public class CustomFolderActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * This shadows the parent's private target; each class nulls its own copy in its unbind.
   */
  public CustomFolderActivity target;

  /**
   * The view is kept only so unbind can detach the two listeners, since the field itself has been
   * nulled by then.
   */
  public View folderNameView;

  public CustomFolderActivity_ViewBinding(final CustomFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivFolderIcon = Utils.findRequiredViewAsType(source, R.id.ivFolderIcon, "field 'ivFolderIcon'", AppCompatImageView.class);
    // One lookup serves the field and both listener methods, so the description names all three in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.etFolderName, "field 'etFolderName', method 'folderNameChanged', and method 'onEditFolderClick'");
    target.etFolderName = Utils.castView(view, R.id.etFolderName, "field 'etFolderName'", ActionEditText.class);
    folderNameView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The editor-action id and key event are ignored, so any action key on the field hides the
        // keyboard.
        return target.folderNameChanged();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focus flag is not passed on, which is why the activity reacts the same way to
        // gaining and losing focus.
        target.onEditFolderClick();
      }
    });
    target.rvFolders = Utils.findRequiredViewAsType(source, R.id.rvFolders, "field 'rvFolders'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomFolderActivity target = this.target;
    // As in the parent, unbinding twice throws; the parent check is never reached on a second call
    // because this one throws first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolderIcon = null;
    target.etFolderName = null;
    target.rvFolders = null;

    ((TextView) folderNameView).setOnEditorActionListener(null);
    folderNameView.setOnFocusChangeListener(null);
    folderNameView = null;

    // This must come last: the parent nulls the toolbar and its own target, and would throw if it
    // were called first on an already cleared binding.
    super.unbind();
  }
}
