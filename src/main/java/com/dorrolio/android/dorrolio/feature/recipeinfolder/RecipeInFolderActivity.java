/*
 * Opens a popup for one folder. start passes the folder id as an int extra, onCreate hands it to
 * the presenter after the base setup has run, and the toolbar title is the presenter's name for
 * that id.
 */
package com.dorrolio.android.dorrolio.feature.recipeinfolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity;

import unnamed.RecipeInFolderPresenter;
import unnamed.RecipeInFolderView;

/**
 * Popup listing the recipes of one folder, titled with the folder's name; the rest comes from
 * BasePopupActivity.
 */
public class RecipeInFolderActivity extends BasePopupActivity<RecipeInFolderView, RecipeInFolderPresenter>
        implements RecipeInFolderView {

    public static final String EXTRA_FOLDER_ID = "folderId";

    public static void start(Activity context, int folderId) {
        Intent intent = new Intent(context, RecipeInFolderActivity.class);
        intent.putExtra(EXTRA_FOLDER_ID, folderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setFolderId(getFolderId());
    }

    @Override
    public String getToolbarTitle() {
        return presenter.getFolderName(getFolderId());
    }

    public final int getFolderId() {
        // A missing extra reads as 0.
        return getIntent().getIntExtra(EXTRA_FOLDER_ID, 0);
    }
}
