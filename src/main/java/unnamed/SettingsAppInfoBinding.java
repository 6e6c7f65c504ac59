/*
 * Binds the settings_app_info layout. inflate() inflates it and calls bind(), which finds the
 * toolbar and four rows by id in a fixed order and wraps each one in its own binding. When a
 * lookup fails, bind() stops and throws a NullPointerException naming that id, so a returned
 * binding never holds a null row.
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
 * The app info screen (settings_app_info): the toolbar and its four rows.
 */
public final class SettingsAppInfoBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ToolbarBinding toolbar;

    /**
     * aboutUs, privacyPolicy and terms use SettingsRowBinding, while socialPages uses
     * SettingsDescriptionRowBinding, so the view under socialPages must have both a title and a
     * description text.
     */
    public final SettingsRowBinding aboutUs;

    public final SettingsDescriptionRowBinding socialPages;

    public final SettingsRowBinding privacyPolicy;

    public final SettingsRowBinding terms;

    public SettingsAppInfoBinding(
            LinearLayout rootView,
            ToolbarBinding toolbar,
            SettingsRowBinding aboutUs,
            SettingsDescriptionRowBinding socialPages,
            SettingsRowBinding privacyPolicy,
            SettingsRowBinding terms
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.aboutUs = aboutUs;
        this.socialPages = socialPages;
        this.privacyPolicy = privacyPolicy;
        this.terms = terms;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true; parent must
     * then be non-null, or addView throws.
     */
    public static SettingsAppInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsAppInfoBinding bind(View rootView) {
        // Holds the id being searched, so that after a failed lookup the code past the block can
        // name it.
        int id;
        missingId: {
            // Lookups follow field order, and the first missing id is the only one reported: with
            // both aboutUs and terms absent, the message names aboutUs.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.aboutUs;
            View aboutUsView = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsView == null) {
                break missingId;
            }
            SettingsRowBinding aboutUs = SettingsRowBinding.bind(aboutUsView);

            id = R.id.socialPages;
            View socialPagesView = ViewBindings.findChildViewById(rootView, id);
            if (socialPagesView == null) {
                break missingId;
            }
            // The socialPages view is handed to SettingsDescriptionRowBinding.bind, which in turn
            // throws if that row lacks titleText or descriptionText.
            SettingsDescriptionRowBinding socialPages = SettingsDescriptionRowBinding.bind(socialPagesView);

            id = R.id.privacyPolicy;
            View privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyView == null) {
                break missingId;
            }
            SettingsRowBinding privacyPolicy = SettingsRowBinding.bind(privacyPolicyView);

            id = R.id.terms;
            View termsView = ViewBindings.findChildViewById(rootView, id);
            if (termsView == null) {
                break missingId;
            }
            SettingsRowBinding terms = SettingsRowBinding.bind(termsView);

            // All five lookups have succeeded here; the cast requires the layout root to be a
            // LinearLayout, or a ClassCastException is thrown.
            return new SettingsAppInfoBinding((LinearLayout) rootView, toolbar, aboutUs, socialPages, privacyPolicy, terms);
        }
        // Reached only through break missingId; getResourceName converts the failing id into the
        // full resource name shown in the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
