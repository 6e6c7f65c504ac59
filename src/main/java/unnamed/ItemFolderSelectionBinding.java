package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * One folder of the folder selection sheet.
 */
public final class ItemFolderSelectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RadioButton checkbox;

    public final ImageView imageView;

    public final TextView titleTextView;

    public ItemFolderSelectionBinding(ConstraintLayout rootView, RadioButton checkbox, ImageView imageView, TextView titleTextView) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemFolderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_folder_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static ItemFolderSelectionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.checkbox;
            RadioButton checkbox = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ItemFolderSelectionBinding((ConstraintLayout) rootView, checkbox, imageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
