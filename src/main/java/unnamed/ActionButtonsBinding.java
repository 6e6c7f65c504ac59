/*
 * Holds the views of the recipe action-button layout. inflate builds that layout and, on request,
 * adds it to a parent; bind then finds each required child by id and wraps them. A missing child
 * ends in a NullPointerException that names it. All fields are final and set once by the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The recipe's action row and its source link, included by the preview and the editor.
 */
public final class ActionButtonsBinding implements ViewBinding {
    /**
     * This is the inflated layout's root, which bind casts. The layout root must therefore be a
     * ConstraintLayout, or bind throws ClassCastException after all the children were found.
     */
    public final ConstraintLayout rootView;

    public final ImageView favoriteActionImageView;

    public final ImageView mealPlanActionImageView;

    public final ImageView menuActionImageView;

    public final ImageView thisWeekActionImageView;

    public final ConstraintLayout webLinkContainer;

    public final TextView webLinkText;

    /**
     * Takes the views as given without checks; only bind guarantees that none of them is null.
     */
    public ActionButtonsBinding(ConstraintLayout rootView, ImageView favoriteActionImageView, ImageView mealPlanActionImageView, ImageView menuActionImageView, ImageView thisWeekActionImageView, ConstraintLayout webLinkContainer, TextView webLinkText) {
        this.rootView = rootView;
        this.favoriteActionImageView = favoriteActionImageView;
        this.mealPlanActionImageView = mealPlanActionImageView;
        this.menuActionImageView = menuActionImageView;
        this.thisWeekActionImageView = thisWeekActionImageView;
        this.webLinkContainer = webLinkContainer;
        this.webLinkText = webLinkText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply the layout params, and inflate returns the
        // layout root rather than the parent; addView then attaches it. With attachToParent true
        // and a null parent, addView throws.
        View root = inflater.inflate(R.layout.recipe_action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static ActionButtonsBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. At that point id
        // still holds the id just tried, and the lookups after it never run.
        missingId:
        {
            id = R.id.favoriteActionImageView;
            ImageView favoriteActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteActionImageView == null) {
                break missingId;
            }

            id = R.id.mealPlanActionImageView;
            ImageView mealPlanActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mealPlanActionImageView == null) {
                break missingId;
            }

            id = R.id.menuActionImageView;
            ImageView menuActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuActionImageView == null) {
                break missingId;
            }

            id = R.id.thisWeekActionImageView;
            ImageView thisWeekActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thisWeekActionImageView == null) {
                break missingId;
            }

            id = R.id.webLinkContainer;
            ConstraintLayout webLinkContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLinkContainer == null) {
                break missingId;
            }

            id = R.id.webLinkText;
            TextView webLinkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (webLinkText == null) {
                break missingId;
            }

            return new ActionButtonsBinding((ConstraintLayout) rootView, favoriteActionImageView, mealPlanActionImageView, menuActionImageView, thisWeekActionImageView, webLinkContainer, webLinkText);
        }
        // getResourceName gives the full package:type/entry name. For example, a missing link text
        // yields a message ending in id/webLinkText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
