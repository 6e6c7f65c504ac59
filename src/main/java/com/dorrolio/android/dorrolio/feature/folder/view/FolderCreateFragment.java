/*
 * Shows a form for creating a folder or editing an existing one, with a name field, an icon and a
 * grid of folders to pick from. The folder id comes from the fragment arguments and decides the
 * title and the first content load. User actions go to the presenter: name edits, grid taps and
 * save. The presenter calls back through showFolders, showFolderIcon and showFolderName to fill
 * the views. The save action's enabled state is recomputed on name input, keyboard changes and
 * grid taps.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDialogListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceUtils;
import unnamed.EditTextUtils;
import unnamed.FolderCreateBinding;
import unnamed.FolderCreatePresenter;
import unnamed.FolderCreateView;
import android.text.InputFilter;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderCreateFragment
    extends BaseActionDialogHostFragment<FolderCreateView, FolderCreatePresenter>
    implements FolderCreateView, ActionDialogListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Applied as a LengthFilter, so typed or pasted text beyond 21 characters is cut off rather
     * than rejected.
     */
    private static final int MAX_BUCKET_NAME_LENGTH = 21;
    private static final String PARAM_FOLDER_ID = "folderId";

    public FolderCreateBinding binding;

    public final ItemClickListener itemClickListener = new ItemClickListener();
    public final FolderListAdapter adapter = new FolderListAdapter(itemClickListener);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FolderCreateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
        setupNameEditText();
        setupRecyclerView();
        initializeContent();
    }

    @Override
    public void onImeVisibilityChanged(boolean isOpen) {
        super.onImeVisibilityChanged(isOpen);

        if (!isOpen) {
            binding.nameEditText.clearFocus();
        }
        // The save action is hidden while the keyboard is open and re-enabled from
        // presenter.canSave() when it closes, so the Done key is the way to finish typing before
        // saving.
        binding.toolbar.actionTextView.setEnabled(presenter.canSave());
        binding.toolbar.actionTextView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    private void initializeToolbar() {
        ToolbarBinding toolbar = binding.toolbar;
        // A negative id means a new folder. Save starts disabled then, and is enabled only later
        // by a grid tap or by the keyboard closing.
        int titleResource = getFolderId() < 0 ? R.string.add_category_title : R.string.edit_category;
        if (getFolderId() < 0) {
            binding.toolbar.actionTextView.setEnabled(false);
        }

        toolbar.titleTextView.setText(getString(titleResource));
        UiExtensions.setOnClickWithHaptic(toolbar.backImageView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
        toolbar.actionTextView.setVisibility(View.VISIBLE);
        UiExtensions.setOnClickWithHaptic(toolbar.actionTextView, () -> {
            presenter.onSave();
            return Unit.INSTANCE;
        });
    }

    public final void setupNameEditText() {
        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(MAX_BUCKET_NAME_LENGTH);
        // setFilters replaces any filters set from the layout, so this length limit is the only
        // one left on the field.
        binding.nameEditText.setFilters(new InputFilter.LengthFilter[]{maxLengthFilter});
        binding.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the whole current text, not just the changed part, to the
                // presenter.
                presenter.onNameChanged(String.valueOf(binding.nameEditText.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.nameEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action. Done only hides the keyboard, and the key event
            // that follows clears focus.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                EditTextUtils.hideKeyboard(binding.nameEditText);
                return true;
            }

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                binding.nameEditText.clearFocus();
                return true;
            }

            return false;
        });
    }

    private void initializeContent() {
        int folderId = getFolderId();
        presenter.loadFolder(folderId);
    }

    public final void setupRecyclerView() {
        // Tablets get more columns, depending on orientation
        int spanCount = 4;
        if (DeviceUtils.INSTANCE.isTablet(requireContext())) {
            if (DeviceUtils.INSTANCE.isLandscape(requireActivity())) {
                spanCount = 6;
            } else {
                spanCount = 9;
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the full rebind after a grid tap does not play change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public boolean onBackPressed() {
        popBack();
        return true;
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.folderCreateDest);
    }

    @Override
    public void showFolders(List folders) {
        Folder selectedBucket = presenter.getSelectedFolder();
        // With no folder selected, -1 is used, so no item is marked selected unless a folder's id
        // is itself -1.
        int selectedBucketId = selectedBucket != null ? selectedBucket.getId() : -1;
        List<FolderListAdapter.FolderItem> viewItems =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(folders, 10));
        for (Folder folder : (List<Folder>) folders) {
            viewItems.add(toViewItem(folder, folder.getId() == selectedBucketId));
        }
        adapter.submitList(viewItems);
    }

    @Override
    public void showFolderIcon(int iconRes) {
        binding.iconImageView.setImageResource(iconRes);
    }

    @Override
    public void showFolderName(String folderName) {
        // Setting equal text is skipped because setText would fire the TextWatcher, which would
        // call presenter.onNameChanged again and could loop back here.
        if (!String.valueOf(binding.nameEditText.getText()).equals(folderName)) {
            binding.nameEditText.setText(folderName);
        }
    }

    public final FolderListAdapter.FolderItem toViewItem(Folder folder, boolean isSelected) {
        return new FolderListAdapter.FolderItem(folder.getId(), folder.getFolderName(requireContext()),
                folder.getCounter(), folder.getDrawableFolder(), isSelected);
    }

    public final int getFolderId() {
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so arguments without a folder id give 0
        // (edit title). Only missing arguments give -1 (add title).
        return (arguments != null) ? arguments.getInt(PARAM_FOLDER_ID) : -1;
    }

    public final class ItemClickListener implements FolderListAdapter.FolderClickListener {
        @Override
        public void onItemClick(FolderListAdapter.FolderItem viewItem) {
            presenter.selectFolder(viewItem.getId());
            CharSequence text = binding.nameEditText.getText();
            // Save is disabled only when the text exists and is empty: an empty name disables it,
            // "Work" enables it.
            binding.toolbar.actionTextView.setEnabled(!(text != null && text.length() == 0));
            adapter.setSelectedPosition(viewItem.getId());
            // A full rebind redraws both the previous and the new selected cell.
            adapter.notifyDataSetChanged();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
