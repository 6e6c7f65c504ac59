/*
 * View binding for the create-recipe dialog layout. inflate builds the layout, and bind looks up
 * each required child by id, wrapping the three action containers in IconTitleBinding. bind stops
 * at the first missing view and throws a NullPointerException naming that view's resource. The
 * root ConstraintLayout is stored in two fields, rootView and rootLayout, because bind passes the
 * same object for both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

public final class HomeCreateRecipeBinding {
    public final ConstraintLayout rootView;
    public final TextView cancelTextView;
    public final LinearLayout itemsContainer;
    public final IconTitleBinding photoActionContainer;
    public final ConstraintLayout rootLayout;
    public final IconTitleBinding typeActionContainer;
    public final TextView upgradeTextView;
    public final IconTitleBinding webActionContainer;

    public HomeCreateRecipeBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, IconTitleBinding iconTitleBinding, ConstraintLayout constraintLayout2, IconTitleBinding iconTitleBinding2, TextView textView2, IconTitleBinding iconTitleBinding3) {
        this.rootView = constraintLayout;
        this.cancelTextView = textView;
        this.itemsContainer = linearLayout;
        this.photoActionContainer = iconTitleBinding;
        this.rootLayout = constraintLayout2;
        this.typeActionContainer = iconTitleBinding2;
        this.upgradeTextView = textView2;
        this.webActionContainer = iconTitleBinding3;
    }

    public static HomeCreateRecipeBinding bind(View view) {
        // i holds the id currently being looked up and is updated before each lookup, so the final
        // error can name whichever view was missing.
        int i = R.id.cancelTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancelTextView);
        if (textView != null) {
            i = R.id.itemsContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemsContainer);
            if (linearLayout != null) {
                i = R.id.photoActionContainer;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.photoActionContainer);
                if (findChildViewById != null) {
                    IconTitleBinding bind = IconTitleBinding.bind(findChildViewById);
                    // The root is cast rather than looked up, so bind needs the view it is given
                    // to be a ConstraintLayout; any other view type throws ClassCastException
                    // here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.typeActionContainer;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.typeActionContainer);
                    if (findChildViewById2 != null) {
                        IconTitleBinding bind2 = IconTitleBinding.bind(findChildViewById2);
                        i = R.id.upgradeTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.upgradeTextView);
                        if (textView2 != null) {
                            i = R.id.webActionContainer;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.webActionContainer);
                            if (findChildViewById3 != null) {
                                return new HomeCreateRecipeBinding(constraintLayout, textView, linearLayout, bind, constraintLayout, bind2, textView2, IconTitleBinding.bind(findChildViewById3));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if webActionContainer is absent,
        // i holds its id and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeCreateRecipeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating without attaching leaves the choice to the flag below. When z is true,
        // viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.dialog_home_create_recipe, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
