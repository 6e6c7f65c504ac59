/*
 * Renders the account settings screen and connects its rows to SettingsAccountPresenter, which
 * drives the screen back through the SettingsAccountView callbacks this fragment implements.
 * onCreateView inflates and stores the binding, then onViewCreated gives each row its label and
 * click handler and, last, asks the presenter to update the view state. Row clicks either forward
 * to a presenter method or navigate directly from the fragment. Dialog answers come back by two
 * routes: action dialogs through onActionDialogResult, keyed by a source string, and the
 * change-email dialog through a child FragmentManager result listener keyed by the
 * SelectAccountTag string.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsDestinations;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntentUtils;
import kotlin.collections.CollectionsKt;
import unnamed.SettingsAccountBinding;
import unnamed.SettingsAccountPresenter;
import unnamed.SettingsAccountView;
import unnamed.SettingsItemBinding;
import unnamed.SettingsRowBinding;
import kotlin.text.StringsKt;
import unnamed.SubscriptionBinding;
import unnamed.ToolbarBinding;
import kotlin.Unit;
import unnamed.UiExtensions;

/**
 * Serves both as the host that receives action-dialog results and as the view its presenter talks
 * to; the presenter field is inherited from the base class, not declared here.
 */
public final class SettingsAccountFragment extends BaseActionDialogHostFragment<SettingsAccountView, SettingsAccountPresenter> implements SettingsAccountView {
    /**
     * Set in onCreateView and read by every setup and show method. Each read checks for null first
     * and throws UninitializedPropertyAccessException, so calling those methods before the view is
     * created fails with that exception rather than a NullPointerException.
     */
    public SettingsAccountBinding binding;

    /**
     * The "Logout" dialog's action button means different things depending on the local recipes.
     * With none it is "Log out anyway" and logs out; otherwise it is "Sync" and runs a sync. Any
     * other source string is ignored.
     */
    private final void handleActionResult(String str) {
        if (TextUtils.equals(str, "Logout")) {
            if (this.presenter.hasNoRecipes()) {
                this.presenter.onLogoutConfirmed();
            } else {
                this.presenter.onSyncClicked();
            }
        }
    }

    /**
     * The "Logout" dialog's middle button logs out only when there are local recipes, where it
     * reads "Log out anyway". With no recipes it reads "Cancel" and does nothing, so this handler
     * and handleActionResult must change together.
     */
    private final void handleCancelAction(String str) {
        if (TextUtils.equals(str, "Logout") && !this.presenter.hasNoRecipes()) {
            this.presenter.onLogoutConfirmed();
        }
    }

    /**
     * Only results whose key equals the SelectAccountTag string are handled; Intrinsics.areEqual
     * compares the strings null-safely. That key is the one registered in onCreate and passed to
     * the dialog in showChangeEmailDialog, and the chosen action is stored as an int under the
     * same key, mapped to an AccountActionType by its position in getEntries.
     */
    private final void handleDialogResult(String str, Bundle bundle) {
        if (Intrinsics.areEqual((Object) str, (Object) DialogTag.SelectAccountTag.INSTANCE.getTag())) {
            // Bundle.getInt returns 0 when the key is absent, so a result without a value selects
            // the first entry of getEntries.
            int i = bundle.getInt(str);
            // getOrNull returns null instead of throwing for an index outside the list, for
            // example -1.
            AccountDialogs.AccountActionType accountActionType = (AccountDialogs.AccountActionType) CollectionsKt.getOrNull(AccountDialogs.AccountActionType.getEntries(), i);
            // An unknown index is treated like Cancel
            if (accountActionType == null) {
                UiExtensions.noOp();
                return;
            }
            switch (accountActionType) {
                case Cancel:
                    UiExtensions.noOp();
                    return;
                case ChangeEmail:
                    this.presenter.onChangeEmailClicked();
                    return;
                // Any constant not listed above ends in NoWhenBranchMatchedException, so a new
                // action type needs its own case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Sets the toolbar title from a resource and makes the back arrow call the presenter's
     * onBackClicked through a haptic click listener.
     */
    private final void initializeToolbar() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        ToolbarBinding toolbarBinding = settingsAccountBinding.toolbar;
        toolbarBinding.titleTextView.setText(getString(R.string.account));
        ImageView imageView = toolbarBinding.backImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "backImageView");
        UiExtensions.setOnClickWithHaptic((View) imageView, () -> onBackClicked(this));
    }

    /**
     * Each static click helper returns Unit.INSTANCE so the lambda handed to setOnClickWithHaptic
     * fits a Kotlin function type that returns Unit.
     */
    public static final Unit onBackClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onBackClicked();
        return Unit.INSTANCE;
    }

    @Override
    public void navigateToAccountDetails() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.accountDetails(), null);
    }

    private final void navigateToPremium() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.premium(), null);
    }

    /**
     * Opens the store's subscription page with an ACTION_VIEW intent; setPackage restricts the
     * intent to that single package, so no browser or chooser is offered as an alternative.
     */
    public final void openSubscriptionManagement() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    /**
     * The setup methods below share one pattern: read the binding, set the row title, and attach a
     * haptic click listener that calls a static helper. They differ in which binding row they use,
     * whether the title comes from a resource, and whether the listener sits on the row's parent
     * layout or only on its title text.
     */
    public final void setupCreateAccountRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.createAccountRow;
        settingsItemBinding.titleTextView.setText(getString(R.string.create_account));
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onCreateAccountClicked(this));
    }

    // The presenter's onDeleteAccountClicked opens navigateToConfirmation, the sign-up screen.
    public static final Unit onCreateAccountClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onDeleteAccountClicked();
        return Unit.INSTANCE;
    }

    public final void setupDeleteAccountRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsRowBinding settingsRowBinding = settingsAccountBinding.deleteAccountRow;
        settingsRowBinding.titleTextView.setText(getString(R.string.settings_account_label_delete_account));
        // 8 is View.GONE, so the divider under this row takes no space at all.
        settingsRowBinding.bottomDivider.setVisibility(8);
        TextView textView = settingsRowBinding.titleTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "titleTextView");
        // The listener is on titleTextView rather than a parent layout, so only taps on the label
        // itself trigger it.
        UiExtensions.setOnClickWithHaptic((View) textView, () -> onDeleteAccountClicked(this));
    }

    // The presenter's handler for this row, onLogoutDismissed, does nothing.
    public static final Unit onDeleteAccountClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onLogoutDismissed();
        return Unit.INSTANCE;
    }

    public final void setupEmailRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.emailRow;
        // The title starts empty; showUser later fills it with the user's auth id, or an empty
        // string when there is none.
        settingsItemBinding.titleTextView.setText("");
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onEmailClicked(this));
    }

    public static final Unit onEmailClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onAuthIdClicked();
        return Unit.INSTANCE;
    }

    public final void setupLoginRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.loginRow;
        settingsItemBinding.titleTextView.setText(getString(R.string.login_settings));
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onLoginClicked(this));
    }

    public static final Unit onLoginClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onEditProfileClicked();
        return Unit.INSTANCE;
    }

    public final void setupLogoutRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsRowBinding settingsRowBinding = settingsAccountBinding.logoutRow;
        settingsRowBinding.titleTextView.setText(getString(R.string.logout_title));
        TextView textView = settingsRowBinding.titleTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "titleTextView");
        // As with the delete row, the listener is attached to the title text view only.
        UiExtensions.setOnClickWithHaptic((View) textView, () -> onLogoutClicked(this));
    }

    public static final Unit onLogoutClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onLogoutClicked();
        return Unit.INSTANCE;
    }

    public final void setupManageSubscriptionsRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.manageSubscriptionsRow;
        settingsItemBinding.titleTextView.setText(getString(R.string.settings_account_label_manage_subscriptions));
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onManageSubscriptionsClicked(this));
    }

    /**
     * Opens the subscription page directly from the fragment without calling the presenter, unlike
     * most rows on this screen.
     */
    public static final Unit onManageSubscriptionsClicked(SettingsAccountFragment settingsAccountFragment) {
        settingsAccountFragment.openSubscriptionManagement();
        return Unit.INSTANCE;
    }

    public final void setupRestoreRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsRowBinding settingsRowBinding = settingsAccountBinding.restoreRow;
        settingsRowBinding.titleTextView.setText(getString(R.string.restore_text));
        // Like the delete row, the restore row hides its bottom divider with View.GONE.
        settingsRowBinding.bottomDivider.setVisibility(8);
        ConstraintLayout constraintLayout = settingsRowBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onRestoreClicked(this));
    }

    /**
     * restoreRow and restoreTextRow both end in the presenter's onSubscriptionClicked, so the two
     * rows behave the same.
     */
    public static final Unit onRestoreClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onSubscriptionClicked();
        return Unit.INSTANCE;
    }

    public final void setupRestoreTextRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.restoreTextRow;
        settingsItemBinding.titleTextView.setText(getString(R.string.restore_text));
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onRestoreTextClicked(this));
    }

    public static final Unit onRestoreTextClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onSubscriptionClicked();
        return Unit.INSTANCE;
    }

    /**
     * Writes the free-plan title and description as defaults; whenever showAccessState runs, it
     * overwrites these same views.
     */
    public final void setupSubscriptionRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SubscriptionBinding subscriptionBinding = settingsAccountBinding.subscription;
        subscriptionBinding.titleTextView.setText(getString(R.string.settings_account_title_subscription_free));
        subscriptionBinding.descriptionTextView.setText(getString(R.string.settings_account_description_subscription_free));
        ConstraintLayout constraintLayout = subscriptionBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onSubscriptionClicked(this));
    }

    /**
     * Goes to the premium destination directly rather than through the presenter.
     */
    public static final Unit onSubscriptionClicked(SettingsAccountFragment settingsAccountFragment) {
        settingsAccountFragment.navigateToPremium();
        return Unit.INSTANCE;
    }

    public final void setupSyncRow() {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SettingsItemBinding settingsItemBinding = settingsAccountBinding.syncRow;
        settingsItemBinding.titleTextView.setText(getString(R.string.sync_now));
        ConstraintLayout constraintLayout = settingsItemBinding.parent;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parent");
        UiExtensions.setOnClickWithHaptic((View) constraintLayout, () -> onSyncClicked(this));
    }

    /**
     * This is the same presenter method that handleActionResult calls for the "Logout" source when
     * hasNoRecipes is false.
     */
    public static final Unit onSyncClicked(SettingsAccountFragment settingsAccountFragment) {
        ((SettingsAccountPresenter) settingsAccountFragment.presenter).onSyncClicked();
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the invitation dialog's OK button; the View argument is not used.
     */
    public static final void dismissInvitationDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void navigateToConfirmation() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.confirmation(), null);
    }

    @Override
    public void navigateToPlans() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.plans(), null);
    }

    /**
     * Each branch sets the texts and shows only the views it needs: None shows the description and
     * action image, LifetimePlan shows only the check mark, and PremiumPlan shows the description
     * and the check mark.
     */
    @Override
    public void showAccessState(AccessState accessState) {
        Intrinsics.checkNotNullParameter(accessState, "state");
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        SubscriptionBinding subscriptionBinding = settingsAccountBinding.subscription;
        // All three optional views are hidden first (8 is View.GONE), so every branch starts from
        // the same state regardless of what an earlier call displayed.
        View imageView = subscriptionBinding.actionImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "actionImageView");
        imageView.setVisibility(8);
        TextView textView = subscriptionBinding.descriptionTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "descriptionTextView");
        textView.setVisibility(8);
        View imageView2 = subscriptionBinding.checkedView;
        Intrinsics.checkNotNullExpressionValue(imageView2, "checkedView");
        imageView2.setVisibility(8);
        if (accessState instanceof AccessState.None) {
            subscriptionBinding.titleTextView.setText(getString(R.string.settings_account_title_subscription_free));
            subscriptionBinding.descriptionTextView.setText(getString(R.string.settings_account_description_subscription_free));
            TextView textView2 = subscriptionBinding.descriptionTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "descriptionTextView");
            textView2.setVisibility(0);
            View imageView3 = subscriptionBinding.actionImageView;
            Intrinsics.checkNotNullExpressionValue(imageView3, "actionImageView");
            imageView3.setVisibility(0);
            View imageView4 = subscriptionBinding.checkedView;
            Intrinsics.checkNotNullExpressionValue(imageView4, "checkedView");
            imageView4.setVisibility(8);
        } else if (accessState instanceof AccessState.LifetimePlan) {
            subscriptionBinding.titleTextView.setText(getString(R.string.settings_account_title_subscription_premium_lifetime));
            subscriptionBinding.descriptionTextView.setText("");
            TextView textView3 = subscriptionBinding.descriptionTextView;
            Intrinsics.checkNotNullExpressionValue(textView3, "descriptionTextView");
            textView3.setVisibility(8);
            View imageView5 = subscriptionBinding.actionImageView;
            Intrinsics.checkNotNullExpressionValue(imageView5, "actionImageView");
            imageView5.setVisibility(8);
            View imageView6 = subscriptionBinding.checkedView;
            Intrinsics.checkNotNullExpressionValue(imageView6, "checkedView");
            imageView6.setVisibility(0);
        } else if (accessState instanceof AccessState.PremiumPlan) {
            subscriptionBinding.titleTextView.setText(getString(R.string.settings_account_title_subscription_premium));
            String string = getString(R.string.settings_account_description_subscription_premium);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // StringsKt.replace with ignoreCase false swaps every exact "#REPLACEMENT" in the
            // resource text for getExpiredAt(); for example "A #REPLACEMENT B" with expiredAt "X"
            // becomes "A X B". Text without the marker is shown unchanged.
            subscriptionBinding.descriptionTextView.setText(StringsKt.replace(string, "#REPLACEMENT", ((AccessState.PremiumPlan) accessState).getExpiredAt(), false));
            TextView textView4 = subscriptionBinding.descriptionTextView;
            Intrinsics.checkNotNullExpressionValue(textView4, "descriptionTextView");
            textView4.setVisibility(0);
            View imageView7 = subscriptionBinding.checkedView;
            Intrinsics.checkNotNullExpressionValue(imageView7, "checkedView");
            imageView7.setVisibility(0);
            View imageView8 = subscriptionBinding.actionImageView;
            Intrinsics.checkNotNullExpressionValue(imageView8, "actionImageView");
            imageView8.setVisibility(8);
        } else {
            // An AccessState subtype other than these three ends here with
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Shows the change-email dialog on the child FragmentManager with the SelectAccountTag string
     * and the current email. The listener registered in onCreate sits on that same manager and
     * key, which is how the answer reaches handleDialogResult.
     */
    @Override
    public void showChangeEmailDialog(String str) {
        Intrinsics.checkNotNullParameter(str, "currentEmail");
        AccountDialogs.AccountDialogLauncher accountDialogLauncher = AccountDialogs.launcher;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        accountDialogLauncher.show(childFragmentManager, DialogTag.SelectAccountTag.INSTANCE.getTag(), str);
    }

    /**
     * Builds a new plain Dialog from the dialog_invitation_accepted layout on every call; the OK
     * button is looked up after setContentView has loaded the layout, and tapping it only
     * dismisses the dialog.
     */
    @Override
    public void showInvitationAcceptedDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_invitation_accepted);
        dialog.show();
        ((Button) dialog.findViewById(R.id.buttonOk)).setOnClickListener(view -> dismissInvitationDialog(dialog, view));
    }

    /**
     * A user counts as signed in only when it is non-null and has a non-null userId, and exactly
     * one of the two containers is visible (0 is View.VISIBLE, 8 is View.GONE). The email row text
     * comes from getAuthId on its own: a user with a null userId but authId "a@b" shows the
     * unauthorized container while the email row reads "a@b", and a null user gives an empty
     * title.
     */
    @Override
    public void showUser(User user) {
        SettingsAccountBinding settingsAccountBinding = this.binding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        boolean z;
        String str;
        String userId = user == null ? null : user.getUserId();
        if (userId != null) {
            z = true;
        } else {
            z = false;
        }
        View authorizedContainer = settingsAccountBinding.authorizedContainer;
        Intrinsics.checkNotNullExpressionValue(authorizedContainer, "authorizedContainer");
        authorizedContainer.setVisibility(z ? 0 : 8);
        View unauthorizedContainer = settingsAccountBinding.unauthorizedContainer;
        Intrinsics.checkNotNullExpressionValue(unauthorizedContainer, "unauthorizedContainer");
        unauthorizedContainer.setVisibility(z ? 8 : 0);
        TextView textView = settingsAccountBinding.emailRow.titleTextView;
        if (user == null || (str = user.getAuthId()) == null) {
            str = "";
        }
        textView.setText(str);
    }

    @Override
    public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult dialogActionResult, String str) {
        Intrinsics.checkNotNullParameter(dialogActionResult, "action");
        Intrinsics.checkNotNullParameter(str, "source");
        // The base class sees every result first. This fragment then routes ActionOrCancel and
        // Action by source string and ignores Cancel.
        super.onActionDialogResult(dialogActionResult, str);
        switch (dialogActionResult) {
            case Cancel:
                UiExtensions.noOp();
                return;
            case Action:
                // Action and ActionOrCancel both pass the source string on, so their handlers can
                // ignore every dialog except the one with source "Logout".
                handleActionResult(str);
                return;
            case ActionOrCancel:
                handleCancelAction(str);
                return;
            // Any other result constant throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The listener is registered in onCreate, before any dialog can be shown, and is tied to this
     * fragment's lifecycle. Results are therefore delivered only while the fragment is at least
     * started, and the listener is removed when the fragment is destroyed.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getChildFragmentManager().setFragmentResultListener(DialogTag.SelectAccountTag.INSTANCE.getTag(), this, (requestKey, result) -> handleDialogResult(requestKey, result));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        SettingsAccountBinding settingsAccountBinding = SettingsAccountBinding.inflate(layoutInflater, viewGroup, false);
        // Stored before returning so that onViewCreated and the setup methods it calls can read
        // it.
        this.binding = settingsAccountBinding;
        if (settingsAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsAccountBinding = null;
        }
        ConstraintLayout root = settingsAccountBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initializeToolbar();
        setupLoginRow();
        setupCreateAccountRow();
        setupRestoreRow();
        setupEmailRow();
        setupSubscriptionRow();
        setupManageSubscriptionsRow();
        setupRestoreTextRow();
        setupSyncRow();
        setupLogoutRow();
        setupDeleteAccountRow();
        // Called after all rows are set up, so their labels and listeners already exist. Any show
        // calls the presenter makes afterwards overwrite the defaults, such as the free-plan texts
        // from setupSubscriptionRow.
        this.presenter.onUpdateViewState();
    }

    /**
     * Wraps the URL in IntentUtils.getBrowserIntent and starts it through the inherited
     * startActivityOrToast rather than startActivity.
     */
    @Override
    public void openUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intent browserIntent = IntentUtils.getBrowserIntent(str);
        Intrinsics.checkNotNullExpressionValue(browserIntent, "getBrowserIntent(...)");
        startActivityOrToast(browserIntent);
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.settingsAccountDest);
    }

    /**
     * Typed wrapper around the string key shared by the change-email dialog and its fragment
     * result. The tag field is what is used as that key, not toString.
     */
    public static abstract class DialogTag {
        public final String tag;

        /**
         * Used only through INSTANCE. equals treats any SelectAccountTag as equal, and hashCode
         * returns one constant, which keeps the two consistent. toString returns
         * "SelectAccountAction", a different text from the tag string that actually keys the
         * dialog and its result.
         */
        public static final class SelectAccountTag extends DialogTag {
            public static final SelectAccountTag INSTANCE = new SelectAccountTag();

            private SelectAccountTag() {
                // Passing a null DefaultConstructorMarker only selects the two-argument
                // constructor, which delegates to DialogTag(String) with the tag string.
                super("SettingsAccountSelectAccountActionDialog", (DefaultConstructorMarker) null);
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj instanceof SelectAccountTag) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                return 904452874;
            }

            @Override
            public String toString() {
                return "SelectAccountAction";
            }
        }

        public DialogTag(String str) {
            this.tag = str;
        }

        public final String getTag() {
            return this.tag;
        }

        /**
         * Forwards to DialogTag(String); the marker parameter is never read.
         */
        public DialogTag(String str, DefaultConstructorMarker defaultConstructorMarker) {
            this(str);
        }
    }
}
