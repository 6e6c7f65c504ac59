/*
 * Builds the help settings screen, wiring each row to a presenter call and putting a debug dialog
 * behind the send logs row. The dialog round trip is keyed by the name of SelectDebugAction:
 * onCreate registers a fragment result listener under that key on the child fragment manager,
 * showDebugDialog opens the dialog on the same manager with the same key, and handleDialogResult
 * turns the returned index into a DebugOption and sends it to the presenter. The presenter calls
 * back through the view interface to send a feedback email, open an intent or URL, or pop the
 * screen.
 */
package com.dorrolio.android.dorrolio.feature.settings.view.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import kotlin.collections.CollectionsKt;
import unnamed.DebugDialogFragment;
import unnamed.DebugDialogFragment.DebugOption;
import unnamed.IntentUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SettingsDescriptionRowBinding;
import unnamed.SettingsHelpBinding;
import unnamed.SettingsHelpPresenter;
import unnamed.SettingsHelpView;
import unnamed.SettingsRowBinding;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class SettingsHelpFragment extends BaseActionDialogHostFragment<SettingsHelpView, SettingsHelpPresenter> implements SettingsHelpView {

    /**
     * Typed action names; the only subtype shown is a singleton whose name serves as both the
     * request key and the result key for the debug dialog.
     */
    public static abstract class SettingsHelpAction {

        public static final class SelectDebugAction extends SettingsHelpAction {

            public static final SelectDebugAction INSTANCE = new SelectDebugAction();

            private SelectDebugAction() {

                super("SettingsHelpSelectDebugAction");
            }

            @Override
            public boolean equals(Object o) {

                if (this == o) {
                    return true;
                }
                // Equality depends on type alone, which matches the single shared instance.
                return o instanceof SelectDebugAction;
            }

            @Override
            public int hashCode() {

                // A fixed value keeps hashCode consistent with the type-only equals.
                return 870450024;
            }

            @NonNull
            @Override
            public String toString() {

                return "SelectDebugAction";
            }
        }

        // Also used as the fragment result key.
        public final String name;

        public SettingsHelpAction(String name) {

            this.name = name;
        }

        public String getName() {

            return name;
        }
    }

    public SettingsHelpBinding binding;

    // Runs the option picked in the debug dialog.
    private void handleDialogResult(String name, Bundle bundle) {

        // Results arriving under any other key are ignored.
        if (Intrinsics.areEqual(name, SettingsHelpAction.SelectDebugAction.INSTANCE.getName())) {

            // The option index is stored under the same key as the request; Bundle.getInt yields 0
            // when the key is absent, which selects the first entry.
            int selectedOptionIndex = bundle.getInt(name);
            // getOrNull returns null instead of throwing when the index is out of range, for
            // example -1 or any value not below the number of entries, so a bad index falls
            // through to the no-op branch.
            DebugOption clickedItem = CollectionsKt.getOrNull(DebugOption.getEntries(), selectedOptionIndex);

            if (clickedItem != null) {

                switch (clickedItem) {

                    case FullSync -> presenter.onSyncClicked();

                    case Logout -> presenter.onLogoutClicked();

                    case ExportDB -> presenter.onSendDatabaseClicked();

                    // Choosing Cancel makes no presenter call.
                    case Cancel -> UiExtensions.noOp();
                }

            } else UiExtensions.noOp();
        }
    }

    private void initializeToolbar() {

        ToolbarBinding toolbar = binding.toolbar;
        toolbar.titleTextView.setText(getString(R.string.settings_help_title));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {

            presenter.onBackClicked();
            return Unit.INSTANCE;

        });
    }

    public void initializeTutorials() {

        SettingsRowBinding tutorials = binding.tutorials;
        tutorials.titleTextView.setText(getString(R.string.settings_help_label_tutorials));
        UiExtensions.setOnClickWithHaptic(tutorials.parent, () -> {

            presenter.onTutorialClicked();
            return Unit.INSTANCE;
        });
    }

    public void initializeFaqs() {

        SettingsRowBinding faqs = binding.faqs;
        faqs.titleTextView.setText(getString(R.string.settings_help_label_faqs));
        UiExtensions.setOnClickWithHaptic(faqs.parent, () -> {

            presenter.onFaqClicked();
            return Unit.INSTANCE;
        });
    }

    public void initializeContactUs() {

        SettingsDescriptionRowBinding contactUs = binding.contactUs;
        contactUs.titleText.setText(getString(R.string.settings_help_title_contact_us));
        contactUs.descriptionText.setText(getString(R.string.settings_help_description_contact_us));
        UiExtensions.setOnClickWithHaptic(contactUs.parent, () -> {

            presenter.onContactSupportClicked();
            return Unit.INSTANCE;
        });
    }

    public void initializeSendLogs() {

        SettingsRowBinding sendLogs = binding.sendLogs;
        sendLogs.titleTextView.setText(getString(R.string.settings_help_title_send_logs));
        UiExtensions.setOnClickWithHaptic(sendLogs.parent, () -> {

            showDebugDialog();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void sendFeedbackEmail(@NonNull String email, @NonNull String deviceIfo) {

        // Builds the email intent from the recipient, the localized feedback string and the device
        // details supplied by the presenter.
        Intent selectorIntent = IntentUtils.getLabeledEmailIntents(
                            requireContext(),
                            email,
                            requireContext().getResources().getString(R.string.feedback),
                            deviceIfo
        );

        try {

            // If no app can handle the chooser intent, the launch throws
            // ActivityNotFoundException, which is caught and reported with a toast so the app does
            // not crash.
            startActivity(Intent.createChooser(selectorIntent, "Send mail..."));

        } catch (android.content.ActivityNotFoundException ex) {

            shortToast("There are no email clients installed.");
        }
    }

    public void showDebugDialog() {

        // Must use the child fragment manager and the same key as the listener registered in
        // onCreate, or the selected option never reaches handleDialogResult.
        DebugDialogFragment.Companion.show(
                                        getChildFragmentManager(),
                                        SettingsHelpAction.SelectDebugAction.INSTANCE.getName()
        );
    }

    @Override
    public void openIntent(@NonNull Intent intent) {

        startActivityOrToast(intent);

    }

    @Override
    public void openUrl(@NonNull String url) {

        startActivityOrToast(IntentUtils.getBrowserIntent(url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as the lifecycle owner, so the listener is in
        // place before the dialog can return a result and is registered again when the fragment is
        // recreated; the framework removes it once the owner is destroyed.
        getChildFragmentManager().setFragmentResultListener(
                            SettingsHelpAction.SelectDebugAction.INSTANCE.getName(),
                            this,
                            this::handleDialogResult
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned root itself.
        binding = SettingsHelpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initializeToolbar();
        initializeTutorials();
        initializeFaqs();
        initializeContactUs();
        initializeSendLogs();

        // Called after all rows are wired, so any state the presenter pushes finds them ready.
        presenter.onUpdateViewState();
    }

    @Override
    public void popBack() {

        UiExtensions.popIfCurrent(this, R.id.settingsHelpDest);
    }
}
