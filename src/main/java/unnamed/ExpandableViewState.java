/*
 * Tracks an expanded flag and a component id hint for a view that is also an ExpandableWidget. It
 * saves both to a Bundle and restores them from one, and after restoring an expanded state it asks
 * a CoordinatorLayout parent to refresh the views that depend on this one.
 */
package unnamed;

import com.google.android.material.expandable.ExpandableWidget;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableViewState {
    public final View view;
    public boolean expanded;
    public int expandedComponentIdHint;

    public ExpandableViewState(ExpandableWidget expandableWidget) {
        this.expanded = false;
        this.expandedComponentIdHint = 0;
        // The widget must also be a View, or this cast throws ClassCastException.
        view = (View) expandableWidget;
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandedComponentIdHint(int i) {
        expandedComponentIdHint = i;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys restore as collapsed with hint 0.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            refreshCoordinatorLayout();
        }
    }

    public final void refreshCoordinatorLayout() {
        // With no parent, or a parent that is not a CoordinatorLayout, nothing happens.
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }
}
