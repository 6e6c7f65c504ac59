/*
 * View binding for the meal plan footer layout, holding its root and its notes and recipes
 * buttons. inflate builds the view tree, optionally attaches it, and hands it to bind, which looks
 * up both buttons and fails fast if either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class MealPlanFooterBinding {
    public final ConstraintLayout root;
    public final Button notesButton;
    public final Button recipesButton;

    public MealPlanFooterBinding(ConstraintLayout root, Button notesButton, Button recipesButton) {
        this.root = root;
        this.notesButton = notesButton;
        this.recipesButton = recipesButton;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MealPlanFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and the root is added afterwards, so bind sees
        // the same root whether or not it is attached.
        View root = inflater.inflate(R.layout.layout_item_meal_plan_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MealPlanFooterBinding bind(View rootView) {
        // i holds the id currently being looked up, so the error below names whichever button was
        // missing first; the root is assumed to be a ConstraintLayout.
        int i = R.id.notesButton;
        Button notesButton = (Button) ViewBindings.findChildViewById(rootView, R.id.notesButton);
        if (notesButton != null) {
            i = R.id.recipesButton;
            Button recipesButton = (Button) ViewBindings.findChildViewById(rootView, R.id.recipesButton);
            if (recipesButton != null) {
                return new MealPlanFooterBinding((ConstraintLayout) rootView, notesButton, recipesButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
