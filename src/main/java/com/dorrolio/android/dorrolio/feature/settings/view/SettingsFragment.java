/*
 * Shows the settings list. onViewCreated binds each row with an icon, title and click handler,
 * then asks the presenter to update view state, and the presenter answers through view callbacks
 * such as showUser and showAccessState. A row click either navigates with directions from
 * SettingsDestinations or hands off to a presenter method. The like row opens a share-type dialog
 * on the child fragment manager under the SelectShareType key. The listener registered in onCreate
 * under that same key receives the chosen type's ordinal, and handleDialogResult turns it into a
 * presenter call. Intent callbacks launch activities, and some of them fall back to a toast when
 * no app handles the intent.
 */
package com.dorrolio.android.dorrolio.feature.settings.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.AccessState;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import unnamed.FragmentSettingsBinding;
import androidx.core.graphics.Insets;
import unnamed.IntentUtils;
import unnamed.RecipeUploadView;
import unnamed.SettingsAccessBinding;
import unnamed.SettingsItemBinding;
import unnamed.ShareTypeDialog;
import unnamed.SignUpView;
import unnamed.UiExtensions;
import kotlin.Unit;
import androidx.core.view.WindowInsetsCompat;

public final class SettingsFragment
        extends BaseActionDialogHostFragment<SignUpView, RecipeUploadView>
        implements SignUpView {

    /**
     * Keys that name child-screen results; the same key string serves as the dialog's request key
     * and as the fragment result listener key.
     */
    public abstract static class ScreenKey {

        public final String key;

        public ScreenKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }

        public static final class SelectShareType extends ScreenKey {

            /**
             * The constructor is private, so this is the only SelectShareType object.
             */
            public static final SelectShareType instance = new SelectShareType();

            private SelectShareType() {
                super("SelectShareType");
            }

            /**
             * Any SelectShareType equals any other, which matches having a single instance.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }

                if (!(o instanceof SelectShareType)) {
                    return false;
                }

                return true;
            }

            /**
             * A constant hash keeps hashCode consistent with equals, since all SelectShareType
             * objects compare equal.
             */
            @Override
            public int hashCode() {
                return 861671134;
            }

            @Override
            public String toString() {
                return "SelectShareType";
            }
        }
    }

    /**
     * Set in onCreateView; the bind methods and the presenter callbacks below read it, so they
     * must not run before the view exists.
     */
    public FragmentSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on the child fragment manager because showShareTypeDialog shows the dialog
        // there. Passing this as lifecycle owner ties the listener to the fragment's lifecycle,
        // and the key must match the one passed to the dialog.
        getChildFragmentManager().setFragmentResultListener(
                ScreenKey.SelectShareType.instance.getKey(),
                this,
                (key, bundle) -> handleDialogResult(key, bundle)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // In the Fragment lifecycle onResume follows onViewCreated, so on first display the state
        // update runs twice, and it runs again on every later resume.
        presenter.onUpdateViewState();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindAccountRow();
        bindShareRow();
        bindPremiumRow();
        bindCategoriesRow();
        bindPreferencesRow();
        bindWebVersionRow();
        bindHelpRow();
        bindRateRow();
        bindLikeRow();
        bindAboutRow();
        // All rows are bound before the presenter update. That lets callbacks such as showUser
        // replace the default account title set in bindAccountRow; in the opposite order, the
        // default title would overwrite the user's id.
        bindVersionLabel();

        presenter.onUpdateViewState();
    }

    @Override
    public WindowInsetsCompat onWindowsInsetsChanged(WindowInsetsCompat windowInsets) {
        // Only the top system-bar inset is applied, as the toolbar's top padding, while the other
        // paddings are kept. For example, a 24 px status bar gives a top padding of 24. The insets
        // are returned unconsumed.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        View toolbar = binding.toolbar;
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                insets.top,
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom()
        );

        return windowInsets;
    }

    @Override
    public void startNextScreen(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showUser(User user) {
        // With no user the row shows the generic account string; otherwise it shows the user's
        // auth id.
        binding.accountRow.titleTextView.setText(
                user == null ? getString(R.string.account) : user.getAuthId()
        );
    }

    @Override
    public void showAccessState(AccessState accessState) {
        SettingsAccessBinding access = binding.premiumRow;

        // A null state is treated like None, which shows the trial block. LifetimePlan and
        // PremiumPlan both show the premium block, and any other subtype leaves both visibilities
        // unchanged.
        if (accessState == null || accessState instanceof AccessState.None) {
            access.premiumContainer.setVisibility(View.GONE);
            access.trialContainer.setVisibility(View.VISIBLE);
        } else if (accessState instanceof AccessState.LifetimePlan) {
            access.premiumContainer.setVisibility(View.VISIBLE);
            access.trialContainer.setVisibility(View.GONE);
        } else if (accessState instanceof AccessState.PremiumPlan) {
            access.premiumContainer.setVisibility(View.VISIBLE);
            access.trialContainer.setVisibility(View.GONE);
        }
    }

    // Navigates with the default navigation options.
    public final void navigateToAccount() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.accountDestination(), null);
    }

    public final void navigateToHelp() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.helpDestination(), null);
    }

    public final void navigateToAppInfo() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.appInfoDestination(), null);
    }

    /**
     * Despite the categories name, this opens premiumDestination, which delegates to
     * MainNavDirections' showPaywallDest.
     */
    public final void navigateToCategories() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.premiumDestination(), null);
    }

    /**
     * Uses the locally built showShareAccountList action, not the MainNavDirections one used by
     * navigateToShareAccountList.
     */
    public final void navigateToShareList() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.shareAccountListDestinationAlt(), null);
    }

    public final void navigateToPreferences() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.preferencesDestination(), null);
    }

    /**
     * shareAccountListDestination delegates to MainNavDirections' showFolderEditDest; the
     * categories row uses it.
     */
    public final void navigateToShareAccountList() {
        UiExtensions.navigateSafe(this, SettingsDestinations.Companion.shareAccountListDestination(), null);
    }

    public final void bindCategoriesRow() {
        SettingsItemBinding row = binding.categoriesRow;

        row.iconImageView.setImageResource(R.drawable.ic_folders_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.edit_categories));

        // The whole row, through its parent view, is the click target.
        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToShareAccountList();

            return Unit.INSTANCE;
        });
    }

    public final void bindPreferencesRow() {
        SettingsItemBinding row = binding.preferencesRow;

        row.iconImageView.setImageResource(R.drawable.ic_preferences_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.preferences_title));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToPreferences();

            return Unit.INSTANCE;
        });
    }

    public final void bindHelpRow() {
        SettingsItemBinding row = binding.helpRow;

        row.iconImageView.setImageResource(R.drawable.ic_help_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.settings_help_title));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToHelp();

            return Unit.INSTANCE;
        });
    }

    public final void bindAccountRow() {
        SettingsItemBinding row = binding.accountRow;

        row.titleTextView.setText(getString(R.string.account));

        row.iconImageView.setImageResource(R.drawable.ic_account_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToAccount();

            return Unit.INSTANCE;
        });
    }

    public final void bindShareRow() {
        SettingsItemBinding row = binding.shareRow;

        row.iconImageView.setImageResource(R.drawable.ic_share_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.share_collection_str));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToShareList();

            return Unit.INSTANCE;
        });
    }

    public final void bindPremiumRow() {
        SettingsAccessBinding row = binding.premiumRow;

        // Only a click handler is set here; which inner container is visible is decided later by
        // showAccessState.
        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToCategories();

            return Unit.INSTANCE;
        });
    }

    public final void bindRateRow() {
        SettingsItemBinding row = binding.rateRow;

        row.iconImageView.setImageResource(R.drawable.ic_google_play_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.rate_us));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            // No navigation happens here; the click is handed to the presenter as onUploadStarted.
            presenter.onUploadStarted();

            return Unit.INSTANCE;
        });
    }

    public final void bindVersionLabel() {
        // The label is a fixed string literal, not a string resource.
        binding.versionLabel.setText("release-v2.62.(395)");
    }

    public final void bindLikeRow() {
        SettingsItemBinding row = binding.likeRow;

        row.iconImageView.setImageResource(R.drawable.ic_heart_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.like_it_title));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            // The dialog's answer comes back asynchronously through the listener registered in
            // onCreate, and handleDialogResult receives it.
            showShareTypeDialog();

            return Unit.INSTANCE;
        });
    }

    public final void bindAboutRow() {
        SettingsItemBinding row = binding.aboutRow;

        row.iconImageView.setImageResource(R.drawable.ic_about_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.about));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            navigateToAppInfo();

            return Unit.INSTANCE;
        });
    }

    public final void bindWebVersionRow() {
        SettingsItemBinding row = binding.webVersionRow;

        row.iconImageView.setImageResource(R.drawable.ic_web_page_24);

        row.iconImageView.setVisibility(View.VISIBLE);

        row.titleTextView.setText(getString(R.string.settings_label_computer_version));

        UiExtensions.setOnClickWithHaptic(row.parent, () -> {
            // Like the rate row, this only calls the presenter, here onSyncStopped.
            presenter.onSyncStopped();

            return Unit.INSTANCE;
        });
    }

    private void handleDialogResult(String key, Bundle bundle) {
        // Results under any other key are ignored.
        if (!(key.equals(ScreenKey.SelectShareType.instance.getKey()))) {
            return;
        }

        // The result holds the chosen ShareType's ordinal under the same key; Bundle.getInt
        // returns 0 when the key is absent.
        int ordinal = bundle.getInt(key);

        // getOrNull gives null instead of throwing for an out-of-range ordinal. For example, -1,
        // or any value equal to or above the entry count, becomes null.
        ShareTypeDialog.ShareType shareType = CollectionsKt.getOrNull(
                ShareTypeDialog.ShareType.entries(),
                ordinal
        );

        // A null result and Cancel both do nothing. Email calls onUploadFinished and Text calls
        // onSyncStarted; the throw is reached only by a ShareType entry not listed here.
        if (shareType == null || shareType == ShareTypeDialog.ShareType.Cancel) {
            UiExtensions.noOp();
        } else if (shareType == ShareTypeDialog.ShareType.Email) {
            presenter.onUploadFinished();
        } else if (shareType == ShareTypeDialog.ShareType.Text) {
            presenter.onSyncStarted();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void startActivity2(Intent intent) {
        // An intent that no app can handle shows a toast instead of throwing.
        startActivityOrToast(intent);
    }

    @Override
    public void startActivityForResult(Intent intent) {
        try {
            // The intent is wrapped in a chooser titled "Send mail...", so the user picks the app
            // each time.
            startActivity(Intent.createChooser(intent, "Send mail..."));

            return;
        } catch (ActivityNotFoundException e) {
            // Reached when no activity can handle the chooser; the error becomes a short toast.
            shortToast("There are no email clients installed.");
        }
    }

    @Override
    public void showError(String url) {
        // The url is turned into a browser intent, and launch failures go through the same toast
        // fallback as startActivity2.
        Intent intent = IntentUtils.getBrowserIntent(url);

        startActivityOrToast(intent);
    }

    public final void showShareTypeDialog() {
        // The key passed here must equal the one registered in onCreate, or the chosen share type
        // never reaches handleDialogResult.
        ShareTypeDialog.Companion.show(
                getChildFragmentManager(),
                ScreenKey.SelectShareType.instance.getKey()
        );
    }
}
