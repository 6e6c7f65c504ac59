/*
 * Binds the ingredient editor layout: three text inputs and a plain View named outsideTouchArea,
 * all resolved and checked at bind time. Both inflate overloads end in bind, which fails fast and
 * names the first view it cannot find.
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
 * The ingredient editor dialog.
 */
public final class IngredientBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText amountInput;

    public final EditText nameInput;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup without a
     * cast.
     */
    public final View outsideTouchArea;

    public final EditText unitInput;

    public IngredientBinding(ConstraintLayout rootView, EditText amountInput, EditText nameInput, View outsideTouchArea, EditText unitInput) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.nameInput = nameInput;
        this.outsideTouchArea = outsideTouchArea;
        this.unitInput = unitInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IngredientBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the root is attached nowhere and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static IngredientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the root itself; attaching, if requested, happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_ingredient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static IngredientBinding bind(View rootView) {
        int id;
        // The labeled block stands in for nested ifs. Each failed lookup breaks to the shared
        // error path with id already pointing at the missing view.
        missingId:
        {
            id = R.id.amountInput;
            EditText amountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.outsideTouchArea;
            View outsideTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (outsideTouchArea == null) {
                break missingId;
            }

            id = R.id.unitInput;
            EditText unitInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (unitInput == null) {
                break missingId;
            }

            // Only reached when all four views were found; the cast requires a ConstraintLayout
            // root.
            return new IngredientBinding((ConstraintLayout) rootView, amountInput, nameInput, outsideTouchArea, unitInput);
        }
        // The String shares its name with the label above, which Java allows because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
