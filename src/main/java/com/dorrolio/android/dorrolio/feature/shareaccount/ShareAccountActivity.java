/*
 * Collects an email and a name, sends an invitation through the presenter, and handles what
 * follows. A click on the share button shows progress and passes both texts to the presenter.
 * Success arrives in onInvitationSent, which shows a confirmation dialog whose OK button closes
 * the screen. Tagged action dialogs call back into onActionClicked, onNegativeAction or
 * onCancelClicked. Each of these switches on the tag to open another screen, send an email, or
 * just dismiss the dialog.
 */
package com.dorrolio.android.dorrolio.feature.shareaccount;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.auth.AuthActivity;
import com.dorrolio.android.dorrolio.feature.fullversion.FullVersionActivity;
import com.dorrolio.android.dorrolio.feature.registration.RegistrationActivity;
import com.dorrolio.android.dorrolio.feature.restorepurchase.RestorePurchaseActivity;
import com.dorrolio.android.dorrolio.feature.settings.SettingsActivity;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import unnamed.SendInvitationPresenter;
import unnamed.SendInvitationView;

public class ShareAccountActivity extends ToolbarActivity<SendInvitationView, SendInvitationPresenter>
        implements SendInvitationView, ActionDialogFragment.ActionClickListener, ActionDialogFragment.ActionClickListener2 {

    @BindView(R.id.etEnterEmail)
    EditText etEnterEmail;
    @BindView(R.id.etYourName)
    EditText etYourName;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareAccountActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.bShareAccount)
    public void shareAccountClick(){
        showProgressDialog();
        // Both texts go out exactly as typed, with no trimming or checking here.
        presenter.sendInvitation(etEnterEmail.getText().toString(), etYourName.getText().toString());
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_share_account;
    }

    @Override
    public void onInvitationSent() {
        final Dialog dialog = new Dialog(this);
        // The no-title request has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invitation_sent);
        dialog.show();

        // The button belongs to the dialog's own layout, so it is looked up on the dialog rather
        // than the activity.
        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(v -> dismissDialogAndFinish(dialog,v));
    }

    /**
     * Dismisses before finish so the dialog does not outlive its activity window.
     */
    private void dismissDialogAndFinish(Dialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onCancelClicked(final String tag) {
        // Both known tags only close the dialog; any other tag leaves it open.
        switch (tag) {
            case "LogIn":
                dismissActionDialog();
                break;
            case "rights-missing":
                dismissActionDialog();
                break;
        }
    }

    @Override
    public void onActionClicked(final String tag) {
        // "LogIn" opens AuthActivity, "ok" opens settings, "rights-missing" opens
        // FullVersionActivity, "no-user-with-email" sends an email invite and
        // "invite-already-exists" only dismisses. Each case starts its next screen before
        // dismissing the dialog.
        switch (tag) {
            case "LogIn":
                AuthActivity.start(this);
                dismissActionDialog();
                break;
            case "ok":
                SettingsActivity.openSettings(this);
                dismissActionDialog();
                break;
            case "rights-missing":
                FullVersionActivity.start(this);
                dismissActionDialog();
                break;
            case "no-user-with-email":
                // The presenter builds the invite email intent that the chooser then offers.
                sendEmail(presenter.getInviteEmailIntent());
                dismissActionDialog();
                break;
            case "invite-already-exists":
                dismissActionDialog();
                break;

        }
    }

    public final void sendEmail(Intent emailIntent) {
        try {
            // The chooser lets the user pick a mail app; if no app can take the intent, the catch
            // shows a toast instead of crashing.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            shortToast("There are no email clients installed.");
        }
    }

    @Override
    public void onNegativeAction(final String tag) {
        // "LogIn" opens registration, "rights-missing" opens restore purchase and
        // "no-user-with-email" only dismisses; other tags leave the dialog open.
        switch (tag) {
            case "LogIn":
                RegistrationActivity.start(this);
                dismissActionDialog();
                break;
            case "rights-missing":
                RestorePurchaseActivity.start(this);
                dismissActionDialog();
                break;
            case "no-user-with-email":
                dismissActionDialog();
                break;

        }
    }
}
