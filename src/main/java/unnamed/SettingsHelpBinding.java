/*
 * Binds the settings_help layout to typed fields for a toolbar and four rows. inflate builds the
 * view tree without attaching it, adds it to the parent only on request, then hands the root to
 * bind. bind resolves each child by ID and wraps it in that child's own binding. The root must be
 * a LinearLayout because bind casts it. A missing child ends bind with a NullPointerException
 * naming that ID's resource.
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
 * The help screen (settings_help): the toolbar and its four rows.
 */
public final class SettingsHelpBinding implements ViewBinding {

    /**
     * The inflated settings_help root; getRoot returns this same view.
     */
    public final LinearLayout rootView;

    public final ToolbarBinding toolbar;

    public final SettingsRowBinding tutorials;

    public final SettingsRowBinding faqs;

    /**
     * Unlike the other three rows, this one uses the description-row binding, so its layout must
     * match SettingsDescriptionRowBinding.
     */
    public final SettingsDescriptionRowBinding contactUs;

    public final SettingsRowBinding sendLogs;

    public SettingsHelpBinding(
            LinearLayout rootView,
            ToolbarBinding toolbar,
            SettingsRowBinding tutorials,
            SettingsRowBinding faqs,
            SettingsDescriptionRowBinding contactUs,
            SettingsRowBinding sendLogs
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tutorials = tutorials;
        this.faqs = faqs;
        this.contactUs = contactUs;
        this.sendLogs = sendLogs;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingsHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means the call returns the layout's own root rather
        // than the parent, so bind always receives the settings_help view.
        View root = inflater.inflate(R.layout.settings_help, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsHelpBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID before searching, so a break out of this labeled block leaves
        // id set to the first missing view, which the code after the block reports.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.tutorials;
            View tutorialsView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialsView == null) {
                break missingId;
            }
            SettingsRowBinding tutorials = SettingsRowBinding.bind(tutorialsView);

            id = R.id.faqs;
            View faqsView = ViewBindings.findChildViewById(rootView, id);
            if (faqsView == null) {
                break missingId;
            }
            SettingsRowBinding faqs = SettingsRowBinding.bind(faqsView);

            id = R.id.contactUs;
            View contactUsView = ViewBindings.findChildViewById(rootView, id);
            if (contactUsView == null) {
                break missingId;
            }
            SettingsDescriptionRowBinding contactUs = SettingsDescriptionRowBinding.bind(contactUsView);

            id = R.id.sendLogs;
            View sendLogsView = ViewBindings.findChildViewById(rootView, id);
            if (sendLogsView == null) {
                break missingId;
            }
            SettingsRowBinding sendLogs = SettingsRowBinding.bind(sendLogsView);

            // If the layout root is not a LinearLayout, this cast throws ClassCastException even
            // when every child was found.
            return new SettingsHelpBinding((LinearLayout) rootView, toolbar, tutorials, faqs, contactUs, sendLogs);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
