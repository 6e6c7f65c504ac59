/*
 * Holds the five views of a preference_row layout under its LinearLayout root: title, subtitle and
 * description texts, the switch, and its container. inflate always inflates unattached and adds
 * the root to parent only on request. bind then finds each view by id and either builds the
 * binding or throws a NullPointerException naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * One switch row of the preferences screen (preference_row). Taps go to switcherContainer; the
 * switch only shows the value.
 */
public final class PreferenceRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView titleTextView;

    /**
     * Typed as a plain View, so any view type may carry the switcherContainer id.
     */
    public final View switcherContainer;

    public final TextView subtitleTextView;

    /**
     * CompoundButton covers Switch, CheckBox and similar buttons, so the layout may use any of
     * them for switchView.
     */
    public final CompoundButton switchView;

    public final TextView descriptionTextView;

    public PreferenceRowBinding(
            LinearLayout rootView,
            TextView titleTextView,
            View switcherContainer,
            TextView subtitleTextView,
            CompoundButton switchView,
            TextView descriptionTextView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.switcherContainer = switcherContainer;
        this.subtitleTextView = subtitleTextView;
        this.switchView = switchView;
        this.descriptionTextView = descriptionTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is added to it with
     * addView.
     */
    public static PreferenceRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preference_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static PreferenceRowBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // failed. For example, if only descriptionTextView is missing, the first four lookups pass
        // and the message carries that view's resource name.
        missingId: {
            id = R.id.titleTextView;
            // findChildViewById is generic, so no cast is written here, yet a view of the wrong
            // type still fails with ClassCastException at this assignment.
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.switcherContainer;
            View switcherContainer = ViewBindings.findChildViewById(rootView, id);
            if (switcherContainer == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.switchView;
            CompoundButton switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            // Only the root gets an explicit cast, to LinearLayout.
            return new PreferenceRowBinding((LinearLayout) rootView, titleTextView, switcherContainer, subtitleTextView, switchView, descriptionTextView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
