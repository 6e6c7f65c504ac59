/*
 * Binds the views of the meal plan recipe picker layout: a cancel text and the list container.
 * inflate never lets the inflater attach, adds the root itself when asked, and then calls bind.
 * bind finds both children by id and wraps the container in its own binding.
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
 * Holds the views of fragment_meal_plan_select_recipe: the cancel button and the recipe list.
 */
public final class MealPlanSelectRecipeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelTextView;

    /**
     * Not the raw view but ListContainerView's binding of it, made by bind through
     * ListContainerView.bind.
     */
    public final ListContainerView listContainer;

    public MealPlanSelectRecipeBinding(ConstraintLayout rootView, TextView cancelTextView, ListContainerView listContainer) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.listContainer = listContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MealPlanSelectRecipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below so that bind always receives the layout's root; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_meal_plan_select_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static MealPlanSelectRecipeBinding bind(View rootView) {
        int id = R.id.cancelTextView;
        TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
        if (cancelTextView != null) {
            id = R.id.listContainer;
            View listContainerView = ViewBindings.findChildViewById(rootView, id);
            if (listContainerView != null) {
                ListContainerView listContainer = ListContainerView.bind(listContainerView);
                return new MealPlanSelectRecipeBinding((ConstraintLayout) rootView, cancelTextView, listContainer);
            }
        }
        // Reached when either lookup returns null; id names the missing view, so if the cancel
        // text was found but the container was not, the message names R.id.listContainer. A
        // failure inside ListContainerView.bind is not turned into this message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
