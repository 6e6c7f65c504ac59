/*
 * Lists pending and approved shared accounts, lets the user remove approved ones and opens the
 * invitation screen. onViewCreated wires the toolbar, the share button and the adapter, then asks
 * the presenter to update the view state; showAccounts is the view callback that reads the
 * presenter's two lists and submits them to the adapter. The toolbar's Edit/Done text toggles the
 * adapter's delete mode. A delete tap reaches SelectionListener, which stores the matching
 * approved account and opens a confirmation dialog tagged "Delete". Confirming it sends the stored
 * account to presenter.removeAccount, and onAccountDeleted redraws the list and leaves delete
 * mode.
 */
package com.dorrolio.android.dorrolio.feature.share.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import unnamed.FragmentShareAccountListBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SharedAccountsContract;
import unnamed.SharedAccountsView;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.core.content.ContextCompat;

public final class ShareAccountListFragment
extends BaseActionDialogHostFragment<SharedAccountsView, SharedAccountsContract>
implements SharedAccountsView {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; every reader checks for null and throws an uninitialized-property
     * exception, so these methods must run only after onCreateView.
     */
    public FragmentShareAccountListBinding binding;
    /**
     * Must be declared before adapter, whose initializer reads it; in the reverse order the
     * adapter would receive null and drop every delete tap.
     */
    public final SelectionListener selectionListener = new SelectionListener();
    public final ShareAccountAdapter adapter = new ShareAccountAdapter(this.selectionListener);

    private final void setupRecyclerView() {
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.recyclerView.setAdapter(this.adapter);
    }

    private final void initializeToolbar() {
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarBinding toolbar = binding.toolbar;
        ImageView backImageView = toolbar.backImageView;
        Intrinsics.checkNotNullExpressionValue(backImageView, "backImageView");
        // Pops only when this screen is the current destination, as popBack checks against
        // shareAccountListDest.
        UiExtensions.setOnClickWithHaptic(backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
        toolbar.titleTextView.setText(getString(R.string.shared_accounts_title));
        // Sets the action text to black before it takes the Edit or Done label.
        int color = ContextCompat.getColor(requireContext(), R.color.black);
        toolbar.actionTextView.setTextColor(color);
        TextView actionTextView = toolbar.actionTextView;
        Intrinsics.checkNotNullExpressionValue(actionTextView, "actionTextView");
        UiExtensions.setOnClickWithHaptic(actionTextView, () -> {
            // Toggle first, then relabel, so updateEditLabel reads the new mode.
            this.adapter.toggleDeleteMode();
            updateEditLabel();
            return Unit.INSTANCE;
        });
        // Labels the action as Edit at start, since the adapter begins with delete mode off.
        updateEditLabel();
    }

    private final void initializeViews() {
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Button button = binding.shareAccountsButton;
        Intrinsics.checkNotNullExpressionValue(button, "shareAccountsButton");
        UiExtensions.setOnClickWithHaptic(button, () -> {
            navigateToShareAccounts();
            return Unit.INSTANCE;
        });
    }

    private final void initializeContent() {
        // Runs last in onViewCreated, after the adapter is attached, so rows that arrive through
        // showAccounts have a list to render into.
        this.presenter.onUpdateViewState();
    }

    /**
     * After a removal the list is rebuilt from the presenter, and delete mode is switched off; the
     * relabel turns Done back into Edit.
     */
    @Override
    public void onAccountDeleted() {
        showAccounts();
        if (this.adapter.isDeleteMode()) {
            this.adapter.toggleDeleteMode();
            updateEditLabel();
        }
    }

    /**
     * Shows pending accounts first, then approved ones; the share button is only shown below five entries.
     */
    @Override
    public void showAccounts() {
        List<ShareAccountAdapter.ViewItem> result = new ArrayList<>();
        ArrayList<?> pendingAccounts = this.presenter.getPendingAccounts();
        Intrinsics.checkNotNullExpressionValue(pendingAccounts, "getPendingAccounts(...)");
        // Pre-sized to the source list's size; 10 is only the fallback for collections with no
        // known size.
        List<ShareAccountAdapter.ViewItem> pendingItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pendingAccounts, 10));
        for (Object item : pendingAccounts) {
            PendingSharedAccount pendingSharedAccount = (PendingSharedAccount) item;
            Intrinsics.checkNotNull(pendingSharedAccount);
            pendingItems.add(toPendingViewItem(pendingSharedAccount));
        }
        result.addAll(pendingItems);
        ArrayList<?> approvedAccounts = this.presenter.getApprovedAccounts();
        Intrinsics.checkNotNullExpressionValue(approvedAccounts, "getApprovedAccounts(...)");
        List<ShareAccountAdapter.ViewItem> viewItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(approvedAccounts, 10));
        for (Object item : approvedAccounts) {
            ApprovedSharedAccount approvedSharedAccount = (ApprovedSharedAccount) item;
            Intrinsics.checkNotNull(approvedSharedAccount);
            viewItems.add(toApprovedViewItem(approvedSharedAccount));
        }
        result.addAll(viewItems);
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View view = binding.shareAccountsButton;
        Intrinsics.checkNotNullExpressionValue(view, "shareAccountsButton");
        // Pending and approved rows are counted together; for example, 2 pending plus 3 approved
        // makes 5 and hides the button.
        view.setVisibility(result.size() < 5 ? 0 : 8);
        // The adapter diffs this list against the current one, so unchanged rows are not rebound.
        this.adapter.submitList(result);
    }

    private final void popBack() {
        UiExtensions.popIfCurrent(this, R.id.shareAccountListDest);
    }

    /**
     * Acts only on dialogs tagged "Delete", the source showDeleteConfirmation uses; with no stored
     * selection nothing is removed.
     */
    private final void handleDeleteAction(String source) {
        if (TextUtils.equals(source, "Delete")) {
            ApprovedSharedAccount account = this.selectionListener.getSelectedAccount();
            if (account != null) {
                this.presenter.removeAccount(account);
            }
        }
    }

    public final void showDeleteConfirmation() {
        String title = getString(R.string.are_you_sure);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.share_account_delete_text);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String cancelText = getString(R.string.cancel);
        String actionText = getString(R.string.remove_from_favorites);
        Intrinsics.checkNotNullExpressionValue(actionText, "getString(...)");
        // The "Delete" source is returned through onActionDialogResult and selects
        // handleDeleteAction.
        showActionDialog(title, message, cancelText, actionText, "Delete");
    }

    public final void updateEditLabel() {
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarBinding toolbar = binding.toolbar;
        View actionTextView = toolbar.actionTextView;
        Intrinsics.checkNotNullExpressionValue(actionTextView, "actionTextView");
        // Made visible on every call, so the toggle is shown whichever mode is active.
        actionTextView.setVisibility(0);
        if (this.adapter.isDeleteMode()) {
            toolbar.actionTextView.setText(getString(R.string.done));
            return;
        }
        toolbar.actionTextView.setText(getString(R.string.edit));
    }

    public final void navigateToShareAccounts() {
        // Opens the target from ShareDialogDestinations, the send-invitation screen.
        UiExtensions.navigateSafe(this, ShareDialogDestinations.companion.getDialogDestination(), null);
    }

    /**
     * Approved accounts become rows with isApproved true, the only rows that can show a delete
     * icon; the id is kept so SelectionListener can find the account again.
     */
    public final ShareAccountAdapter.ViewItem toApprovedViewItem(ApprovedSharedAccount approvedSharedAccount) {
        long id = approvedSharedAccount.getId();
        String email = approvedSharedAccount.getEmail();
        Intrinsics.checkNotNullExpressionValue(email, "getEmail(...)");
        return new ShareAccountAdapter.ViewItem(id, email, true);
    }

    /**
     * Pending accounts use the recipient address and isApproved false, so they show status text
     * and no delete icon.
     */
    public final ShareAccountAdapter.ViewItem toPendingViewItem(PendingSharedAccount pendingSharedAccount) {
        long id = pendingSharedAccount.getId();
        String toEmail = pendingSharedAccount.getToEmail();
        Intrinsics.checkNotNullExpressionValue(toEmail, "getToEmail(...)");
        return new ShareAccountAdapter.ViewItem(id, toEmail, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = FragmentShareAccountListBinding.inflate(layoutInflater, viewGroup, false);
        FragmentShareAccountListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.initializeToolbar();
        this.initializeViews();
        this.setupRecyclerView();
        this.initializeContent();
    }

    @Override
    public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult dialogActionResult, String source) {
        Intrinsics.checkNotNullParameter(dialogActionResult, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        super.onActionDialogResult(dialogActionResult, source);
        // Only a confirmed Action does work; Cancel and ActionOrCancel leave the stored selection
        // and list unchanged.
        switch (dialogActionResult) {
            case Action:
                this.handleDeleteAction(source);
                return;
            case Cancel:
                UiExtensions.noOp();
                return;
            case ActionOrCancel:
                UiExtensions.noOp();
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inner class, so it reads the fragment's presenter and calls showDeleteConfirmation.
     * selectedAccount holds the last match until the next delete request replaces it.
     */
    public final class SelectionListener
    implements ShareAccountAdapter.ItemClickListener {
        public ApprovedSharedAccount selectedAccount;

        public SelectionListener() {
        }

        public final ApprovedSharedAccount getSelectedAccount() {
            return this.selectedAccount;
        }

        @Override
        public void onItemDeleteRequested(ShareAccountAdapter.ViewItem viewItem) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            ArrayList<?> approvedAccounts = presenter.getApprovedAccounts();
            Intrinsics.checkNotNullExpressionValue(approvedAccounts, "getApprovedAccounts(...)");
            ApprovedSharedAccount match = null;
            // Searches only approved accounts and stops at the first id match; a pending row's id
            // is not looked up here.
            for (Object item : approvedAccounts) {
                ApprovedSharedAccount approvedSharedAccount = (ApprovedSharedAccount) item;
                if (approvedSharedAccount.getId() == viewItem.getId()) {
                    match = approvedSharedAccount;
                    break;
                }
            }
            // Without a match the earlier selection is kept and no dialog opens.
            if (match == null) {
                return;
            }
            this.selectedAccount = match;
            showDeleteConfirmation();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
