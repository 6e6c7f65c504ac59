/*
 * Holds typed references to the recipe editor layout's views, so callers reach them without
 * repeated lookups. inflate creates the layout and hands it to bind. bind finds each direct view
 * and each included sub-layout by id, and wraps the included ones in their own binding classes. It
 * builds the instance only when every view is present. A missing view stops the lookup with a
 * NullPointerException naming the resource id, and nothing is constructed.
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
 * The recipe editor. backImageView and saveTextView are the bottom bar; the header has its own back view.
 */
public final class RecipeEditBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it is given to ConstraintLayout,
     * so a root of another type throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView backImageView;

    public final TextView saveTextView;

    public final ConstraintLayout sharedByContainer;

    public final TextView sharedByTextView;

    /**
     * Nested bindings for the included layouts; each one comes from that class's own bind, called
     * on the view found under the matching id.
     */
    public final RecipeHeaderBinding header;

    public final PhotoListBinding photoList;

    public final ActionButtonsBinding actionButtons;

    public final ShoppingIconsBinding shoppingIcons;

    public final RecipeSectionBinding stepSection;

    public final TagListBinding tagList;

    public final NotesBinding notes;

    /**
     * All references are stored as given with no null checks; bind is the path that guarantees
     * they are non-null.
     */
    public RecipeEditBinding(ConstraintLayout rootView, ImageView backImageView, TextView saveTextView, ConstraintLayout sharedByContainer, TextView sharedByTextView, RecipeHeaderBinding header, PhotoListBinding photoList, ActionButtonsBinding actionButtons, ShoppingIconsBinding shoppingIcons, RecipeSectionBinding stepSection, TagListBinding tagList, NotesBinding notes) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.saveTextView = saveTextView;
        this.sharedByContainer = sharedByContainer;
        this.sharedByTextView = sharedByTextView;
        this.header = header;
        this.photoList = photoList;
        this.actionButtons = actionButtons;
        this.shoppingIcons = shoppingIcons;
        this.stepSection = stepSection;
        this.tagList = tagList;
        this.notes = notes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecipeEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters, while
        // attaching is done separately below; when attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_recipe_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then checks the freshly inflated tree, so a layout lacking a required id fails here
        // rather than at first use of a view.
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing names its id in the exception.
     */
    public static RecipeEditBinding bind(View rootView) {
        // id is assigned before every lookup, so when a check breaks out of the labeled block it
        // still holds the id of the view that was missing.
        int id;
        missingId:
        {
            id = R.id.backImageView;
            ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.saveTextView;
            TextView saveTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveTextView == null) {
                break missingId;
            }

            id = R.id.sharedByContainer;
            ConstraintLayout sharedByContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharedByContainer == null) {
                break missingId;
            }

            id = R.id.sharedByTextView;
            TextView sharedByTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharedByTextView == null) {
                break missingId;
            }

            id = R.id.header;
            // Included layouts are found as plain Views first, and the child binding's bind runs
            // only after the null check; that bind can throw its own missing-view exception for
            // views inside the include.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            RecipeHeaderBinding header = RecipeHeaderBinding.bind(headerView);

            id = R.id.photoList;
            View photoListView = ViewBindings.findChildViewById(rootView, id);
            if (photoListView == null) {
                break missingId;
            }
            PhotoListBinding photoList = PhotoListBinding.bind(photoListView);

            id = R.id.actionButtons;
            View actionButtonsView = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsView == null) {
                break missingId;
            }
            ActionButtonsBinding actionButtons = ActionButtonsBinding.bind(actionButtonsView);

            id = R.id.shoppingIcons;
            View shoppingIconsView = ViewBindings.findChildViewById(rootView, id);
            if (shoppingIconsView == null) {
                break missingId;
            }
            ShoppingIconsBinding shoppingIcons = ShoppingIconsBinding.bind(shoppingIconsView);

            id = R.id.stepSection;
            View stepSectionView = ViewBindings.findChildViewById(rootView, id);
            if (stepSectionView == null) {
                break missingId;
            }
            RecipeSectionBinding stepSection = RecipeSectionBinding.bind(stepSectionView);

            id = R.id.tagList;
            View tagListView = ViewBindings.findChildViewById(rootView, id);
            if (tagListView == null) {
                break missingId;
            }
            TagListBinding tagList = TagListBinding.bind(tagListView);

            id = R.id.notes;
            View notesView = ViewBindings.findChildViewById(rootView, id);
            if (notesView == null) {
                break missingId;
            }
            NotesBinding notes = NotesBinding.bind(notesView);

            // Reached only when all eleven lookups succeeded; on success the method returns here
            // and never reaches the code after the block.
            return new RecipeEditBinding((ConstraintLayout) rootView, backImageView, saveTextView, sharedByContainer, sharedByTextView, header, photoList, actionButtons, shoppingIcons, stepSection, tagList, notes);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message; for example, a missing saveTextView yields a message ending in that entry's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
