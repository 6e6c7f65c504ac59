/*
 * Runs the screen that turns a set of media items into a recipe. The items sit in a horizontal
 * grid, the user names the recipe and picks folders, and most decisions are left to the presenter.
 * The static start methods put the media list, folder id, web URL and bookmark flag into intent
 * extras, and loadMediaFromIntent reads them back under the same keys during onCreate. Tapping an
 * item records its index in selectedMediaIndex, which the presenter's later callbacks
 * (reloadMediaList, replaceMediaLocalPath) use to find the item. saveRecipe builds a Recipe from
 * the form, and onSaveFinished either opens the main tabs or returns RESULT_OK to the caller.
 */
package com.dorrolio.android.dorrolio.feature.addrecipefromphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;
import com.dorrolio.android.dorrolio.feature.mediapreview.MediaPreviewActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ChoosePhotoSourceBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.FoldersBottomSheet;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AddRecipePresenter;
import unnamed.AddRecipeSpanSizeLookup;
import unnamed.AddRecipeView;
import unnamed.ImageLoader;
import unnamed.FolderUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceColors;

public class AddRecipeActivity extends ToolbarActivity<AddRecipeView, AddRecipePresenter> implements
        AddRecipeView,
        AddRecipeAdapter.ItemClickListener,
        FoldersBottomSheet.Listener,
        ChoosePhotoSourceBottomSheet.ChoosePhotoSourceListener {

    @BindView(R.id.rvRecipeImages)
    RecyclerView rvRecipeImage;
    @BindView(R.id.etRecipeName)
    ActionEditText etRecipeName;
    @BindView(R.id.tvRecipeCategoryPlaceholder)
    TextView tvRecipeCategoryPlaceholder;
    @BindView(R.id.clRecipeCategoryPlaceHolder)
    ConstraintLayout clRecipeCategoryPlaceHolder;

    @BindView(R.id.ivFirstFolder)
    AppCompatImageView ivFirstFolder;
    @BindView(R.id.ivSecondFolder)
    AppCompatImageView ivSecondFolder;
    @BindView(R.id.ivThirdFolder)
    AppCompatImageView ivThirdFolder;


    /**
     * Holds the media list shown in the grid; saveRecipe, the exit check and the preview result
     * all use this list.
     */
    public AddRecipeAdapter adapter;
    /**
     * Index of the item tapped last; it stays at 0 until the first tap.
     */
    public int selectedMediaIndex;
    /**
     * The path an item had before replaceMediaLocalPath changed it; it is null until a replacement
     * happens, and a second replacement overwrites it.
     */
    public String previousLocalPath;
    /**
     * Filled only when the intent carries a media list; saveRecipe passes it to the presenter as
     * it is.
     */
    public String webUrl;


    @OnClick(R.id.btSaveRecipe)
    public void onSaveButtonClicked() {
        saveRecipe();
    }


    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_snap_recipe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The span count comes from an integer resource; because the grid scrolls horizontally,
        // the spans are rows, and AddRecipeSpanSizeLookup decides how many each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.spanCountAddRecipeActivity));
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        gridLayoutManager.setSpanSizeLookup(new AddRecipeSpanSizeLookup());
        presenter.checkUserRights();
        // The adapter has to be assigned before loadMediaFromIntent, which writes items into it.
        adapter = new AddRecipeAdapter(this);
        adapter.setItemClickListener(this);
        rvRecipeImage.setLayoutManager(gridLayoutManager);
        rvRecipeImage.setAdapter(adapter);
        loadMediaFromIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 240 is handled. The returned "media.Bundle" item
        // replaces the one at the presenter's media position, and the list is then pushed back
        // into the adapter and its pending items are marked. If data is null or the position is
        // out of range, the exception is caught and the list is left as it was.
        if (requestCode == 240) {
            try {
                adapter.getItems().set(presenter.getMediaPosition(), (Media) data.getParcelableExtra("media.Bundle"));
                adapter.setItems(adapter.getItems());
                adapter.markPendingItems();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackArrowClicked() {
        super.onBackArrowClicked();
        presenter.confirmExit(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.confirmExit(adapter);
    }

    @Override
    public void onItemClick(int id) {
        // The index is stored first so that later presenter callbacks, such as
        // replaceMediaLocalPath, act on this same item.
        selectedMediaIndex = id;
        Media media = adapter.getItem(selectedMediaIndex);
        presenter.onMediaPreviewRequested(this, media, selectedMediaIndex);
    }

    @Override
    public void openMediaPreview(Media media) {
        MediaPreviewActivity.launchWithMedia(this, media, true);
    }

    /**
     * Uses the same extra keys that loadMediaFromIntent and loadWebUrlFromIntent read. The Bundle
     * capacity of 3 matches the three entries stored here.
     */
    public static void startWithMedia(Activity activity,
                                      ArrayList<Media> mediaList,
                                      int selectedFolderIds,
                                      String webUrl) {
        Intent intent = new Intent(activity, AddRecipeActivity.class);
        Bundle bundle = new Bundle(3);
        bundle.putParcelableArrayList("putArrayListMedias.Bundle", mediaList);
        bundle.putInt("selectedFolderId.Bundle", selectedFolderIds);
        bundle.putString("putWebUrl.Bundle", webUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Stores no folder id, so loadMediaFromIntent gets 0 from Bundle.getInt for that key.
     */
    public static void startWithMediaBookmark(Activity activity,
                                              ArrayList<Media> mediaList,
                                              String webUrl,
                                              boolean isBookmark) {
        Intent intent = new Intent(activity, AddRecipeActivity.class);
        Bundle bundle = new Bundle(3);
        bundle.putParcelableArrayList("putArrayListMedias.Bundle", mediaList);
        bundle.putString("putWebUrl.Bundle", webUrl);
        bundle.putBoolean("bookmark.Bundle", isBookmark);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void reloadMediaList() {
        // The presenter builds the new list from the current items and selectedMediaIndex, and
        // that list replaces the adapter's contents.
        List<Media> items = presenter.updateMediaSelection(adapter.getItems(), selectedMediaIndex);
        adapter.setItems(items);
    }

    @Override
    public void replaceMediaLocalPath(String mediaLocalPath) {
        List<Media> list = adapter.getItems();
        // Uses selectedMediaIndex, so onItemClick must have run before this for the intended item.
        // The old path is kept so that saveRecipe can hand it to presenter.restoreLocalPath.
        Media currentMedia = list.get(selectedMediaIndex);
        previousLocalPath = currentMedia.getLocalPath();
        currentMedia.setLocalPath(mediaLocalPath);
        adapter.setItems(list);
    }

    /**
     * Starts the screen with no extras, so loadMediaFromIntent uses the default media and the
     * default folder.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddRecipeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithFolder(Activity activity, int requestCode, int folderId) {
        Intent intent = new Intent(activity, AddRecipeActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putInt("selectedFolderId.Bundle", folderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void refreshAdapter() {
        adapter.markPendingItems();
    }

    /**
     * When true, the main tabs are started and this activity stays open. Otherwise the caller from
     * startForResult or startForResultWithFolder receives RESULT_OK and this screen closes.
     */
    @Override
    public void onSaveFinished(boolean openMainScreen) {
        if (openMainScreen) {
            TabMainActivity.start(this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showFolders(List<Folder> folders) {
        // Same rendering as in TextRecipeFragment: an empty list shows the disabled placeholder
        // and hides all icons. A non-empty list shows the joined folder names in the theme's text
        // color (0, fully transparent, if colorText is not set) along with up to three icons.
        if (folders.isEmpty()) {
            tvRecipeCategoryPlaceholder.setText(R.string.recipe_category_placeholder);
            tvRecipeCategoryPlaceholder.setTextColor(ResourceColors.getColor(this, R.color.colorDisabled));
            ivFirstFolder.setVisibility(View.GONE);
            ivSecondFolder.setVisibility(View.GONE);
            ivThirdFolder.setVisibility(View.GONE);
        } else {
            TypedArray ta = obtainStyledAttributes(new int[]{R.attr.colorText});
            int defaultTextColor = ta.getColor(0, 0);
            tvRecipeCategoryPlaceholder.setTextColor(defaultTextColor);
            ta.recycle();
            String folderNames = FolderUtils.joinFolderNames(folders, this);
            tvRecipeCategoryPlaceholder.setText(folderNames);
            loadFolderImages(folders);
        }
    }

    @OnClick(R.id.clRecipeCategoryPlaceHolder)
    public void recipeCategoryClicked() {
        FoldersBottomSheet.showDialog(this, presenter.getFolders(), presenter.getSelectedFolders());
    }

    /**
     * Called back from the folder sheet; the presenter stores the choice.
     */
    @Override
    public void onFoldersChosen(List<Folder> folders) {
        presenter.saveFolders(folders);
    }

    /**
     * Handles three cases. With a media list in the extras, the presenter's initial media are set,
     * the default folder is selected, the list from the intent then replaces those items, and
     * webUrl is read. With extras but no list, the default media are used. In both of these cases
     * the extras' folder id is then selected with flag true, or 0 if the id is missing. With no
     * extras, the default media and the default folder with flag false are used.
     */
    public final void loadMediaFromIntent() {
        if (getIntent().getExtras() != null) {
            ArrayList<Media> mediaList = getIntent().getExtras().getParcelableArrayList("putArrayListMedias.Bundle");
            if (mediaList != null) {
                presenter.initMediaState();
                adapter.setItems(presenter.getInitialMedia());
                presenter.selectFolder(FolderUtils.getDefaultFolderId(), false);
                adapter.setItems(mediaList);
                webUrl = getIntent().getExtras().getString("putWebUrl.Bundle");
            } else {
                adapter.setItems(presenter.getDefaultMedia());
            }
            presenter.selectFolder(getIntent().getExtras().getInt("selectedFolderId.Bundle"), true);
        } else {
            adapter.setItems(presenter.getDefaultMedia());
            presenter.selectFolder(FolderUtils.getDefaultFolderId(), false);
        }
    }


    public final void saveRecipe() {
        Recipe recipe = new Recipe();
        recipe.setName(etRecipeName.getText().toString());
        recipe.setMediaList(adapter.getItems());
        // The status value 1 is passed as it is; the tag list is always empty for recipes made
        // here.
        recipe.setStatus(1);
        recipe.setTagList(Collections.emptyList());
        presenter.saveRecipe(recipe, webUrl);
        // Called after saveRecipe with the path from before the last replacement, which is null
        // when no item's path was replaced.
        presenter.restoreLocalPath(previousLocalPath);
        // The URL is read from the intent again here, not from the webUrl field; nothing happens
        // when the extras have no "putWebUrl.Bundle" entry.
        loadWebUrlFromIntent();
        KeyboardUtils.hideKeyboard(etRecipeName);
    }

    /**
     * Example: with two icons, slots 1 and 2 are shown and slot 3 is hidden; with exactly three,
     * all are shown; with any other count, slot 3 stays hidden.
     */
    public final void loadFolderImages(List<Folder> folders) {
        List<Integer> folderIds = FolderUtils.getFolderIcons(folders);
        loadFirstFolderImage(folderIds);
        loadSecondFolderImage(folderIds);
        loadThirdFolderImage(folderIds);
    }

    public final void loadFirstFolderImage(List<Integer> folderIds) {
        loadFolderImage(folderIds, ivFirstFolder, 0);
    }

    public final void loadSecondFolderImage(List<Integer> folderIds) {
        if (folderIds.size() >= 2) {
            loadFolderImage(folderIds, ivSecondFolder, 1);
        } else {
            ivSecondFolder.setVisibility(View.GONE);
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    public final void loadThirdFolderImage(List<Integer> folderIds) {
        if (folderIds.size() == 3) {
            loadFolderImage(folderIds, ivThirdFolder, 2);
        } else {
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    /**
     * position must be a valid index into folderIds.
     */
    public final void loadFolderImage(List<Integer> folderIds, AppCompatImageView ivFolder, int position) {
        int folderImageResourceId = folderIds.get(position);
        ImageLoader.load(folderImageResourceId, ivFolder);
        ivFolder.setVisibility(View.VISIBLE);
    }

    public final void loadWebUrlFromIntent() {
        if (getIntent().getExtras() != null) {
            String getUrlFromIntent = getIntent().getExtras().getString("putWebUrl.Bundle");
            if (getUrlFromIntent != null) {
                presenter.loadWebUrl(getUrlFromIntent);
            }
        }
    }

    @Override
    public void showPhotoSourceSheet(Media media) {
        // Shows the gallery-or-camera sheet; the choice comes back through onGallerySelected or
        // onCameraSelected, and each hands this activity to the presenter.
        ChoosePhotoSourceBottomSheet.showSheet(this, R.string.choose_photo_from_gallery_place_holder);
    }

    @Override
    public void onGallerySelected() {
        presenter.openGallery(this);
    }

    @Override
    public void onCameraSelected() {
        presenter.openCamera(this);
    }

}
