/*
 * Turns the fragment_settings layout into typed fields. inflate builds the tree and passes it to
 * bind, which looks up twelve views in a fixed order. bind keeps the toolbar and the version label
 * as plain views and wraps each of the ten rows in a nested binding: one uses
 * SettingsAccessBinding, the other nine SettingsItemBinding. It returns only when every lookup
 * succeeds; the first missing id ends it with a NullPointerException that names it. The root is a
 * LinearLayout, not a ConstraintLayout as on the other screens.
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
 * The settings menu (fragment_settings): the toolbar, the plan block, the rows and the version
 * label.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * The toolbar is kept as a plain View with no nested binding, so its inner views are not
     * reachable through this class.
     */
    public final View toolbar;

    /**
     * This row has its own binding type, while the nine rows after it share SettingsItemBinding.
     */
    public final SettingsAccessBinding premiumRow;

    public final SettingsItemBinding accountRow;

    public final SettingsItemBinding shareRow;

    public final SettingsItemBinding categoriesRow;

    public final SettingsItemBinding preferencesRow;

    public final SettingsItemBinding webVersionRow;

    public final SettingsItemBinding helpRow;

    public final SettingsItemBinding rateRow;

    public final SettingsItemBinding likeRow;

    public final SettingsItemBinding aboutRow;

    public final TextView versionLabel;

    /**
     * Nine of the parameters have the same type, so swapping two of them in the call in bind
     * compiles without error and binds the wrong rows; keep that call in this order.
     */
    public FragmentSettingsBinding(
            LinearLayout rootView,
            View toolbar,
            SettingsAccessBinding premiumRow,
            SettingsItemBinding accountRow,
            SettingsItemBinding shareRow,
            SettingsItemBinding categoriesRow,
            SettingsItemBinding preferencesRow,
            SettingsItemBinding webVersionRow,
            SettingsItemBinding helpRow,
            SettingsItemBinding rateRow,
            SettingsItemBinding likeRow,
            SettingsItemBinding aboutRow,
            TextView versionLabel
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.premiumRow = premiumRow;
        this.accountRow = accountRow;
        this.shareRow = shareRow;
        this.categoriesRow = categoriesRow;
        this.preferencesRow = preferencesRow;
        this.webVersionRow = webVersionRow;
        this.helpRow = helpRow;
        this.rateRow = rateRow;
        this.likeRow = likeRow;
        this.aboutRow = aboutRow;
        this.versionLabel = versionLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the root take layout params from parent without attaching it; addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static FragmentSettingsBinding bind(View rootView) {
        int id;
        // Every break leaves id at the lookup that failed. If all rows up to helpRow are found but
        // rateRow is missing, id is R.id.rateRow, the rows after it are never looked up, and the
        // error names that id.
        missingId: {
            id = R.id.toolbar;
            // Only found and checked, never wrapped; the plain View goes straight into the
            // constructor.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.premiumRow;
            View premiumRowView = ViewBindings.findChildViewById(rootView, id);
            if (premiumRowView == null) {
                break missingId;
            }
            // Each row's nested binding is built before the next id is tried, so its own lookups
            // run at this point in the order.
            SettingsAccessBinding premiumRow = SettingsAccessBinding.bind(premiumRowView);

            id = R.id.accountRow;
            View accountRowView = ViewBindings.findChildViewById(rootView, id);
            if (accountRowView == null) {
                break missingId;
            }
            SettingsItemBinding accountRow = SettingsItemBinding.bind(accountRowView);

            id = R.id.shareRow;
            View shareRowView = ViewBindings.findChildViewById(rootView, id);
            if (shareRowView == null) {
                break missingId;
            }
            SettingsItemBinding shareRow = SettingsItemBinding.bind(shareRowView);

            id = R.id.categoriesRow;
            View categoriesRowView = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRowView == null) {
                break missingId;
            }
            SettingsItemBinding categoriesRow = SettingsItemBinding.bind(categoriesRowView);

            id = R.id.preferencesRow;
            View preferencesRowView = ViewBindings.findChildViewById(rootView, id);
            if (preferencesRowView == null) {
                break missingId;
            }
            SettingsItemBinding preferencesRow = SettingsItemBinding.bind(preferencesRowView);

            id = R.id.webVersionRow;
            View webVersionRowView = ViewBindings.findChildViewById(rootView, id);
            if (webVersionRowView == null) {
                break missingId;
            }
            SettingsItemBinding webVersionRow = SettingsItemBinding.bind(webVersionRowView);

            id = R.id.helpRow;
            View helpRowView = ViewBindings.findChildViewById(rootView, id);
            if (helpRowView == null) {
                break missingId;
            }
            SettingsItemBinding helpRow = SettingsItemBinding.bind(helpRowView);

            id = R.id.rateRow;
            View rateRowView = ViewBindings.findChildViewById(rootView, id);
            if (rateRowView == null) {
                break missingId;
            }
            SettingsItemBinding rateRow = SettingsItemBinding.bind(rateRowView);

            id = R.id.likeRow;
            View likeRowView = ViewBindings.findChildViewById(rootView, id);
            if (likeRowView == null) {
                break missingId;
            }
            SettingsItemBinding likeRow = SettingsItemBinding.bind(likeRowView);

            id = R.id.aboutRow;
            View aboutRowView = ViewBindings.findChildViewById(rootView, id);
            if (aboutRowView == null) {
                break missingId;
            }
            SettingsItemBinding aboutRow = SettingsItemBinding.bind(aboutRowView);

            id = R.id.versionLabel;
            // The generic result is cast on assignment, so a view under this id that is not a
            // TextView throws ClassCastException.
            TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
            if (versionLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, toolbar, premiumRow, accountRow, shareRow, categoriesRow, preferencesRow, webVersionRow, helpRow, rateRow, likeRow, aboutRow, versionLabel);
        }
        // getResourceName gives the full resource name, including the package and id type, that is
        // added to the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
