/*
 * Resolves the folder layout into typed references for a header, a search view, a type selector, a
 * share-accounts button, a recycler list, a placeholder group of icon, title and text, and a
 * floating action button. inflate creates the tree and delegates to bind. bind checks each id in
 * order, turns the header view into a FolderHeaderBinding, and builds the instance only when all
 * ten lookups succeed. Any failure ends in one exception naming the first absent id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.RecipeSearchView;
import com.dorrolio.RecipeTypeSelector;
import com.dorrolio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the folder screen: header, search, type selector, the recipe grid or its placeholder, and the create button.
 */
public final class FragmentFolderBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * A nested binding over the header's subtree, which FolderHeaderBinding.bind produces during
     * bind, rather than a raw View.
     */
    public final FolderHeaderBinding header;

    public final RecipeSearchView searchView;

    public final RecipeTypeSelector recipeTypeSelector;

    public final Button shareAccountsButton;

    public final RecyclerView recyclerView;

    /**
     * The placeholder container and its three children are bound like every other view, so bind
     * requires them in the layout whether or not the grid shows content.
     */
    public final LinearLayout missingContentContainer;

    public final ImageView missingContentIcon;

    public final TextView missingContentTitle;

    public final TextView missingContentText;

    public final FloatingActionButton mainActionButton;

    /**
     * Accepts references without validation. Callers that build an instance directly must supply
     * non-null views themselves.
     */
    public FragmentFolderBinding(
            ConstraintLayout rootView,
            FolderHeaderBinding header,
            RecipeSearchView searchView,
            RecipeTypeSelector recipeTypeSelector,
            Button shareAccountsButton,
            RecyclerView recyclerView,
            LinearLayout missingContentContainer,
            ImageView missingContentIcon,
            TextView missingContentTitle,
            TextView missingContentText,
            FloatingActionButton mainActionButton
    ) {
        this.rootView = rootView;
        this.header = header;
        this.searchView = searchView;
        this.recipeTypeSelector = recipeTypeSelector;
        this.shareAccountsButton = shareAccountsButton;
        this.recyclerView = recyclerView;
        this.missingContentContainer = missingContentContainer;
        this.missingContentIcon = missingContentIcon;
        this.missingContentTitle = missingContentTitle;
        this.missingContentText = missingContentText;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand afterwards. Passing attachToParent true with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentFolderBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup leave with one break instead of ten nested
        // ifs. The code after the block runs only on a break, since the success path returns
        // inside it.
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header's own children are bound here, before searchView is checked. Whatever
            // FolderHeaderBinding.bind does on failure happens before the remaining ids are
            // examined.
            FolderHeaderBinding header = FolderHeaderBinding.bind(headerView);
            id = R.id.searchView;
            // RecipeSearchView and RecipeTypeSelector must extend View to be found here. A view
            // with this id but of another class throws ClassCastException at this assignment,
            // because findChildViewById is generic.
            RecipeSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.recipeTypeSelector;
            RecipeTypeSelector recipeTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (recipeTypeSelector == null) {
                break missingId;
            }
            id = R.id.shareAccountsButton;
            Button shareAccountsButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAccountsButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.missingContentContainer;
            LinearLayout missingContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (missingContentContainer == null) {
                break missingId;
            }
            id = R.id.missingContentIcon;
            ImageView missingContentIcon = ViewBindings.findChildViewById(rootView, id);
            if (missingContentIcon == null) {
                break missingId;
            }
            id = R.id.missingContentTitle;
            TextView missingContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (missingContentTitle == null) {
                break missingId;
            }
            id = R.id.missingContentText;
            TextView missingContentText = ViewBindings.findChildViewById(rootView, id);
            if (missingContentText == null) {
                break missingId;
            }
            id = R.id.mainActionButton;
            FloatingActionButton mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // Ten fields follow the root, matching the ten ids checked above in the same order.
            return new FragmentFolderBinding((ConstraintLayout) rootView, header, searchView, recipeTypeSelector, shareAccountsButton, recyclerView, missingContentContainer, missingContentIcon, missingContentTitle, missingContentText, mainActionButton);
        }
        // Example: if missingContentTitle is absent, id still holds R.id.missingContentTitle, and
        // the message ends with its resource name in the form package:id/missingContentTitle.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
