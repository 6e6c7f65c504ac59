/*
 * Gathers the discovery layout's views into final fields: the root, a toolbar row with five icons
 * and a save label, a progress bar and the web view. inflate creates the tree, attaches it if
 * asked, and passes the root to bind. bind looks up the nine children in a fixed order and calls
 * the constructor only once all are found, so a binding obtained through bind never holds null
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The discovery tab: a toolbar with back, forward, home, the view mode buttons and save, over
 * the web view.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * The toolbar here is a plain LinearLayout found by id, unlike the screens that wrap their
     * toolbar in a ToolbarBinding.
     */
    public final LinearLayout toolbar;

    public final ImageView backImageView;

    public final ImageView forwardImageView;

    public final ImageView homeImageView;

    public final ImageView discoveryViewModeImageView;

    public final ImageView searchViewModeImageView;

    public final TextView saveTextView;

    public final ProgressBar progressBar;

    public final WebView webView;

    /**
     * Stores the references as given, with no null checks. A missing view is caught only when the
     * instance comes from bind.
     */
    public FragmentDiscoveryBinding(
            ConstraintLayout rootView,
            LinearLayout toolbar,
            ImageView backImageView,
            ImageView forwardImageView,
            ImageView homeImageView,
            ImageView discoveryViewModeImageView,
            ImageView searchViewModeImageView,
            TextView saveTextView,
            ProgressBar progressBar,
            WebView webView
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backImageView = backImageView;
        this.forwardImageView = forwardImageView;
        this.homeImageView = homeImageView;
        this.discoveryViewModeImageView = discoveryViewModeImageView;
        this.searchViewModeImageView = searchViewModeImageView;
        this.saveTextView = saveTextView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters here. Attachment happens through addView, so
        // the root is first inflated detached.
        View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentDiscoveryBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup. When a lookup returns null and the break jumps
        // past the return, id still names the missing view; for example, a layout without the save
        // label exits with id equal to R.id.saveTextView.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById is generic, so a view under this id that is not a LinearLayout
            // fails the implicit cast with ClassCastException instead of yielding null.
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.backImageView;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.forwardImageView;
            ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
            if (forwardImageView == null) {
                break missingId;
            }
            id = R.id.homeImageView;
            ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
            if (homeImageView == null) {
                break missingId;
            }
            id = R.id.discoveryViewModeImageView;
            ImageView discoveryViewModeImageView = ViewBindings.findChildViewById(rootView, id);
            if (discoveryViewModeImageView == null) {
                break missingId;
            }
            id = R.id.searchViewModeImageView;
            ImageView searchViewModeImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchViewModeImageView == null) {
                break missingId;
            }
            id = R.id.saveTextView;
            TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
            if (saveTextView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout. A layout whose root is another type throws
            // ClassCastException here, even though all its children were found.
            return new FragmentDiscoveryBinding((ConstraintLayout) rootView, toolbar, backImageView, forwardImageView, homeImageView, discoveryViewModeImageView, searchViewModeImageView, saveTextView, progressBar, webView);
        }
        // getResourceName gives the full package:id/entry form, so the message identifies the
        // exact id that was absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
