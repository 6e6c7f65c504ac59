/*
 * Binds the recipe card layout. inflate creates the layout without attaching it, optionally adds
 * it to the parent, then calls bind, which finds the icon and title children and wraps them. The
 * root ConstraintLayout serves as both rootView and contentLayout, and a missing child throws with
 * that child's resource name.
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

public final class RecipeCardBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final TextView titleView;

    public RecipeCardBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.contentLayout = constraintLayout2;
        this.titleView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecipeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding the view by hand means bind gets the inflated root,
        // not the parent.
        View root = inflater.inflate(R.layout.recipe_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecipeCardBinding bind(View view) {
        // i names the view reported as missing: it starts as the icon id and switches to the title
        // id only when the icon was found but the title was not.
        int i = R.id.iconImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
            if (textView != null) {
                return new RecipeCardBinding(constraintLayout, imageView, constraintLayout, textView);
            }
            i = R.id.titleTextView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
