/*
 * Binds the preferences layout, whose root is a LinearLayout rather than a ConstraintLayout, to
 * one toolbar binding and four row bindings. bind finds each included view by id and wraps it at
 * once with ToolbarBinding.bind or PreferenceRowBinding.bind. The fields therefore hold nested
 * bindings rather than raw views. inflate only supplies the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolio.android.R;

/**
 * The preferences screen (fragment_preferences): the toolbar and the four switch rows.
 */
public final class FragmentPreferencesBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ToolbarBinding toolbar;

    /**
     * All four rows share one binding type, so they differ only in the id each was found under.
     */
    public final PreferenceRowBinding screenLockRow;

    public final PreferenceRowBinding recipeOrderRow;

    public final PreferenceRowBinding reminderRow;

    public final PreferenceRowBinding landscapeRow;

    public FragmentPreferencesBinding(
            LinearLayout rootView,
            ToolbarBinding toolbar,
            PreferenceRowBinding screenLockRow,
            PreferenceRowBinding recipeOrderRow,
            PreferenceRowBinding reminderRow,
            PreferenceRowBinding landscapeRow
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.screenLockRow = screenLockRow;
        this.recipeOrderRow = recipeOrderRow;
        this.reminderRow = reminderRow;
        this.landscapeRow = landscapeRow;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentPreferencesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            // Each row is checked and bound before the next id is tried, so a later row is never
            // looked up if an earlier one is missing.
            id = R.id.screenLockRow;
            View screenLockRowView = ViewBindings.findChildViewById(rootView, id);
            if (screenLockRowView == null) {
                break missingId;
            }
            PreferenceRowBinding screenLockRow = PreferenceRowBinding.bind(screenLockRowView);

            id = R.id.recipeOrderRow;
            View recipeOrderRowView = ViewBindings.findChildViewById(rootView, id);
            if (recipeOrderRowView == null) {
                break missingId;
            }
            PreferenceRowBinding recipeOrderRow = PreferenceRowBinding.bind(recipeOrderRowView);

            id = R.id.reminderRow;
            View reminderRowView = ViewBindings.findChildViewById(rootView, id);
            if (reminderRowView == null) {
                break missingId;
            }
            PreferenceRowBinding reminderRow = PreferenceRowBinding.bind(reminderRowView);

            id = R.id.landscapeRow;
            View landscapeRowView = ViewBindings.findChildViewById(rootView, id);
            if (landscapeRowView == null) {
                break missingId;
            }
            PreferenceRowBinding landscapeRow = PreferenceRowBinding.bind(landscapeRowView);

            // The root is cast to LinearLayout, matching getRoot's return type. A different root
            // element throws ClassCastException.
            return new FragmentPreferencesBinding((LinearLayout) rootView, toolbar, screenLockRow, recipeOrderRow, reminderRow, landscapeRow);
        }
        // id holds the last id assigned; for example, it is R.id.reminderRow when the toolbar and
        // the first two rows exist but the reminder row does not.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
