/*
 * Binds a recipe section layout. bind looks up the RecyclerView, separator, title container and
 * title text under the root view and returns them, with the root cast to ConstraintLayout. It
 * throws if any of them is missing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class RecipeSectionBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final View separatorView;
    public final ConstraintLayout titleContainer;
    public final TextView titleTextView;


    public static RecipeSectionBinding bind(View rootView) {
        // id always holds the last id looked up, so when a lookup returns null, id names that
        // view. Example: a missing separatorView leaves id at R.id.separatorView, and the message
        // ends with that view's resource name.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);

        if (recyclerView != null) {
            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, R.id.separatorView);

            if (separatorView != null) {
                id = R.id.titleContainer;
                ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.titleContainer);

                if (titleContainer != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);

                    if (titleTextView != null) {
                        // The casts require the root to be a ConstraintLayout and each found view
                        // to have the declared type; a mismatch throws ClassCastException.
                        return new RecipeSectionBinding((ConstraintLayout) rootView, recyclerView, separatorView, titleContainer, titleTextView);
                    }

                }
            }
        }


        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RecipeSectionBinding(
            ConstraintLayout rootView,

            RecyclerView recyclerView,

            View separatorView,

            ConstraintLayout titleContainer,

            TextView titleTextView

    ) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
        this.titleContainer = titleContainer;
        this.titleTextView = titleTextView;
    }
}
