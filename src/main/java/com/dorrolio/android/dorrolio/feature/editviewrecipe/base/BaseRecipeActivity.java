/*
 * Base screen logic for showing a recipe. It sets up the tag and image lists, then reads the
 * launch extras and asks the presenter to load a recipe, either from JSON or by id. The presenter
 * replies through the show methods, and each one reveals the matching views and fills an adapter
 * or text field. The step and ingredient lists are built by subclasses in two abstract hooks that
 * run during setup. Image taps and photo-source choices go back to the presenter.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeImageAdapter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeTagAdapter;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ChoosePhotoSourceBottomSheet;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.KeyboardUtils;
import unnamed.RecipePresenter;

public abstract class BaseRecipeActivity<V extends RecipeView, P extends RecipePresenter<V>>
    extends ToolbarActivity<V, P> implements RecipeView, RecipeImageAdapter.OnItemClickListener,
        ChoosePhotoSourceBottomSheet.ChoosePhotoSourceListener {

  /**
   * Created in setupViews. showTags and showMedia dereference these, so they must exist before the
   * presenter calls any show method.
   */
  public RecipeTagAdapter tagAdapter;
  public RecipeImageAdapter imageAdapter;
  @BindView(R.id.tvUrl) TextView tvUrl;
  @BindView(R.id.rvRecipeImages) RecyclerView rvRecipeImages;
  @BindView(R.id.ivFirstFolder) AppCompatImageView ivFirstFolder;
  @BindView(R.id.ivSecondFolder) AppCompatImageView ivSecondFolder;
  @BindView(R.id.ivThirdFolder) AppCompatImageView ivThirdFolder;
  @BindView(R.id.rvIngredients) protected RecyclerView rvIngredients;
  @BindView(R.id.tvIngredients) protected TextView tvIngredients;
  @BindView(R.id.rvSteps) protected RecyclerView rvSteps;
  @BindView(R.id.tvSteps) protected TextView tvSteps;
  @BindView(R.id.tvBrowser) protected TextView tvBrowser;
  @BindView(R.id.etRecipeName) protected ActionEditText etRecipeName;
  @BindView(R.id.etComment) protected EditText etComment;
  @BindView(R.id.tvComments) protected TextView tvComment;
  @BindView(R.id.rvTags) protected RecyclerView rvTags;
  @BindView(R.id.tvTags) protected TextView tvTags;

  @Override public void showTags(List<String> tags) {
    rvTags.setVisibility(View.VISIBLE);
    tvTags.setVisibility(View.VISIBLE);
    tagAdapter.setItems(tags);
  }

  /**
   * The browser label is revealed together with the URL, so both appear only once a URL has been
   * shown.
   */
  @Override public void showUrl(String url) {
    tvUrl.setVisibility(View.VISIBLE);
    tvBrowser.setVisibility(View.VISIBLE);
    tvUrl.setText(url);
  }

  /**
   * Runs from onCreate before the recipe is requested, so every adapter exists before the
   * presenter can push data. Tags go through a FlowLayoutManager with auto-measure on, so the tag
   * list can size itself to its wrapped rows.
   */
  private void setupViews() {
    etRecipeName.setImeOptions(EditorInfo.IME_ACTION_DONE);
    tagAdapter = new RecipeTagAdapter();
    tagAdapter.setListener(BaseRecipeActivity::onTagSelected);
    FlowLayoutManager layoutManager = new FlowLayoutManager();
    layoutManager.setAutoMeasureEnabled(true);
    rvTags.setLayoutManager(layoutManager);
    rvTags.setAdapter(tagAdapter);
    imageAdapter = new RecipeImageAdapter(this);
    imageAdapter.setOnItemClickListener(this);
    KeyboardUtils.setupRecyclerView(rvRecipeImages, imageAdapter, this);
    rvIngredients.setNestedScrollingEnabled(false);
    rvSteps.setNestedScrollingEnabled(false);
    // The subclass hooks run last, still inside onCreate, so subclass adapters are also ready
    // before loadRecipeFromBundle.
    setupStepList();
    setupIngredientList();
  }

  public static void onTagSelected(int position) {
  }

  /**
   * Loads icon resource ids.get(position) into the given slot and reveals it. Callers check the
   * list size first, so position is always within range.
   */
  private void bindFolderIcon(List<Integer> ids, AppCompatImageView ivFolder, int position) {
    ImageLoader.loadResource(ids.get(position), ivFolder);
    ivFolder.setVisibility(View.VISIBLE);
  }

  /**
   * Fills up to three slots from the front of the list, and any ids past the third are ignored.
   * With [a] only the first slot shows. With [a, b] the first two show and the third is GONE. With
   * three or more ids all three show.
   */
  @Override public void showFolders(List<Integer> iconIds) {
    if (!iconIds.isEmpty()) {
      bindFirstFolder(iconIds);
      bindSecondFolder(iconIds);
      bindThirdFolder(iconIds);
    } else {
      // An empty list leaves all three slots INVISIBLE, which keeps their layout space. Slots
      // missing from a short list are GONE instead.
      ivFirstFolder.setVisibility(View.INVISIBLE);
      ivSecondFolder.setVisibility(View.INVISIBLE);
      ivThirdFolder.setVisibility(View.INVISIBLE);
    }
  }

  private void bindFirstFolder(List<Integer> iconIds) {
    bindFolderIcon(iconIds, ivFirstFolder, 0);
  }

  private void bindSecondFolder(List<Integer> iconIds) {
    if (iconIds.size() >= 2) {
      bindFolderIcon(iconIds, ivSecondFolder, 1);
    } else {
      // With a single id the third slot is hidden here as well. bindThirdFolder then hides it
      // again, which has no further effect.
      ivSecondFolder.setVisibility(View.GONE);
      ivThirdFolder.setVisibility(View.GONE);
    }
  }

  private void bindThirdFolder(List<Integer> iconIds) {
    // The third icon is shown only when the list holds at least three ids.
    if (iconIds.size() >= 3) {
      bindFolderIcon(iconIds, ivThirdFolder, 2);
    } else {
      ivThirdFolder.setVisibility(View.GONE);
    }
  }

  /**
   * Setup must come before the bundle is read, because loading can lead to show calls that use the
   * adapters.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViews();
    loadRecipeFromBundle(getIntent().getExtras());
  }

  @Override public void onRecipeCleared() {

  }

  @Override public void showComment(String comment) {
    etComment.setVisibility(View.VISIBLE);
    tvComment.setVisibility(View.VISIBLE);
    etComment.setText(comment);
  }

  /**
   * Besides setting the toolbar title, this turns off clicks on the tag, comment and name views.
   */
  @Override public void showTitle(String title) {
    getToolbar().setTitle(title);
    rvTags.setClickable(false);
    tvTags.setClickable(false);
    tvComment.setClickable(false);
    etRecipeName.setClickable(false);
    etComment.setClickable(false);
  }

  @Override public void onItemClick(int imagePosition, int itemPosition) {
    presenter.onImageClicked(imagePosition, itemPosition);
  }

  @Override public void showRecipeName(String recipeName) {
    etRecipeName.setText(recipeName);
  }

  @Override public void showMedia(List<Media> media) {
    imageAdapter.setItems(media);
  }

  @Override public void showPhotoSourceSheet() {
    ChoosePhotoSourceBottomSheet.showSheet(this, R.string.choose_photo_from_gallery_place_holder);
  }

  @Override public void onGallerySelected() {
    presenter.pickFromGallery(this);
  }

  @Override public void onCameraSelected() {
    presenter.takePhoto(this);
  }

  /**
   * A null bundle does nothing. If both keys are present, the JSON extra wins and the id is
   * ignored. If neither is present, nothing is loaded.
   */
  public void loadRecipeFromBundle(final Bundle arguments) {
    if (arguments == null) {
      return;
    }
    if ((arguments.getString("BaseRecipeContract.json")) != null) {
      presenter.loadRecipeFromJson(arguments.getString("BaseRecipeContract.json", ""));
    } else if (arguments.getString("BaseRecipeContract.recipeid") != null) {
      presenter.loadRecipeById(arguments.getString("BaseRecipeContract.recipeid", ""));
    }
  }

  public abstract void setupIngredientList();

  public abstract void setupStepList();
}
