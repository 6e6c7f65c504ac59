/*
 * Holds the six views of the dialog_action_row layout so callers reach them as typed fields
 * instead of by id. inflate builds the layout and hands the root to bind, which finds each child
 * and fails with a NullPointerException naming the first id that is absent. The constructor only
 * stores what bind found. The fields are final and set once, so a binding is tied to the one view
 * tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The title, the message and the three buttons of the row action dialog.
 */
public final class DialogActionRowBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView tvTitle;

    public final TextView tvMessage;

    public final TextView tvCancel;

    public final TextView tvActionOrCancel;

    public final TextView tvAction;

    public DialogActionRowBinding(
            ConstraintLayout rootView,
            TextView tvTitle,
            TextView tvMessage,
            TextView tvCancel,
            TextView tvActionOrCancel,
            TextView tvAction
    ) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvCancel = tvCancel;
        this.tvActionOrCancel = tvActionOrCancel;
        this.tvAction = tvAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters for the
        // root. The root is added by hand afterwards, so a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.dialog_action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static DialogActionRowBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so when a lookup returns null the code
        // after the nested ifs reports exactly that one. For example, it reports tvCancel when the
        // title and message are found.
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage != null) {
                id = R.id.tvCancel;
                TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = R.id.tvActionOrCancel;
                    TextView tvActionOrCancel = ViewBindings.findChildViewById(rootView, id);
                    if (tvActionOrCancel != null) {
                        id = R.id.tvAction;
                        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
                        if (tvAction != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return new DialogActionRowBinding((ConstraintLayout) rootView, tvTitle, tvMessage, tvCancel, tvActionOrCancel, tvAction);
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
