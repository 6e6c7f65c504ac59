/*
 * Settings screen: a RecyclerView filled by showSettings through a SettingsAdapter, with all
 * decisions sent to a SettingsPresenter. A tapped row's position goes to
 * presenter.onSettingClicked, and the view methods here either start a named screen or launch an
 * intent they are given. Dialog callbacks are routed by tag string. The hidden bottom sheet,
 * opened from the build-version row, exposes log and database-export actions. Coming back after
 * being stopped recreates the activity.
 */
package com.dorrolio.android.dorrolio.feature.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.auth.AuthActivity;
import com.dorrolio.android.dorrolio.feature.editfolder.EditFolderActivity;
import com.dorrolio.android.dorrolio.feature.fullversion.FullVersionActivity;
import com.dorrolio.android.dorrolio.feature.registration.RegistrationActivity;
import com.dorrolio.android.dorrolio.feature.restorepurchase.RestorePurchaseActivity;
import com.dorrolio.android.dorrolio.feature.settings.videoandsettings.VideoPrefsActivity;
import com.dorrolio.android.dorrolio.feature.shareaccountlist.ShareAccountListActivity;
import com.dorrolio.android.dorrolio.feature.skins.SkinsActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.HiddenBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.InfoDialogFragment;

import java.util.List;

import unnamed.SettingsItem;
import unnamed.SettingsItemDecoration;
import unnamed.SettingsPresenter;
import unnamed.SettingsView;

public class SettingsActivity extends ToolbarActivity<SettingsView, SettingsPresenter>
        implements SettingsView,
        SettingsAdapter.OnItemClickListener, SettingsAdapter.OnBuildVersionClickListener,
        HiddenBottomSheet.Callback,
        ActionDialogFragment.ActionClickListener2, ActionDialogFragment.ActionClickListener,
        InfoDialogFragment.InfoDialogListener {

    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;

    public SettingsAdapter adapter;

    public static void openSettings(Activity context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // With CLEAR_TOP, an existing SettingsActivity in the task and every activity above it are
        // finished, and the new intent is delivered in their place.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The caller receives the result under requestCode; setResultOk is the only place here that
     * sets RESULT_OK.
     */
    public static void openSettingsForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached before the adapter is installed; rows only appear once
        // showSettings supplies items.
        rvSettings.setLayoutManager(new LinearLayoutManager(this));
        rvSettings.setHasFixedSize(true);
        adapter = new SettingsAdapter();
        adapter.setItemClickListener(this);
        adapter.setBuildVersionClickListener(this);
        rvSettings.setAdapter(adapter);
        rvSettings.addItemDecoration(new SettingsItemDecoration(this));
    }

    @Override
    public void openAuth() {
        AuthActivity.start(this);
    }

    @Override
    public void openRegistration() {
        RegistrationActivity.start(this);
    }

    @Override
    public void showSettings(List<SettingsItem> settingsItemList) {
        adapter.setItems(settingsItemList);
    }

    @Override
    public void onItemClick(int position) {
        // Only the index is passed, so it must match the order of the list last given to
        // showSettings.
        presenter.onSettingClicked(position);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openShareAccountList() {
        ShareAccountListActivity.start(this);
    }

    @Override
    public void openSkins() {
        SkinsActivity.start(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Every return from a stopped state, such as coming back from any screen opened here,
        // rebuilds the activity and its settings list.
        recreate();
    }

    @Override
    public void onBuildVersionClick(int count) {
        // count is not used; the sheet opens on every call the adapter makes.
        HiddenBottomSheet.showDialog(this);
    }

    @Override
    public void openVideoPrefs(int videoResId) {
        VideoPrefsActivity.start(this, videoResId);
    }

    @Override
    public void openFullVersion() {
        FullVersionActivity.start(this);
    }

    @Override
    public void openRestorePurchase() {
        RestorePurchaseActivity.start(this);
    }

    @Override
    public void openEditFolder() {
        EditFolderActivity.start(this);
    }

    @Override
    public void onActionClicked(String tag) {
        // The "Loguot" confirm flow: when logout is ready it logs out, otherwise it only runs
        // prepareLogout, and the dialog closes in both cases. For example, with isLogoutReady()
        // false a confirm prepares logout and does not log out.
        if (TextUtils.equals(tag, "Loguot")) {
            if (presenter.isLogoutReady()) {
                presenter.logout();
            } else {
                presenter.prepareLogout();
            }
            dismissActionDialog();
        }else if(TextUtils.equals(tag, "FriendHasAccepted")) {
            dismissActionDialog();
        }
    }
    @Override
    public void onCancelClicked(String tag) {
        // A cancel on the logout dialog only closes it; no presenter call is made.
        if (TextUtils.equals(tag, "Loguot")) {
            dismissActionDialog();
        }
    }

    @Override
    public void startSettingIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startFeatureIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startPresenterIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    public void onInfoDialogAction(String tag) {
        if (TextUtils.equals(tag, "SettingsAccept")) {
            dismissInfoDialog();
        }
    }

    @Override
    public void showInvitationAccepted() {
        // A new Dialog is built on each call. The button is looked up after setContentView,
        // because before that findViewById has nothing to search.
        Dialog invitationAcceptedDialog = new Dialog(SettingsActivity.this);
        invitationAcceptedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        invitationAcceptedDialog.setContentView(R.layout.dialog_invitation_accepted);
        invitationAcceptedDialog.show();
        Button buttonOk = invitationAcceptedDialog.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(view -> dismissDialog(invitationAcceptedDialog, view));
    }

    @Override
    public void sendEmail(Intent emailIntent) {
        try {
            // The chooser lets the user pick an app. When no activity can handle the intent,
            // startActivity throws and a toast is shown instead.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            shortToast("There are no email clients installed.");
        }
    }

    @Override
    public void onNegativeAction(String tag) {
       if (TextUtils.equals(tag, "Loguot")) {
            // The negative action logs out only when logout is not ready, the reverse of the
            // positive branch in onActionClicked; the dialog closes either way.
            if (!presenter.isLogoutReady()) {
                presenter.logout();
            }
            dismissActionDialog();
        }
    }

    @Override
    public void onLogWithoutClearing() {
        presenter.logWithoutClearing();
    }

    @Override
    public void onExportDb() {
        presenter.exportDb();
    }

    /**
     * Static so the lambda in showInvitationAccepted can close the dialog it captured.
     */
    public static void dismissDialog(Dialog d, View v) {
        d.dismiss();
    }
}
