/*
 * Binds the views of the fragment_meal_plan_recipe layout to typed fields so callers reach each
 * view without lookups of their own. The inflate method creates the view tree and hands it to
 * bind. bind looks up each required child by id and builds the binding only when every one is
 * present. If any is absent, bind throws an exception that names the missing id. getRoot returns
 * the layout's top-level ConstraintLayout, which is the view inflate created or the one passed to
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.card.MaterialCardView;
import com.dorrolio.android.R;

public final class MealPlanRecipeBinding {
    public final Button actionButton;
    public final TextView cancelTextView;
    public final ImageView folder1ImageView;
    public final ImageView folder2ImageView;
    public final ImageView folder3ImageView;
    public final MaterialCardView iconContainer;
    public final ImageView iconImageView;
    public final View itemSeparatorView;
    public final TextView nameTextView;
    public final ConstraintLayout recipeDetailsContainer;
    /**
     * The view handed to bind, cast to ConstraintLayout there, so a layout whose root is some
     * other type fails with ClassCastException rather than a missing-view error.
     */
    public final ConstraintLayout rootView;
    public final TextView screenTitleTextView;
    public final ConstraintLayout selectorContainer;
    public final TextView titleTextView;
    public final ConstraintLayout toolbar;
    public final View topSeparatorView;
    public final WheelPicker wheel;

    /**
     * The root comes first in the argument list, unlike in the field order, and each argument is
     * assigned to exactly one field, so callers must keep this argument order.
     */
    public MealPlanRecipeBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, MaterialCardView materialCardView, ImageView imageView4, View view, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3, ConstraintLayout constraintLayout3, TextView textView4, ConstraintLayout constraintLayout4, View view2, WheelPicker wheelPicker) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.cancelTextView = textView;
        this.folder1ImageView = imageView;
        this.folder2ImageView = imageView2;
        this.folder3ImageView = imageView3;
        this.iconContainer = materialCardView;
        this.iconImageView = imageView4;
        this.itemSeparatorView = view;
        this.nameTextView = textView2;
        this.recipeDetailsContainer = constraintLayout2;
        this.screenTitleTextView = textView3;
        this.selectorContainer = constraintLayout3;
        this.titleTextView = textView4;
        this.toolbar = constraintLayout4;
        this.topSeparatorView = view2;
        this.wheel = wheelPicker;
    }

    /**
     * Looks up all 16 children of the root in a fixed order, stopping at the first one that is
     * null; nothing is built unless every lookup succeeds.
     */
    public static MealPlanRecipeBinding bind(View view) {
        // i always holds the id currently being looked up, so when a lookup fails the exception
        // below names that view. For example, if actionButton and cancelTextView are found but
        // folder1ImageView is not, i is R.id.folder1ImageView when control falls through.
        int i = R.id.actionButton;
        // The casts are unchecked: a child that has the right id but the wrong class throws
        // ClassCastException here instead of the NullPointerException below.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (button != null) {
            i = R.id.cancelTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancelTextView);
            if (textView != null) {
                i = R.id.folder1ImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.folder1ImageView);
                if (imageView != null) {
                    i = R.id.folder2ImageView;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.folder2ImageView);
                    if (imageView2 != null) {
                        i = R.id.folder3ImageView;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.folder3ImageView);
                        if (imageView3 != null) {
                            i = R.id.iconContainer;
                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.iconContainer);
                            if (materialCardView != null) {
                                i = R.id.iconImageView;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImageView);
                                if (imageView4 != null) {
                                    i = R.id.itemSeparatorView;
                                    // Both separators are kept as plain View, so any view class
                                    // with these ids is accepted.
                                    View itemSeparator = ViewBindings.findChildViewById(view, R.id.itemSeparatorView);
                                    if (itemSeparator != null) {
                                        i = R.id.nameTextView;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.nameTextView);
                                        if (textView2 != null) {
                                            i = R.id.recipeDetailsContainer;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.recipeDetailsContainer);
                                            if (constraintLayout != null) {
                                                i = R.id.screenTitleTextView;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.screenTitleTextView);
                                                if (textView3 != null) {
                                                    i = R.id.selectorContainer;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.selectorContainer);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.titleTextView;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                                                        if (textView4 != null) {
                                                            i = R.id.toolbar;
                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (constraintLayout3 != null) {
                                                                i = R.id.topSeparatorView;
                                                                View topSeparator = ViewBindings.findChildViewById(view, R.id.topSeparatorView);
                                                                if (topSeparator != null) {
                                                                    i = R.id.wheel;
                                                                    WheelPicker wheelPicker = (WheelPicker) ViewBindings.findChildViewById(view, R.id.wheel);
                                                                    if (wheelPicker != null) {
                                                                        // Reached only after all 16 lookups returned
                                                                        // non-null views.
                                                                        return new MealPlanRecipeBinding((ConstraintLayout) view, button, textView, imageView, imageView2, imageView3, materialCardView, imageView4, itemSeparator, textView2, constraintLayout, textView3, constraintLayout2, textView4, constraintLayout3, topSeparator, wheelPicker);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id in i
        // into its readable resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MealPlanRecipeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false for attachToRoot makes inflate return the new layout root itself, not the
        // parent, which bind needs; the parent is still used for layout params.
        View inflate = layoutInflater.inflate(R.layout.fragment_meal_plan_recipe, viewGroup, false);
        if (z) {
            // Attaching is done by hand only when z is true, so viewGroup must be non-null in that
            // case or this line throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout that bind received.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
