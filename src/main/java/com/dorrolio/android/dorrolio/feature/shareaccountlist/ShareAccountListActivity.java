/*
 * Lists shared accounts, with pending invitations first and approved ones after, and lets the user
 * remove a row. onResume shows progress and asks the presenter to refresh, and the presenter
 * answers through showAccounts, which rebuilds the list in view mode. The toolbar's save text
 * toggles an editing mode that swaps approved rows for selectable ones. Tapping a row asks for
 * confirmation, and a "Delete" answer sends the selected account to the presenter;
 * onAccountDeleted then removes the row locally. A second RecyclerView behind the list holds 20
 * placeholder rows, and the share layout is hidden once the list reaches 5 entries.
 */
package com.dorrolio.android.dorrolio.feature.shareaccountlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.feature.shareaccount.ShareAccountActivity;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.PendingAccountItem;
import unnamed.ReadOnlyAccountItem;
import unnamed.PlaceholderItem;
import unnamed.SelectableAccountItem;
import unnamed.SharedAccountAdapter;
import unnamed.SharedAccountsPresenter;
import unnamed.SharedAccountsView;

public class ShareAccountListActivity extends ToolbarActivity<SharedAccountsView, SharedAccountsPresenter>
        implements SharedAccountsView, ActionDialogFragment.ActionListener {

    /**
     * Each showViewItems call replaces this with a new instance, while showEditItems and
     * onAccountDeleted reuse the current one, so showViewItems must have run first.
     */
    public SharedAccountAdapter sharedAccountAdapter;
    /**
     * Holds both pending and approved rows, so the limit of 5 counts pending invites too.
     */
    public List<Object> accounts = new ArrayList<>();
    /**
     * Placeholder adapter for rvBackground, built once in setupBackground.
     */
    public SharedAccountAdapter backgroundAdapter;
    public List<Object> backgroundItems = new ArrayList<>();
    /**
     * Set by onAccountSelected and read by deleteSelectedAccount; selectedPosition must still
     * match the row when onAccountDeleted arrives.
     */
    public SelectableAccountItem selectedAccount;
    public int selectedPosition;

    /**
     * Toggled by onSaveClicked; showViewItems sets it back to false.
     */
    public Boolean editing = false;

    @BindView(R.id.rvBackground)
    RecyclerView rvBackground;
    @BindView(R.id.rvSharedAccountList)
    RecyclerView rvSharedAccountList;
    @BindView(R.id.btnShareAccount)
    Button btnShareAccount;
    @BindView(R.id.shareAccountLayout)
    LinearLayout shareAccountLayout;
    @BindView(R.id.toolbar)
    DorroLioToolbar toolbar;

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareAccountListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_share_account_list;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showAccounts dismisses this progress when the presenter reports back.
        showProgressDialog();
        presenter.invalidateUserInfo();
        presenter.onUpdateViewState();
    }

    @OnClick(R.id.tvSave)
    @Override
    public void onSaveClicked() {
        // Starting from false, the first tap shows selectable rows with the done label, and the
        // next tap returns to view mode.
        editing = !editing;

        if (editing) {
            showEditItems();
            toolbar.setSaveText(getString(R.string.done));
        } else {
            toolbar.setSaveText(getString(R.string.edit));
            showViewItems();
        }
    }

    public final void setupBackground() {
        backgroundItems = new ArrayList<>();
        backgroundAdapter = new SharedAccountAdapter(backgroundItems);
        rvBackground.setAdapter(backgroundAdapter);

        // The count is fixed at 20 placeholders, and each delete removes one.
        for (int counter = 0; counter < 20; counter++) {
            PlaceholderItem item = new PlaceholderItem();
            backgroundItems.add(item);
        }
        backgroundAdapter.setItems(backgroundItems);
    }

    @OnClick(R.id.btnShareAccount)
    public void shareAccountClick() {
        ShareAccountActivity.start(this);
    }

    public final void updateShareLimitVisibility() {
        // Counts pending plus approved rows: 3 pending and 2 approved make 5, which hides the
        // share layout, while 4 in total shows it.
        int accountCount = accounts.size();

        if (accountCount >= 5) {
            shareAccountLayout.setVisibility(View.GONE);
        } else {
            shareAccountLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showViewItems() {
        editing = false;
        toolbar.setSaveText(getString(R.string.edit));
        // A fresh list on each call keeps the new adapter from sharing rows with the previous one.
        accounts = new ArrayList<>();
        List<ApprovedSharedAccount> approvedSharedAccounts = presenter.getApprovedAccounts();

        for (PendingSharedAccount account : presenter.getPendingAccounts()) {
            PendingAccountItem item = new PendingAccountItem(account);
            accounts.add(item);
        }

        for (ApprovedSharedAccount account : approvedSharedAccounts) {
            ReadOnlyAccountItem item = new ReadOnlyAccountItem(account);
            accounts.add(item);

        }

        updateShareLimitVisibility();

        sharedAccountAdapter = new SharedAccountAdapter(accounts);
        // Each tap passes its adapter position to onAccountSelected, which opens the delete
        // confirmation.
        sharedAccountAdapter.setOnItemClickListener(position -> {
            onAccountSelected(position);

        });
        rvSharedAccountList.setAdapter(sharedAccountAdapter);


    }

    private void onAccountSelected(final int position) {

        // Keeps both the item and its index; onAccountDeleted later removes by that index.
        selectedAccount = (SelectableAccountItem) sharedAccountAdapter.getItems().get(position);
        selectedPosition = position;

        confirmDelete();


    }

    public final void deleteSelectedAccount() {
        showProgressDialog();
        // Progress stays until onAccountDeleted dismisses it.
        presenter.removeAccount(selectedAccount.getAccount());

    }

    public final void confirmDelete() {
        // The "Delete" tag routes the positive answer to onAction.
        showActionDialog(getString(R.string.are_you_sure), getString(
                R.string.share_account_delete_text), getString(R.string.cancel), getString(
                R.string.remove_from_favorites), "Delete");
    }


    public final void showEditItems() {
        // Uses the same order as showViewItems, so positions line up with the view-mode list; the
        // current adapter is reused and fully refreshed.
        accounts = new ArrayList<>();
        List<ApprovedSharedAccount> approvedSharedAccounts = presenter.getApprovedAccounts();

        for (PendingSharedAccount account : presenter.getPendingAccounts()) {
            PendingAccountItem item = new PendingAccountItem(account);
            accounts.add(item);
        }

        for (ApprovedSharedAccount account : approvedSharedAccounts) {
            SelectableAccountItem item = new SelectableAccountItem(account);
            accounts.add(item);

        }

        sharedAccountAdapter.setItems(accounts);
        sharedAccountAdapter.notifyDataSetChanged();


    }

    @Override
    public void onAction(final String tag) {
        // TextUtils.equals accepts a null tag without throwing; only "Delete" triggers a removal.
        if (TextUtils.equals(tag, "Delete")) {
            deleteSelectedAccount();
        }
    }

    /**
     * The presenter's lists changed: the list shows whatever the presenter currently holds.
     */
    @Override
    public void showAccounts() {
        dismissProgressDialog();
        // Also leaves edit mode, because showViewItems resets editing and the toolbar label.
        showViewItems();

    }

    @Override
    public void onAccountDeleted() {
        dismissProgressDialog();
        // Removes at the remembered index, then notifies the removal and a rebind of the following
        // rows so their positions update.
        sharedAccountAdapter.getItems().remove(selectedPosition);
        sharedAccountAdapter.notifyItemRemoved(selectedPosition);
        sharedAccountAdapter.notifyItemRangeChanged(selectedPosition, sharedAccountAdapter.getItemCount());

        // The background drops one placeholder at the same index, going from 20 to 19 after the
        // first delete.
        backgroundAdapter.getItems().remove(selectedPosition);
        backgroundAdapter.notifyItemRemoved(selectedPosition);
        backgroundAdapter.notifyItemRangeChanged(selectedPosition, sharedAccountAdapter.getItemCount());

        // Re-checks the limit, so the share layout can reappear once a delete takes the count
        // below 5.
        updateShareLimitVisibility();
    }
}
