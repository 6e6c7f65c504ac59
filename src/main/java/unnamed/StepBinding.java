/*
 * Gives typed access to the dialog_edit_step layout: a touch area outside the content and the text
 * input. inflate builds the tree, and bind finds both children by id and casts the root to
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The step editor dialog.
 */
public final class StepBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View outsideTouchArea;

    public final EditText textInput;

    public StepBinding(ConstraintLayout rootView, View outsideTouchArea, EditText textInput) {
        this.rootView = rootView;
        this.outsideTouchArea = outsideTouchArea;
        this.textInput = textInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StepBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent. Because attach is
        // false, addView below is never reached with that null parent.
        return inflate(inflater, null, false);
    }

    public static StepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static StepBinding bind(View rootView) {
        int id;
        // A break leaves the block with id naming the failed lookup; the return runs only once
        // both views are found.
        missingId:
        {
            id = R.id.outsideTouchArea;
            View outsideTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (outsideTouchArea == null) {
                break missingId;
            }

            id = R.id.textInput;
            EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            return new StepBinding((ConstraintLayout) rootView, outsideTouchArea, textInput);
        }
        // The message ends with the full resource name, for example one ending in id/textInput
        // when the input is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
