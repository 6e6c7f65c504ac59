/*
 * Binds the dialog_side_menu layout, giving a LinearLayout root and five texts as final fields.
 * inflate inflates the layout without attaching, adds the root to the parent when asked, then
 * passes it to bind. bind looks the five children up one after another. It either returns a
 * binding holding them all or throws a NullPointerException whose message carries the resource
 * name of the first id that was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The home side menu: favourites, this week, all recipes and bookmarks, each with its count.
 */
public final class DialogSideMenuBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView favoritesTextView;

    public final TextView thisWeekTextView;

    public final TextView allRecipesTextView;

    public final TextView bookmarksTextView;

    public final TextView cancelTextView;

    public DialogSideMenuBinding(
            LinearLayout rootView,
            TextView favoritesTextView,
            TextView thisWeekTextView,
            TextView allRecipesTextView,
            TextView bookmarksTextView,
            TextView cancelTextView
    ) {
        this.rootView = rootView;
        this.favoritesTextView = favoritesTextView;
        this.thisWeekTextView = thisWeekTextView;
        this.allRecipesTextView = allRecipesTextView;
        this.bookmarksTextView = bookmarksTextView;
        this.cancelTextView = cancelTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogSideMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps bind working on the inflated root.
        // When attachToParent is true, a null parent throws.
        View root = inflater.inflate(R.layout.dialog_side_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static DialogSideMenuBinding bind(View rootView) {
        int id;
        // Every lookup assigns id first, so a break hands the exact failing id to getResourceName.
        // For instance, a layout lacking bookmarksTextView yields a message ending in that view's
        // resource name.
        missingId: {
            id = R.id.favoritesTextView;
            TextView favoritesTextView = ViewBindings.findChildViewById(rootView, id);
            if (favoritesTextView == null) {
                break missingId;
            }
            id = R.id.thisWeekTextView;
            TextView thisWeekTextView = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekTextView == null) {
                break missingId;
            }
            id = R.id.allRecipesTextView;
            TextView allRecipesTextView = ViewBindings.findChildViewById(rootView, id);
            if (allRecipesTextView == null) {
                break missingId;
            }
            id = R.id.bookmarksTextView;
            TextView bookmarksTextView = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksTextView == null) {
                break missingId;
            }
            id = R.id.cancelTextView;
            TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }
            // Reached only after all five lookups return non-null; the root cast assumes the
            // layout's top view is a LinearLayout.
            return new DialogSideMenuBinding((LinearLayout) rootView, favoritesTextView, thisWeekTextView, allRecipesTextView, bookmarksTextView, cancelTextView);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
