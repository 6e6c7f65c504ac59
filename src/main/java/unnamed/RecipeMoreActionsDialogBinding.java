/*
 * Holds typed references to the more-actions dialog layout: a ConstraintLayout root and four
 * IconTitleBinding children for delete, edit, print and share. inflate creates the view tree
 * without attaching it and adds it to the parent only when asked. bind then looks up each child by
 * id in turn and wraps it. A missing child stops binding with a NullPointerException that names
 * the resource not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class RecipeMoreActionsDialogBinding {
  public final ConstraintLayout rootView;

  public final IconTitleBinding deleteActionContainer;

  public final IconTitleBinding editActionContainer;

  public final IconTitleBinding printActionContainer;

  public final IconTitleBinding shareActionContainer;

  public RecipeMoreActionsDialogBinding(ConstraintLayout rootView,
      IconTitleBinding deleteActionContainer, IconTitleBinding editActionContainer,
      IconTitleBinding printActionContainer, IconTitleBinding shareActionContainer) {
    this.rootView = rootView;
    this.deleteActionContainer = deleteActionContainer;
    this.editActionContainer = editActionContainer;
    this.printActionContainer = printActionContainer;
    this.shareActionContainer = shareActionContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecipeMoreActionsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards makes inflate return the
    // layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_recipe_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecipeMoreActionsDialogBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup. When the nested checks stop, it still holds the id of
    // the first missing view, which the error message then names.
    id = R.id.deleteActionContainer;
    View deleteActionContainer = ViewBindings.findChildViewById(rootView, id);
    if (deleteActionContainer != null) {
      IconTitleBinding binding_deleteActionContainer = IconTitleBinding.bind(deleteActionContainer);
      id = R.id.editActionContainer;
      View editActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (editActionContainer != null) {
        IconTitleBinding binding_editActionContainer = IconTitleBinding.bind(editActionContainer);
        id = R.id.printActionContainer;
        View printActionContainer = ViewBindings.findChildViewById(rootView, id);
        if (printActionContainer != null) {
          IconTitleBinding binding_printActionContainer = IconTitleBinding.bind(printActionContainer);
          id = R.id.shareActionContainer;
          View shareActionContainer = ViewBindings.findChildViewById(rootView, id);
          if (shareActionContainer != null) {
            IconTitleBinding binding_shareActionContainer = IconTitleBinding.bind(shareActionContainer);
            // The root is cast to ConstraintLayout, so a root view of any other type throws
            // ClassCastException.
            return new RecipeMoreActionsDialogBinding((ConstraintLayout) rootView,
                binding_deleteActionContainer, binding_editActionContainer,
                binding_printActionContainer, binding_shareActionContainer);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
