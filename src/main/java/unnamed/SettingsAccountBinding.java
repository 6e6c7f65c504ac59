/*
 * Binds the settings_account layout. inflate() inflates it and calls bind(), which looks up
 * thirteen child views in a fixed order, wraps each included row in its own binding
 * (ToolbarBinding, SettingsItemBinding, SettingsRowBinding or SubscriptionBinding) and keeps the
 * two containers as plain views. Before each lookup, id is set to the id being searched. When a
 * lookup fails, the block is left and that id's resource name goes into a NullPointerException, so
 * a returned binding has no null child field.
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
 * The account screen (settings_account): rows for a signed-out user in unauthorizedContainer, rows
 * for a signed-in user in authorizedContainer.
 */
public final class SettingsAccountBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ToolbarBinding toolbar;

    /**
     * The rows are looked up from the root, not from this container, so moving a row into the
     * other container in the layout changes nothing in this class.
     */
    public final View unauthorizedContainer;

    public final SettingsItemBinding loginRow;

    public final SettingsItemBinding createAccountRow;

    /**
     * restoreRow, logoutRow and deleteAccountRow use SettingsRowBinding, while the other rows use
     * SettingsItemBinding; the view under each id must match the binding class chosen for it.
     */
    public final SettingsRowBinding restoreRow;

    public final View authorizedContainer;

    public final SettingsItemBinding emailRow;

    /**
     * The whole subscription block is reached through SubscriptionBinding, not through its inner
     * views.
     */
    public final SubscriptionBinding subscription;

    public final SettingsItemBinding manageSubscriptionsRow;

    public final SettingsItemBinding restoreTextRow;

    public final SettingsItemBinding syncRow;

    public final SettingsRowBinding logoutRow;

    public final SettingsRowBinding deleteAccountRow;

    public SettingsAccountBinding(
            ConstraintLayout rootView,
            ToolbarBinding toolbar,
            View unauthorizedContainer,
            SettingsItemBinding loginRow,
            SettingsItemBinding createAccountRow,
            SettingsRowBinding restoreRow,
            View authorizedContainer,
            SettingsItemBinding emailRow,
            SubscriptionBinding subscription,
            SettingsItemBinding manageSubscriptionsRow,
            SettingsItemBinding restoreTextRow,
            SettingsItemBinding syncRow,
            SettingsRowBinding logoutRow,
            SettingsRowBinding deleteAccountRow
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.unauthorizedContainer = unauthorizedContainer;
        this.loginRow = loginRow;
        this.createAccountRow = createAccountRow;
        this.restoreRow = restoreRow;
        this.authorizedContainer = authorizedContainer;
        this.emailRow = emailRow;
        this.subscription = subscription;
        this.manageSubscriptionsRow = manageSubscriptionsRow;
        this.restoreTextRow = restoreTextRow;
        this.syncRow = syncRow;
        this.logoutRow = logoutRow;
        this.deleteAccountRow = deleteAccountRow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true; parent must
     * then be non-null.
     */
    public static SettingsAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view in turn; the first one missing is named in the exception.
     */
    public static SettingsAccountBinding bind(View rootView) {
        // Declared outside the labelled block so the code after it can still read the last id
        // tried.
        int id;
        missingId: {
            // Lookups run in field order, and the first failure decides the message: with both
            // toolbar and loginRow missing, only toolbar is reported.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Each nested bind runs only after its view was found, so ToolbarBinding.bind and the
            // row binds below never receive null.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            // Containers are kept as plain Views with no nested binding of their own.
            id = R.id.unauthorizedContainer;
            View unauthorizedContainer = ViewBindings.findChildViewById(rootView, id);
            if (unauthorizedContainer == null) {
                break missingId;
            }

            id = R.id.loginRow;
            View loginRowView = ViewBindings.findChildViewById(rootView, id);
            if (loginRowView == null) {
                break missingId;
            }
            SettingsItemBinding loginRow = SettingsItemBinding.bind(loginRowView);

            id = R.id.createAccountRow;
            View createAccountRowView = ViewBindings.findChildViewById(rootView, id);
            if (createAccountRowView == null) {
                break missingId;
            }
            SettingsItemBinding createAccountRow = SettingsItemBinding.bind(createAccountRowView);

            id = R.id.restoreRow;
            View restoreRowView = ViewBindings.findChildViewById(rootView, id);
            if (restoreRowView == null) {
                break missingId;
            }
            SettingsRowBinding restoreRow = SettingsRowBinding.bind(restoreRowView);

            id = R.id.authorizedContainer;
            View authorizedContainer = ViewBindings.findChildViewById(rootView, id);
            if (authorizedContainer == null) {
                break missingId;
            }

            id = R.id.emailRow;
            View emailRowView = ViewBindings.findChildViewById(rootView, id);
            if (emailRowView == null) {
                break missingId;
            }
            SettingsItemBinding emailRow = SettingsItemBinding.bind(emailRowView);

            id = R.id.subscription;
            View subscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionView == null) {
                break missingId;
            }
            SubscriptionBinding subscription = SubscriptionBinding.bind(subscriptionView);

            id = R.id.manageSubscriptionsRow;
            View manageSubscriptionsRowView = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionsRowView == null) {
                break missingId;
            }
            SettingsItemBinding manageSubscriptionsRow = SettingsItemBinding.bind(manageSubscriptionsRowView);

            id = R.id.restoreTextRow;
            View restoreTextRowView = ViewBindings.findChildViewById(rootView, id);
            if (restoreTextRowView == null) {
                break missingId;
            }
            SettingsItemBinding restoreTextRow = SettingsItemBinding.bind(restoreTextRowView);

            id = R.id.syncRow;
            View syncRowView = ViewBindings.findChildViewById(rootView, id);
            if (syncRowView == null) {
                break missingId;
            }
            SettingsItemBinding syncRow = SettingsItemBinding.bind(syncRowView);

            id = R.id.logoutRow;
            View logoutRowView = ViewBindings.findChildViewById(rootView, id);
            if (logoutRowView == null) {
                break missingId;
            }
            SettingsRowBinding logoutRow = SettingsRowBinding.bind(logoutRowView);

            id = R.id.deleteAccountRow;
            View deleteAccountRowView = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountRowView == null) {
                break missingId;
            }
            SettingsRowBinding deleteAccountRow = SettingsRowBinding.bind(deleteAccountRowView);

            // All thirteen lookups have succeeded here; the cast requires the layout root to be a
            // ConstraintLayout.
            return new SettingsAccountBinding((ConstraintLayout) rootView, toolbar, unauthorizedContainer, loginRow, createAccountRow, restoreRow, authorizedContainer, emailRow, subscription, manageSubscriptionsRow, restoreTextRow, syncRow, logoutRow, deleteAccountRow);
        }
        // Reached only through break missingId. For example, if the sync row is missing, id holds
        // R.id.syncRow and the exception carries that id's full resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
