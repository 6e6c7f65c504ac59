package unnamed;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

/**
 * Moves a screen between its normal constraints and those of its search state (a layout with the
 * same view ids), with a transition, and shows or hides the keyboard for the search field.
 */
public class SearchStateController {

    private ConstraintLayout root;
    private final ConstraintSet normalState = new ConstraintSet();
    private final ConstraintSet searchState = new ConstraintSet();
    private boolean expanded;

    public void setup(ConstraintLayout root, int searchStateLayoutRes) {
        this.root = root;
        normalState.clone(root);
        searchState.clone(root.getContext(), searchStateLayoutRes);
    }

    public void expand(EditText searchField) {
        if (root == null || expanded) {
            return;
        }
        expanded = true;
        TransitionManager.beginDelayedTransition(root);
        searchState.applyTo(root);
        KeyboardUtils.showKeyboard(searchField);
    }

    public void collapse(EditText searchField) {
        if (root == null) {
            return;
        }
        KeyboardUtils.hideKeyboard(searchField);
        searchField.clearFocus();
        if (expanded) {
            expanded = false;
            TransitionManager.beginDelayedTransition(root);
            normalState.applyTo(root);
        }
    }

    public void release() {
        root = null;
    }
}
