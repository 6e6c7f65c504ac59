/*
 * Wraps the stacked layout of the action dialog. inflate creates it and optionally adds it to a
 * parent; bind fetches the title, message and three buttons by id and fails with a
 * NullPointerException naming the first one absent. It exposes the same five fields as
 * ActionButtonsRowBinding, so code that fills one fills the other the same way; only the inflated
 * layout differs.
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
 * The title, the message and the three buttons of the action dialog, stacked.
 */
public final class ActionButtonsColumnBinding implements ViewBinding {

    /**
     * Cast from the bound view, so the layout's root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final TextView title;

    public final TextView message;

    public final TextView button1;

    public final TextView button2;

    public final TextView button3;

    public ActionButtonsColumnBinding(
            ConstraintLayout rootView,
            TextView title,
            TextView message,
            TextView button1,
            TextView button2,
            TextView button3
    ) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActionButtonsColumnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching happens through addView, so the
        // returned root is the inflated layout and not the parent. A null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_action_buttons_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static ActionButtonsColumnBinding bind(View rootView) {
        // Each lookup runs only if the previous one succeeded, and id is set before it, so after a
        // miss id names that view. For example, with title and message found but button1 missing,
        // the error names button1, and button2 and button3 are never looked up.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = R.id.button1;
                TextView button1 = ViewBindings.findChildViewById(rootView, id);
                if (button1 != null) {
                    id = R.id.button2;
                    TextView button2 = ViewBindings.findChildViewById(rootView, id);
                    if (button2 != null) {
                        id = R.id.button3;
                        TextView button3 = ViewBindings.findChildViewById(rootView, id);
                        if (button3 != null) {
                            return new ActionButtonsColumnBinding((ConstraintLayout) rootView, title, message, button1, button2, button3);
                        }
                    }
                }
            }
        }
        // Reached only on a miss; getResourceName returns the full resource name of the id that
        // failed.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
