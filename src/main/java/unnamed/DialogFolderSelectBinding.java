/*
 * Binds the dialog_folder_select layout: a ConstraintLayout holding two images, a title, a
 * RecyclerView of folders, two texts and a Button, all kept as final fields. inflate builds the
 * tree and passes it to bind, which checks the seven children in a fixed order and builds the
 * binding only when each one is found. The first absent child ends the search, and its resource
 * name goes into a NullPointerException. The constructor just stores its arguments.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The full-screen folder choice for a new recipe: header picture and title, the folders, what is chosen, and confirm.
 */
public final class DialogFolderSelectBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView closeImageView;

    public final ImageView headerImageView;

    public final TextView titleTextView;

    public final RecyclerView itemsRecyclerView;

    public final TextView selectedItemsTextView;

    public final TextView tvSaveAsBookmarks;

    public final Button mainActionButton;

    public DialogFolderSelectBinding(
            ConstraintLayout rootView,
            ImageView closeImageView,
            ImageView headerImageView,
            TextView titleTextView,
            RecyclerView itemsRecyclerView,
            TextView selectedItemsTextView,
            TextView tvSaveAsBookmarks,
            Button mainActionButton
    ) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.headerImageView = headerImageView;
        this.titleTextView = titleTextView;
        this.itemsRecyclerView = itemsRecyclerView;
        this.selectedItemsTextView = selectedItemsTextView;
        this.tvSaveAsBookmarks = tvSaveAsBookmarks;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogFolderSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the same bind path serves both cases. With attachToParent true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_folder_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static DialogFolderSelectBinding bind(View rootView) {
        int id;
        // Lookups run top to bottom. Each break carries the id of the view just missed out of the
        // block, so later views are never searched once one is absent.
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }
            id = R.id.headerImageView;
            ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
            if (headerImageView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.itemsRecyclerView;
            // The generic lookup takes its type from the variable, so a view with this id that is
            // not a RecyclerView fails with ClassCastException rather than returning null.
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }
            id = R.id.selectedItemsTextView;
            TextView selectedItemsTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectedItemsTextView == null) {
                break missingId;
            }
            id = R.id.tvSaveAsBookmarks;
            TextView tvSaveAsBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveAsBookmarks == null) {
                break missingId;
            }
            id = R.id.mainActionButton;
            // The same holds for the Button: the id must name a Button, or a subclass of it, in
            // the layout.
            Button mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new DialogFolderSelectBinding((ConstraintLayout) rootView, closeImageView, headerImageView, titleTextView, itemsRecyclerView, selectedItemsTextView, tvSaveAsBookmarks, mainActionButton);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
