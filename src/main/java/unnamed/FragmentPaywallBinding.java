/*
 * Collects the paywall layout's views: two RecyclerViews for carousel and testimonials, text views
 * for rating, review count, two prices, restore and terms, a continue button, and a close image
 * with its container. inflate produces the tree and forwards the root to bind. bind searches for
 * the eleven children in declaration order and builds the object only when none is missing;
 * otherwise it throws, naming the first gap. The binding keeps references only, with no listeners
 * or state of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The paywall (fragment_paywall): carousel, rating, testimonials, prices, the buttons and the close
 * button.
 */
public final class FragmentPaywallBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView carouselRecyclerView;

    public final TextView averageRateTextView;

    public final TextView reviewCountTextView;

    public final RecyclerView testimonialsRecyclerView;

    public final TextView annualPriceTextView;

    public final TextView monthPriceTextView;

    public final Button continueButton;

    public final TextView restorePurchaseTextView;

    public final TextView termsConditionTextView;

    /**
     * The container and closeImageView are separate required ids. Both must be present, and the
     * image is found from rootView rather than through the container.
     */
    public final FrameLayout closeButtonContainer;

    public final ImageView closeImageView;

    /**
     * Stores the twelve references as passed. Only bind guarantees they are non-null.
     */
    public FragmentPaywallBinding(
            ConstraintLayout rootView,
            RecyclerView carouselRecyclerView,
            TextView averageRateTextView,
            TextView reviewCountTextView,
            RecyclerView testimonialsRecyclerView,
            TextView annualPriceTextView,
            TextView monthPriceTextView,
            Button continueButton,
            TextView restorePurchaseTextView,
            TextView termsConditionTextView,
            FrameLayout closeButtonContainer,
            ImageView closeImageView
    ) {
        this.rootView = rootView;
        this.carouselRecyclerView = carouselRecyclerView;
        this.averageRateTextView = averageRateTextView;
        this.reviewCountTextView = reviewCountTextView;
        this.testimonialsRecyclerView = testimonialsRecyclerView;
        this.annualPriceTextView = annualPriceTextView;
        this.monthPriceTextView = monthPriceTextView;
        this.continueButton = continueButton;
        this.restorePurchaseTextView = restorePurchaseTextView;
        this.termsConditionTextView = termsConditionTextView;
        this.closeButtonContainer = closeButtonContainer;
        this.closeImageView = closeImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching the root. parent still provides
        // layout parameters, and addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentPaywallBinding bind(View rootView) {
        int id;
        // missingId is the exit for every failed lookup. Breaking out skips the return, so
        // reaching the lines after the block always means one view was absent.
        missingId: {
            id = R.id.carouselRecyclerView;
            // A view of a different class under this id throws ClassCastException at the
            // assignment, because findChildViewById returns its generic type.
            RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (carouselRecyclerView == null) {
                break missingId;
            }

            id = R.id.averageRateTextView;
            TextView averageRateTextView = ViewBindings.findChildViewById(rootView, id);
            if (averageRateTextView == null) {
                break missingId;
            }

            id = R.id.reviewCountTextView;
            TextView reviewCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountTextView == null) {
                break missingId;
            }

            id = R.id.testimonialsRecyclerView;
            RecyclerView testimonialsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (testimonialsRecyclerView == null) {
                break missingId;
            }

            id = R.id.annualPriceTextView;
            TextView annualPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (annualPriceTextView == null) {
                break missingId;
            }

            id = R.id.monthPriceTextView;
            TextView monthPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthPriceTextView == null) {
                break missingId;
            }

            // Button is a TextView subclass, but this assignment still requires the found view to
            // be a Button, not just any TextView.
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.restorePurchaseTextView;
            TextView restorePurchaseTextView = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchaseTextView == null) {
                break missingId;
            }

            id = R.id.termsConditionTextView;
            TextView termsConditionTextView = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionTextView == null) {
                break missingId;
            }

            id = R.id.closeButtonContainer;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }

            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. The root cast requires a ConstraintLayout
            // root element and throws ClassCastException otherwise.
            return new FragmentPaywallBinding((ConstraintLayout) rootView, carouselRecyclerView, averageRateTextView, reviewCountTextView, testimonialsRecyclerView, annualPriceTextView, monthPriceTextView, continueButton, restorePurchaseTextView, termsConditionTextView, closeButtonContainer, closeImageView);
        }
        // Example: if a layout lacks closeImageView but has all the other views, the ten earlier
        // checks pass, id ends as R.id.closeImageView, and the message names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
