/*
 * Lists all folders for managing: rows can be reordered by dragging a handle, hidden after a
 * confirmation dialog, sorted by name, or opened for editing. The fragment holds no folder data.
 * It reads and changes the presenter's list, and the presenter renders back through showFolders.
 * Reordering swaps entries directly in that list. Back, either the key or the toolbar button,
 * hands the list to presenter.saveUpdatedFolders instead of popping. A folder awaiting hide
 * confirmation is kept in ItemActionListener until the "Hide" dialog result arrives.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActionDialogListener;
import kotlin.collections.CollectionsKt;
import unnamed.FolderEditBinding;
import unnamed.FolderEditPresenter;
import unnamed.FolderEditView;
import kotlin.jvm.internal.TypeIntrinsics;
import androidx.navigation.NavDirections;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderEditFragment
    extends BaseActionDialogHostFragment<FolderEditView, FolderEditPresenter>
    implements FolderEditView, ActionDialogListener {

    public final ItemActionListener itemActionListener = new ItemActionListener();
    public final FolderManageAdapter adapter = new FolderManageAdapter(itemActionListener);

    public FolderEditBinding binding;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FolderEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the create or
        // edit screen.
        initializeContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
        initializeViews();
        setupRecyclerView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the system back is consumed. Leaving happens only through whatever the
        // presenter does after saving.
        presenter.saveUpdatedFolders(presenter.getFolders());
        return true;
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.folderEditDest);
    }

    @Override
    public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult resultAction, String source) {
        super.onActionDialogResult(resultAction, source);

        switch (resultAction) {
            case Cancel:
                onCancelResult(source);
                break;

            case Action:
                onActionResult(source);
                break;

            case ActionOrCancel:
                onActionOrCancelResult(source);
                break;

            default:
                // Reached only for an enum value outside the three handled results.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void navigateToActionDialog() {
        // The current order is passed to saveFolders before navigating, so drag changes are not
        // lost when this screen is left.
        presenter.saveFolders(presenter.getFolders());

        // Uses the directions' default arguments
        UiExtensions.navigateSafe(this,
                FolderNavDirections.Factory.createAction$default(FolderNavDirections.factory, 0, 1, null),
                null);
    }

    @Override
    public void showFolders(List folders) {
        List<FolderManageAdapter.ManageItem> viewItems =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(folders, 10));
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            viewItems.add(toViewItem((Folder) iterator.next()));
        }
        adapter.submitList(viewItems);
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;
        toolbar.titleTextView.setText(getString(R.string.categories));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            presenter.saveUpdatedFolders(presenter.getFolders());
            return Unit.INSTANCE;
        });

        toolbar.actionImageView.setVisibility(View.VISIBLE);
        toolbar.actionImageView.setImageResource(R.drawable.ic_a2z);
        UiExtensions.setOnClickWithHaptic(toolbar.actionImageView, () -> {
            presenter.sortAndShowFolders(requireContext());
            return Unit.INSTANCE;
        });
    }

    private void initializeViews() {
        UiExtensions.setOnClickWithHaptic(binding.mainActionButton, () -> {
            presenter.checkFoldersToCreate();
            return Unit.INSTANCE;
        });
    }

    private void initializeContent() {
        presenter.onUpdateViewState();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        DragCallback dragCallback = new DragCallback();
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        // Attaching the helper here is what allows ItemActionListener.onMove to start drags.
        // itemTouchHelper stays null until the view is created.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final void onCancelResult(String sourceResultKey) {
        // Only results from the "Hide" dialog are handled. A cancel drops the pending folder so
        // another row can be hidden later.
        if (TextUtils.equals(sourceResultKey, "Hide")) {
            itemActionListener.setSelectedFolder(null);
        }
    }

    public final void onActionResult(String sourceResultKey) {
        if (TextUtils.equals(sourceResultKey, "Hide")) {
            Folder selectedFolder = itemActionListener.getSelectedFolder();
            if (selectedFolder != null) {
                // The selection is cleared before hiding, so onVisibilityChanged accepts a new
                // request even while the presenter works.
                itemActionListener.setSelectedFolder(null);
                presenter.hideFolder(selectedFolder);
            }
        }
    }

    public final void onActionOrCancelResult(String sourceResultKey) {
        if (TextUtils.equals(sourceResultKey, "Hide")) {
            itemActionListener.setSelectedFolder(null);
        }
    }

    public final FolderManageAdapter.ManageItem toViewItem(Folder folder) {
        return new FolderManageAdapter.ManageItem(folder.getId(), folder.getFolderName(requireContext()),
                folder.getDrawableFolder(), folder.getIsVisible() == 1);
    }

    public final class DragCallback extends ItemTouchHelper.SimpleCallback {
        public DragCallback() {
            // Drag is allowed up and down only. Swipe directions are 0, so onSwiped is never
            // reached and is left empty.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging is started manually through the item listener.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();

            List<Folder> visibleFolders = presenter.getFolders();
            // If the presenter's list is not mutable, the move is refused and the row snaps back,
            // since the swap below must change the list in place.
            if (!TypeIntrinsics.isMutableList(visibleFolders)) {
                visibleFolders = null;
            }
            if (visibleFolders == null) {
                return false;
            }

            // The helper calls onMove once per row crossed. Dragging row 1 down to row 3 swaps 1
            // and 2, then 2 and 3, moving the folder step by step.
            Collections.swap(visibleFolders, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The dragged row is dimmed to 0.8 alpha. clearView restores full opacity when the
            // drag ends or is cancelled.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemView.setAlpha(0.8f);
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1.0f);
        }
    }

    public final class ItemActionListener implements FolderManageAdapter.ManageListener {
        public final Folder getSelectedFolder() {
            return selectedFolder;
        }

        public final void setSelectedFolder(Folder selectedFolder) {
            this.selectedFolder = selectedFolder;
        }

        /**
         * Holds the folder whose hide is awaiting confirmation. It is non-null from
         * confirmHideFolder until a "Hide" dialog result arrives.
         */
        public Folder selectedFolder;

        @Override
        public void onMove(int position) {
            // Returns null when the row at that position is not laid out, and the drag is then
            // silently skipped.
            RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                itemTouchHelper.startDrag(viewHolder);
            }
        }

        @Override
        public void onVisibilityChanged(FolderManageAdapter.ManageItem viewItem) {
            // Ignored while another hide is pending or when the row is already hidden, so this
            // path only hides visible folders.
            if (selectedFolder != null || !viewItem.isVisible()) {
                return;
            }
            Folder toggleFolder = null;
            for (Folder folder : presenter.getFolders()) {
                if (folder.getId() == viewItem.getId()) {
                    toggleFolder = folder;
                    break;
                }
            }
            if (toggleFolder == null) {
                return;
            }

            // Stored before the dialog opens, so onActionResult can find which folder to hide.
            this.selectedFolder = toggleFolder;
            presenter.confirmHideFolder(toggleFolder, requireContext());
        }

        @Override
        public void onEdit(FolderManageAdapter.ManageItem viewItem) {
            Folder selectedFolder = null;
            // The folder is found by id in the presenter's list. If none matches, nothing happens.
            for (Folder folder : presenter.getFolders()) {
                if (folder.getId() == viewItem.getId()) {
                    selectedFolder = folder;
                    break;
                }
            }
            if (selectedFolder == null) {
                return;
            }
            // The directions carry the chosen folder's id, so the next screen gets a non-negative
            // folder id.
            NavDirections directions = FolderNavDirections.factory.createAction(selectedFolder.getId());
            UiExtensions.navigateSafe(FolderEditFragment.this, directions, null);
        }
    }
}
