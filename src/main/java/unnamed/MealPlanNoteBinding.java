/*
 * Binds the views of the meal plan note layout so a fragment can reach them as typed fields.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, then
 * hands the root to bind. bind finds the four children by id and builds the binding only when all
 * of them are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;

/**
 * Holds the views of fragment_meal_plan_note: the note text, the meal type wheel and the buttons.
 */
public final class MealPlanNoteBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the given view to ConstraintLayout, so a
     * root of any other type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final TextView cancelTextView;

    /**
     * An EditText, so the field holds the note's editable text.
     */
    public final EditText titleTextView;

    public final Button actionButton;

    public final WheelPicker wheelPicker;

    public MealPlanNoteBinding(ConstraintLayout rootView, TextView cancelTextView, EditText titleTextView, Button actionButton, WheelPicker wheelPicker) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.titleTextView = titleTextView;
        this.actionButton = actionButton;
        this.wheelPicker = wheelPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is always told not to attach, and the root is added here instead, so bind
     * receives the layout's own root either way. When attachToParent is true, parent must not be
     * null.
     */
    public static MealPlanNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_meal_plan_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static MealPlanNoteBinding bind(View rootView) {
        int id = R.id.cancelTextView;
        TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
        if (cancelTextView != null) {
            id = R.id.titleTextView;
            EditText titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.actionButton;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.wheelPicker;
                    WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
                    if (wheelPicker != null) {
                        return new MealPlanNoteBinding((ConstraintLayout) rootView, cancelTextView, titleTextView, actionButton, wheelPicker);
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that view's id: if
        // cancelTextView and titleTextView were found but actionButton was not, the message names
        // R.id.actionButton.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
