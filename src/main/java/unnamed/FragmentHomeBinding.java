/*
 * Maps the home layout onto fields: an inset view, search and menu icons, a SmartRefreshLayout
 * with its ClassicsHeader, a RecyclerView and a floating action button. Either inflate or a caller
 * holding an existing view tree reaches bind. bind verifies the seven children in turn before
 * constructing the binding, and getRoot then exposes the ConstraintLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the home screen: the header icons, the folder grid under a pull-to-refresh layout, and the create button.
 */
public final class FragmentHomeBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so no cast can fail for it, and any view class under this id is
     * accepted.
     */
    public final View insetView;

    public final ImageView searchImageView;

    public final ImageView menuImageView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Looked up from rootView by id like the others, not from refreshLayout, so it only has to sit
     * somewhere beneath the root.
     */
    public final ClassicsHeader refreshHeaderContainer;

    public final RecyclerView recyclerView;

    public final FloatingActionButton mainActionButton;

    /**
     * No checks here. The non-null guarantee comes only from bind.
     */
    public FragmentHomeBinding(
            ConstraintLayout rootView,
            View insetView,
            ImageView searchImageView,
            ImageView menuImageView,
            SmartRefreshLayout refreshLayout,
            ClassicsHeader refreshHeaderContainer,
            RecyclerView recyclerView,
            FloatingActionButton mainActionButton
    ) {
        this.rootView = rootView;
        this.insetView = insetView;
        this.searchImageView = searchImageView;
        this.menuImageView = menuImageView;
        this.refreshLayout = refreshLayout;
        this.refreshHeaderContainer = refreshHeaderContainer;
        this.recyclerView = recyclerView;
        this.mainActionButton = mainActionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflater uses parent only to build layout parameters.
        // When attachToParent is true, addView attaches the root, and that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // Each step assigns id first and breaks on null. So when control reaches the code after
        // this block, id always equals the id of the lookup that failed.
        missingId: {
            id = R.id.insetView;
            View insetView = ViewBindings.findChildViewById(rootView, id);
            if (insetView == null) {
                break missingId;
            }
            id = R.id.searchImageView;
            ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchImageView == null) {
                break missingId;
            }
            id = R.id.menuImageView;
            ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
            if (menuImageView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.refreshHeaderContainer;
            ClassicsHeader refreshHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderContainer == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.mainActionButton;
            FloatingActionButton mainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (mainActionButton == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned a view. The cast needs the layout's
            // root element to be a ConstraintLayout.
            return new FragmentHomeBinding((ConstraintLayout) rootView, insetView, searchImageView, menuImageView, refreshLayout, refreshHeaderContainer, recyclerView, mainActionButton);
        }
        // For example, a layout lacking the refresh header leaves id at
        // R.id.refreshHeaderContainer, and the exception message carries that resource's full
        // name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
