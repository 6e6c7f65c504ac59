/*
 * View binding for a folder row. Each child view is looked up by ID under a ConstraintLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class FolderItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView folder1ImageView;

    public final ImageView folder2ImageView;

    public final ImageView folder3ImageView;

    public final ConstraintLayout layout;

    public final TextView titleTextView;

    public final TextView valueEditText;

    public FolderItemBinding(
            ConstraintLayout rootView_,
            ImageView folder1ImageView_,
            ImageView folder2ImageView_,
            ImageView folder3ImageView_,
            ConstraintLayout layout_,
            TextView titleTextView_,
            TextView valueEditText_
    ) {
        rootView = rootView_;
        folder1ImageView = folder1ImageView_;
        folder2ImageView = folder2ImageView_;
        folder3ImageView = folder3ImageView_;
        layout = layout_;
        titleTextView = titleTextView_;
        valueEditText = valueEditText_;
    }

    /**
     * Views are looked up in a fixed order. id always holds the last ID tried, so the exception
     * names the first view that is missing. For example, if folder2ImageView is absent, the
     * message names R.id.folder2ImageView. The root is cast to ConstraintLayout and used both as
     * rootView and as layout. A root of any other type throws ClassCastException once the three
     * image views have been found.
     */
    public static FolderItemBinding bind(View rootView) {
        int id = R.id.folder1ImageView;
        ImageView folder1ImageView =
            ViewBindings.findChildViewById(rootView, id);
        if(folder1ImageView != null) {
            id = R.id.folder2ImageView;
            ImageView folder2ImageView =
                ViewBindings.findChildViewById(rootView, id);
            if(folder2ImageView != null) {
                id = R.id.folder3ImageView;
                ImageView folder3ImageView =
                    ViewBindings.findChildViewById(rootView, id);
                if(folder3ImageView != null) {
                    ConstraintLayout layout_ = (ConstraintLayout) rootView;
                    id = R.id.titleTextView;
                    TextView titleTextView =
                        ViewBindings.findChildViewById(rootView, id);
                    if(titleTextView != null) {
                        id = R.id.valueEditText;
                        TextView valueEditText =
                            ViewBindings.findChildViewById(rootView, id);
                        if(valueEditText != null) {
                            return new FolderItemBinding((ConstraintLayout) rootView, folder1ImageView,
                                folder2ImageView, folder3ImageView, layout_, titleTextView,
                                valueEditText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
