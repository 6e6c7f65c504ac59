/*
 * Holds the views of one row in the folder managing list. Adapters call inflate() per row or
 * bind() on an existing row view. inflate() never attaches during inflation, adds the row to the
 * parent only when asked, and passes the root to bind(). bind() resolves the five child views in
 * layout order and throws on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.CustomRadioButton;
import com.dorrolio.android.R;

/**
 * A row of the folder managing list: drag handle, icon, name, edit and visibility.
 */
public final class FolderManageItemBinding implements ViewBinding {

    /**
     * The row's root, returned by getRoot().
     */
    public final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so the layout may use any view type for it.
     */
    public final View moveContainer;

    public final ImageView iconImageView;

    public final TextView titleTextView;

    public final ImageView editImageView;

    /**
     * The app's own radio button type; bind() casts the found view to it implicitly through the
     * generic lookup.
     */
    public final CustomRadioButton visibilityRadioButton;

    public FolderManageItemBinding(
            ConstraintLayout rootView,
            View moveContainer,
            ImageView iconImageView,
            TextView titleTextView,
            ImageView editImageView,
            CustomRadioButton visibilityRadioButton
    ) {
        this.rootView = rootView;
        this.moveContainer = moveContainer;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.editImageView = editImageView;
        this.visibilityRadioButton = visibilityRadioButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, because the parent is also used for layout
     * params during inflation.
     */
    public static FolderManageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_folder_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FolderManageItemBinding bind(View rootView) {
        // Holds the ID of the view currently being looked up, so the failure path after the block
        // can name it.
        int id;
        // Each missing view breaks out with id still set; only a complete lookup returns, so the
        // lines after the block run just on failure.
        missingId: {
            // Looked up first, so a layout missing several views reports this one before the
            // others.
            id = R.id.moveContainer;
            View moveContainer = ViewBindings.findChildViewById(rootView, id);
            if (moveContainer == null) {
                break missingId;
            }
            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.editImageView;
            ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
            if (editImageView == null) {
                break missingId;
            }
            id = R.id.visibilityRadioButton;
            CustomRadioButton visibilityRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (visibilityRadioButton == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new FolderManageItemBinding((ConstraintLayout) rootView, moveContainer, iconImageView, titleTextView, editImageView, visibilityRadioButton);
        }
        // Turns the ID into its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
