/*
 * Binds the layout_item_folder_create layout. inflate creates the view tree and hands its root to
 * bind, which finds the container, icon and name views by id and keeps them, with the root, in
 * final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class FolderCreateItemBinding {
   public final ConstraintLayout rootView;
   public final ConstraintLayout container;
   public final ImageView iconImageView;
   public final TextView nameTextView;

   public FolderCreateItemBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView iconImageView, TextView nameTextView) {
      this.rootView = rootView;
      this.container = container;
      this.iconImageView = iconImageView;
      this.nameTextView = nameTextView;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static FolderCreateItemBinding bind(View rootView) {
      // id always holds the view being looked up, so the exception below names the first one that
      // is missing. For example, with the container found but no icon, the message ends with the
      // iconImageView resource name.
      int id = R.id.container;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.container);
      if (container != null) {
         id = R.id.iconImageView;
         ImageView iconImageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iconImageView);
         if (iconImageView != null) {
            id = R.id.nameTextView;
            TextView nameTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.nameTextView);
            if (nameTextView != null) {
               // The root itself is cast to ConstraintLayout, so a root of any other type throws
               // ClassCastException.
               return new FolderCreateItemBinding((ConstraintLayout)rootView, container, iconImageView, nameTextView);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FolderCreateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is used here only for layout parameters. Attaching is done by hand below, so
      // bind still gets the inflated root and not the parent.
      View root = inflater.inflate(R.layout.layout_item_folder_create, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
