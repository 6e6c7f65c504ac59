package com.dorrolio.android.dorrolio.feature.share.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import kotlin.NoWhenBranchMatchedException;

import unnamed.FragmentSendInvitationBinding;
import unnamed.SendInvitationPresenter;
import unnamed.SendInvitationView;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * A fragment that sends a share account invitation from the values entered in its form.
 */
public final class SendInvitationFragment
        extends BaseActionDialogHostFragment<SendInvitationView, SendInvitationPresenter>
        implements SendInvitationView {

    /**
     * Set in onCreateView. The initializers and the button click read it, so they work only after
     * the view has been inflated.
     */
    public FragmentSendInvitationBinding binding;

    /**
     * Handles the main action (primary button).
     * Reads the form input and sends an invitation via the presenter.
     */
    private void sendInvitationFromForm(FragmentSendInvitationBinding binding, SendInvitationFragment fragment) {
        // The raw field text goes to the presenter as is. No trimming or checks happen here.
        String selection = String.valueOf(binding.emailInput.getText());
        String edit = String.valueOf(binding.messageInput.getText());
        presenter.sendInvitation(selection, edit);
    }

    // ---------------------------------------------------------------------------------------------
    // Dialogs and other presenter callbacks
    // ---------------------------------------------------------------------------------------------

    /**
     * Shows a confirmation dialog indicating that the invitation was sent successfully.
     * User can dismiss the dialog and navigate back.
     */
    @Override
    public void onInvitationSent() {
        // requireContext throws if the fragment is no longer attached when this callback arrives.
        Dialog dialog = new Dialog(requireContext());
        // The window feature has to be requested before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invitation_sent);
        dialog.show();

        // The button exists only after setContentView has inflated the layout into the dialog.
        Button btnOk = dialog.findViewById(R.id.buttonOk);
        // Dismiss comes first so the dialog is closed before its fragment is popped off the back
        // stack.
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            popBack();
        });
    }

    /**
     * Handles the second choice of a confirmation dialog, depending on the dialog's source.
     */
    private void handleActionOrCancel(String source) {
        // The same source tags as in handleActionResult, but routed to the alternative
        // destinations: "LogIn" goes to quaternary and "rights-missing" to secondary.
        if (Intrinsics.areEqual(source, "LogIn")) {
            UiExtensions.navigateSafe(this, ShareDestinations.companion.getQuaternaryDestination(), null);
        } else if (Intrinsics.areEqual(source, "rights-missing")) {
            UiExtensions.navigateSafe(this, ShareDestinations.companion.getSecondaryDestination(), null);
        } else {
            UiExtensions.noOp();
        }
    }

    /**
     * Handles the primary choice of a confirmation dialog, depending on the dialog's source:
     * - `no-user-with-email`: opens an email chooser with the invitation
     * - `rights-missing` and `LogIn`: navigate to the matching destination
     */
    private void handleActionResult(String source) {
        // Tags must match exactly the source strings the dialogs were opened with. Any other tag
        // falls through to the no-op.
        switch (source) {
            case "no-user-with-email":
                Intent intent = presenter.getInviteEmailIntent();
                openEmailChooser(intent);
                break;

            case "rights-missing":
                UiExtensions.navigateSafe(this, ShareDestinations.companion.getPrimaryDestination(), null);
                break;

            case "LogIn":
                UiExtensions.navigateSafe(this, ShareDestinations.companion.getTertiaryDestination(), null);
                break;

            default:
                UiExtensions.noOp();
        }
    }

    private void openEmailChooser(Intent intent) {
        try {
            // A chooser lets the user pick a mail app. With no app able to handle the intent, the
            // user gets a toast instead of a crash.
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            shortToast("There are no email clients installed.");
        }
    }

    /**
     * Entry point for all dialog callbacks.
     * Delegates handling based on the action type.
     */
    @Override
    public void onActionDialogResult(
            BaseActionDialogFragment.DialogActionResult action, String source) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");

        // The base class sees the result first, then the tag is routed here.
        super.onActionDialogResult(action, source);
        switch (action) {
            case Action:
                handleActionResult(source);
                break;
            case ActionOrCancel:
                handleActionOrCancel(source);
                break;
            case Cancel:
                UiExtensions.noOp();
                break;
            default:
                // An enum constant without a case here ends up throwing at runtime.
                throw new NoWhenBranchMatchedException();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Fragment life cycle
    // ---------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentSendInvitationBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Both initializers read binding, so they must run after onCreateView has set it.
        initializeToolbar();
        initializeViews();
    }

    // ---------------------------------------------------------------------------------------------
    // Initialisation
    // ---------------------------------------------------------------------------------------------

    /**
     * Initializes the toolbar with a back navigation and a title.
     * Sets the fragment title.
     */
    private void initializeToolbar() {
        FragmentSendInvitationBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarBinding toolbar = binding.toolbar;

        ImageView imageView = toolbar.backImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "backImageView");
        // The back arrow uses the same popBack as the OK button of the success dialog.
        UiExtensions.setOnClickWithHaptic(imageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });

        String string = getString(R.string.shared_accounts_title);
        TextView textView = toolbar.titleTextView;
        textView.setText(string);
    }

    /**
     * Initializes the main action button and its click behavior.
     * When clicked, it triggers sending the invitation from the form.
     */
    private void initializeViews() {
        FragmentSendInvitationBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Button button = binding.mainActionButton;
        Intrinsics.checkNotNullExpressionValue(button, "mainActionButton");
        // The click reads the form fields when it fires, so the text current at click time is
        // sent.
        FragmentSendInvitationBinding formBinding = binding;
        UiExtensions.setOnClickWithHaptic(button, () -> {
            sendInvitationFromForm(formBinding, this);
            return Unit.INSTANCE;
        });
    }

    // Navigation
    private void popBack() {
        UiExtensions.popIfCurrent(this, R.id.sendInvitationDest);
    }


}
