/*
 * Screen for creating a new folder or editing an existing one, shown as a name field, an icon
 * preview and a grid of selectable folder icons. The static editedFolder chooses the mode: the
 * start helpers set or clear it before launching, and onCreate and onSaveClicked read it. onCreate
 * builds the grid, asks the presenter for folders, which come back through showFolders, and
 * prefills the fields when editing. Saving goes to the presenter's add or update. onFolderSaved
 * then closes the screen like the back arrow.
 */
package com.dorrolio.android.dorrolio.feature.addcustomfolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.addcustomfolder.adapter.CustomFolderAdapter;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.List;

import unnamed.CustomFolderPresenter;
import unnamed.CustomFolderView;
import unnamed.ImageLoader;
import unnamed.KeyboardUtils;
import unnamed.SpacingItemDecoration;

public class CustomFolderActivity extends ToolbarActivity<CustomFolderView, CustomFolderPresenter>
        implements CustomFolderView, CustomFolderAdapter.FolderSelectListener {

    @BindView(R.id.ivFolderIcon)
    AppCompatImageView ivFolderIcon;
    @BindView(R.id.etFolderName)
    ActionEditText etFolderName;
    @BindView(R.id.rvFolders)
    RecyclerView rvFolders;


    public CustomFolderAdapter adapter;
    /**
     * Static, so it survives outside any instance and is read by whichever instance starts next;
     * each start helper overwrites it first, so a new launch never sees a stale value.
     */
    public static Folder editedFolder;



    //----------------------------------------------------------------------------------------------
    // Static start methods
    //----------------------------------------------------------------------------------------------

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomFolderActivity.class);
        // Clearing it puts the screen in add mode, and no result is requested here.
        editedFolder = null;
        context.startActivity(starter);
    }

    public static void startAdd(Activity context) {
        Intent starter = new Intent(context, CustomFolderActivity.class);
        editedFolder = null;
        // Request code 433 marks an add, so the caller can tell it apart from an edit (434) in
        // onActivityResult.
        context.startActivityForResult(starter, 433);
    }

    public static void startEdit(Activity context, Folder folder) {
        Intent starter = new Intent(context, CustomFolderActivity.class);
        // Setting the folder here switches the screen to edit mode, reached through request code
        // 434.
        editedFolder = folder;
        context.startActivityForResult(starter, 434);
    }



    //----------------------------------------------------------------------------------------------
    // LifeCycle
    //----------------------------------------------------------------------------------------------

    @OnEditorAction(R.id.etFolderName)
    public boolean folderNameChanged() {
        KeyboardUtils.hideKeyboard(etFolderName);
        etFolderName.setCursorVisible(false);
        return true;
    }


    @OnFocusChange(R.id.etFolderName)
    public void onEditFolderClick() {
        etFolderName.setCursorVisible(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayoutManager layoutManager =
                new GridLayoutManager(this, getResources().getInteger(R.integer.spanCountMainRecyclerView));
        adapter = new CustomFolderAdapter();
        rvFolders.setLayoutManager(layoutManager);
        rvFolders.addItemDecoration(new SpacingItemDecoration(this,
                R.dimen.spaceBetweenCustomFolders));
        rvFolders.setAdapter(adapter);
        // The listener is attached before any items arrive, so a selection made after showFolders
        // always reaches onFolderSelected.
        adapter.setListener(this);
        presenter.loadFolders();
        // This runs after loadFolders is requested; it only fills the title, name and icon preview
        // and does not select a grid item.
        showEditedFolder();
    }



    //----------------------------------------------------------------------------------------------
    // Toolbar events
    //----------------------------------------------------------------------------------------------


    @Override
    public void onSaveClicked() {
        // With editedFolder non-null the existing folder is updated, otherwise a new one is added.
        // Both paths use the grid's current selection and the trimmed name.
        showProgressDialog();
        if (editedFolder != null) {
            updateFolder();
        } else {
            addFolder();
        }
    }




    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_custom_folder;
    }



    //----------------------------------------------------------------------------------------------
    // Adapter list events
    //----------------------------------------------------------------------------------------------

    @Override
    public void onFolderSelected(Folder folder) {
        // Only the preview changes here; the adapter keeps track of the selection that is read
        // again on save.
        ImageLoader.load(folder.getDrawableFolder(), ivFolderIcon);
    }



    //----------------------------------------------------------------------------------------------
    // Action dialog events
    //----------------------------------------------------------------------------------------------

    @Override
    public void onActionClicked(String tag) {
        // The tags name the action dialogs for an empty name and an empty icon. The empty-name
        // action also clears the field, so stray whitespace does not stay behind. An unknown tag
        // leaves the dialog open.
        if (TextUtils.equals(tag, "EmptyName")) {
            etFolderName.setText("");
            dismissActionDialog();
        } else if (TextUtils.equals(tag, "EmptyIcon")) {
            dismissActionDialog();
        }
    }


    //----------------------------------------------------------------------------------------------
    // MVP
    //----------------------------------------------------------------------------------------------

    @Override
    public void showFolders(List<Folder> data) {
        adapter.setItems(data);
    }

    @Override
    public void onFolderSaved() {
        // Closing the screen reuses the toolbar arrow path, which calls onBackPressed.
        onBackArrowClicked();
    }


    //----------------------------------------------------------------------------------------------
    // Helper methods
    //----------------------------------------------------------------------------------------------


    public final void showEditedFolder() {
        if (editedFolder != null) {
            getToolbar().setTitle(getString(R.string.edit_category));
            etFolderName.setText(editedFolder.getName());
            ImageLoader.load(editedFolder.getDrawableFolder(), ivFolderIcon);
        }
    }


    public final void addFolder() {
        // The name is trimmed, so "  Soups " is sent as "Soups" and a name made only of spaces
        // becomes empty.
        presenter.addFolder(adapter.getSelectedFolder(), etFolderName.getText().toString().trim());
    }


    public final void updateFolder() {
        // Passes the original folder together with the newly chosen icon folder and name, so the
        // presenter can tell which record to change.
        presenter.updateFolder(editedFolder, adapter.getSelectedFolder(), etFolderName.getText().toString().trim());
    }

}
