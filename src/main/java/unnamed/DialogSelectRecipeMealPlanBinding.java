/*
 * Binds the dialog_select_recipe_meal_plan layout: a Spinner, a CalendarView and cancel and done
 * texts under a ConstraintLayout root. The short inflate delegates with no parent and no
 * attaching. The full inflate inflates the layout unattached, adds it to the parent on request and
 * calls bind. bind looks the four children up in order and builds the binding from them, or throws
 * a NullPointerException with the resource name of the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The meal plan day and meal type sheet.
 */
public final class DialogSelectRecipeMealPlanBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Spinner brewSpinner;

    public final CalendarView calendarView;

    public final TextView cancelActionTextView;

    public final TextView doneActionTextView;

    public DialogSelectRecipeMealPlanBinding(ConstraintLayout rootView, Spinner brewSpinner, CalendarView calendarView, TextView cancelActionTextView, TextView doneActionTextView) {
        this.rootView = rootView;
        this.brewSpinner = brewSpinner;
        this.calendarView = calendarView;
        this.cancelActionTextView = cancelActionTextView;
        this.doneActionTextView = doneActionTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSelectRecipeMealPlanBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root neither gets a parent's layout
        // parameters nor is attached anywhere.
        return inflate(inflater, null, false);
    }

    public static DialogSelectRecipeMealPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by inflate, so bind always sees
        // the inflated root itself. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_recipe_meal_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static DialogSelectRecipeMealPlanBinding bind(View rootView) {
        int id;
        // The order is spinner, calendar, cancel, done. If both the calendar and cancel are
        // absent, only calendarView is named, since the break comes at the first null.
        missingId:
        {
            id = R.id.brewSpinner;
            Spinner brewSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (brewSpinner == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.cancelActionTextView;
            TextView cancelActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelActionTextView == null) {
                break missingId;
            }

            id = R.id.doneActionTextView;
            TextView doneActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doneActionTextView == null) {
                break missingId;
            }

            return new DialogSelectRecipeMealPlanBinding((ConstraintLayout) rootView, brewSpinner, calendarView, cancelActionTextView, doneActionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
