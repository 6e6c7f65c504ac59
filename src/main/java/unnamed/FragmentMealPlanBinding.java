/*
 * Wraps the meal-plan layout's toolbar, action icon, calendar and recycler list in final fields.
 * bind finds the four children by id and constructs the binding only if all of them exist. inflate
 * feeds a freshly inflated root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * Holds the views of fragment_meal_plan: the toolbar with its menu icon, the calendar and the list of the day's meals.
 */
public final class FragmentMealPlanBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A plain View rather than a ToolbarBinding, so its children are not bound here and only its
     * presence is checked.
     */
    public final View toolbar;

    public final ImageView actionImageView;

    public final CalendarView calendarView;

    public final RecyclerView recyclerView;

    public FragmentMealPlanBinding(ConstraintLayout rootView, View toolbar, ImageView actionImageView, CalendarView calendarView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionImageView = actionImageView;
        this.calendarView = calendarView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMealPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_meal_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentMealPlanBinding bind(View rootView) {
        // Nested ifs replace the labeled block used in the other bindings. id is overwritten
        // before each lookup, so falling out of the nest leaves it on the first missing view; for
        // example, if toolbar and actionImageView are found but calendarView is null, id is
        // R.id.calendarView.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.actionImageView;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView != null) {
                id = R.id.calendarView;
                CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
                if (calendarView != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Only the innermost branch returns. Every other path falls through to the
                        // throw below.
                        return new FragmentMealPlanBinding((ConstraintLayout) rootView, toolbar, actionImageView, calendarView, recyclerView);
                    }
                }
            }
        }
        // Resolves the id to its resource name for the message. getResourceName itself throws
        // Resources.NotFoundException if the id has no entry.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
