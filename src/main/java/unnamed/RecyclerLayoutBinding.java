/*
 * View binding for a layout whose root is a ConstraintLayout holding a RecyclerView with the id
 * R.id.recyclerView.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class RecyclerLayoutBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * If the child is missing, the method breaks out of the labeled block and throws a
     * NullPointerException that names the missing id's resource. A root that is not a
     * ConstraintLayout causes a ClassCastException.
     */
    public static RecyclerLayoutBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerLayoutBinding((ConstraintLayout) view, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
