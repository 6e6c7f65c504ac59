/*
 * Turns the fragment_recipe_preview layout into typed fields. inflate builds the tree and calls
 * bind, which looks up nine views in a fixed order. Two of them are kept as plain views and the
 * other seven are wrapped in their own bindings. bind returns the binding only when all nine are
 * found; otherwise it throws a NullPointerException naming the first missing id. The constructor
 * takes the views in the same order, so a new view needs a field, a constructor parameter, a
 * lookup and its place in the final call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The read-only recipe screen.
 */
public final class FragmentRecipePreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The shared-by container and its text view are stored directly, not wrapped in nested
     * bindings.
     */
    public final ConstraintLayout sharedByContainer;

    public final TextView sharedByTextView;

    /**
     * Each nested binding is built from the view found under its id, and each has its own type.
     */
    public final RecipeHeaderBinding toolbarLayout;

    public final PhotoListBinding photosLayout;

    public final ActionButtonsBinding actionButtonsLayout;

    public final ShoppingIconsBinding ingredientsLayout;

    public final RecipeSectionBinding stepsLayout;

    public final TagListBinding tagsLayout;

    public final NotesBinding notesLayout;

    public FragmentRecipePreviewBinding(ConstraintLayout rootView, ConstraintLayout sharedByContainer, TextView sharedByTextView, RecipeHeaderBinding toolbarLayout, PhotoListBinding photosLayout, ActionButtonsBinding actionButtonsLayout, ShoppingIconsBinding ingredientsLayout, RecipeSectionBinding stepsLayout, TagListBinding tagsLayout, NotesBinding notesLayout) {
        this.rootView = rootView;
        this.sharedByContainer = sharedByContainer;
        this.sharedByTextView = sharedByTextView;
        this.toolbarLayout = toolbarLayout;
        this.photosLayout = photosLayout;
        this.actionButtonsLayout = actionButtonsLayout;
        this.ingredientsLayout = ingredientsLayout;
        this.stepsLayout = stepsLayout;
        this.tagsLayout = tagsLayout;
        this.notesLayout = notesLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRecipePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below, so parent must be non-null when attachToParent is
        // true; with false the root only takes layout params from parent.
        View root = inflater.inflate(R.layout.fragment_recipe_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static FragmentRecipePreviewBinding bind(View rootView) {
        int id;
        // Control leaves this block either by returning the binding or by a break that keeps id at
        // the failed lookup. If all views up to photosLayout are found but actionButtonsLayout is
        // not, id is R.id.actionButtonsLayout.
        missingId:
        {
            id = R.id.sharedByContainer;
            // The explicit cast throws ClassCastException if the view with this id is not a
            // ConstraintLayout; the same holds for the TextView cast below.
            ConstraintLayout sharedByContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharedByContainer == null) {
                break missingId;
            }

            id = R.id.sharedByTextView;
            TextView sharedByTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharedByTextView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // The nested binding is built before the next id is tried, so its own lookups run at
            // this point in the order.
            RecipeHeaderBinding toolbarLayout = RecipeHeaderBinding.bind(toolbarLayoutView);

            id = R.id.photosLayout;
            View photosLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (photosLayoutView == null) {
                break missingId;
            }
            PhotoListBinding photosLayout = PhotoListBinding.bind(photosLayoutView);

            id = R.id.actionButtonsLayout;
            View actionButtonsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsLayoutView == null) {
                break missingId;
            }
            ActionButtonsBinding actionButtonsLayout = ActionButtonsBinding.bind(actionButtonsLayoutView);

            id = R.id.ingredientsLayout;
            View ingredientsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsLayoutView == null) {
                break missingId;
            }
            ShoppingIconsBinding ingredientsLayout = ShoppingIconsBinding.bind(ingredientsLayoutView);

            id = R.id.stepsLayout;
            View stepsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (stepsLayoutView == null) {
                break missingId;
            }
            RecipeSectionBinding stepsLayout = RecipeSectionBinding.bind(stepsLayoutView);

            id = R.id.tagsLayout;
            View tagsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayoutView == null) {
                break missingId;
            }
            TagListBinding tagsLayout = TagListBinding.bind(tagsLayoutView);

            id = R.id.notesLayout;
            View notesLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (notesLayoutView == null) {
                break missingId;
            }
            NotesBinding notesLayout = NotesBinding.bind(notesLayoutView);

            // The arguments must follow the constructor's order; the root cast fails if the
            // layout's root is not a ConstraintLayout.
            return new FragmentRecipePreviewBinding((ConstraintLayout) rootView, sharedByContainer, sharedByTextView, toolbarLayout, photosLayout, actionButtonsLayout, ingredientsLayout, stepsLayout, tagsLayout, notesLayout);
        }
        // This local shares its name with the block label, which Java allows because labels have
        // their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
