/*
 * Binds the settings_access layout to typed fields. inflate() inflates the layout and passes its
 * root to bind(), which finds both containers by id and wraps them with the root. If the layout
 * lacks either id, bind() throws rather than returning a binding with a null container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The plan block of the settings menu (settings_access): the premium and the free-plan containers,
 * one shown at a time.
 */
public final class SettingsAccessBinding implements ViewBinding {

    public final ConstraintLayout parent;

    public final View premiumContainer;

    public final View trialContainer;

    public SettingsAccessBinding(
            ConstraintLayout parent,
            View premiumContainer,
            View trialContainer
    ) {
        this.parent = parent;
        this.premiumContainer = premiumContainer;
        this.trialContainer = trialContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.parent;
    }

    public static SettingsAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand only when asked, so the root is never attached
        // twice; parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.settings_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsAccessBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.premiumContainer;
            View premiumContainer = ViewBindings.findChildViewById(rootView, id);
            if (premiumContainer == null) {
                break missingId;
            }

            id = R.id.trialContainer;
            View trialContainer = ViewBindings.findChildViewById(rootView, id);
            if (trialContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            return new SettingsAccessBinding((ConstraintLayout) rootView, premiumContainer, trialContainer);
        }
        // Reached only through break missingId, with id still holding the lookup that failed;
        // getResourceName turns it into the readable name the exception reports.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
