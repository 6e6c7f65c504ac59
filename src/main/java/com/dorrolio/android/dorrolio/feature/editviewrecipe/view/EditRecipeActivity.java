/*
 * Editing screen for a recipe. It reuses the base display logic, but shows tags as editable text
 * and makes the step and ingredient lists draggable and editable. Each user change (name, comment,
 * tags, folders, or adding, editing, removing or reordering a step or ingredient) is sent to the
 * presenter, which holds the recipe. Steps and ingredients share one pattern. An edit callback
 * stores the item and its index, the dialog receives the item as an argument, and the submit
 * callback uses the stored index to choose between append and replace, then resets it to -1.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeEditIngredientsAdapter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeEditStepsAdapter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.BaseRecipeActivity;
import com.dorrolio.android.dorrolio.feature.mediapreview.MediaPreviewActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.FoldersBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.IngredientDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.StepDialogFragment;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.TagDialogFragment;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditRecipePresenter;
import unnamed.EditRecipeView;
import unnamed.ItemTouchAdapter;
import unnamed.ItemTouchCallback;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.TagUtils;

public class EditRecipeActivity
    extends BaseRecipeActivity<EditRecipeView, EditRecipePresenter>
    implements EditRecipeView, FoldersBottomSheet.Listener,
    RecipeEditStepsAdapter.OnStepActionListener, StepDialogFragment.StepDialogListener,
    RecipeEditIngredientsAdapter.OnIngredientActionListener, IngredientDialogFragment.IngredientDialogListener,
    TagDialogFragment.TagSaveListener {

  @BindView(R.id.tvAddSteps) TextView tvAddSteps;
  @BindView(R.id.tvAddIngredients) TextView tvAddIngredients;
  @BindView(R.id.clTags) ConstraintLayout clTags;
  @BindView(R.id.etTags) ActionEditText etTags;
  @BindView(R.id.rvTags) RecyclerView rvTags;
  @BindView(R.id.viewTags) View viewTags;
  /**
   * -1 means the next submitted step is appended. Any other value is the index to replace, set by
   * onStepEdited and reset once the step is submitted.
   */
  public int editingStepPosition = -1;
  /**
   * Step used to prefill the next step dialog. It is cleared as soon as it is placed into the
   * dialog's arguments.
   */
  public Step editingStep;
  public StepDialogFragment stepDialog;
  /**
   * Same convention as editingStepPosition: -1 appends, otherwise it is the index of the
   * ingredient being replaced.
   */
  public int editingIngredientPosition = -1;
  public Ingredient editingIngredient;
  public IngredientDialogFragment ingredientDialog;
  public RecipeEditStepsAdapter stepsAdapter;
  public RecipeEditIngredientsAdapter ingredientsAdapter;
  public ItemTouchHelper ingredientTouchHelper;
  public ItemTouchHelper stepTouchHelper;
  /**
   * Local path of the most recently tapped image. It stays null until an image is tapped and is
   * handed to the presenter's cleanup on back.
   */
  public String localPath;

  public String recipeId;
  public TagDialogFragment tagDialog;

  /**
   * super.onCreate has already run setup and asked the presenter to load the recipe.
   * presenter.initialize therefore runs after that load request, not before it.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle args = getIntent().getExtras();
    if (args != null) {
      recipeId = args.getString("BaseRecipeContract.recipeid");
    }
    presenter.initialize(this, getIntent());
  }

  /**
   * New recipes always use request code 910 and image position 0.
   */
  public static void startNewRecipe(Activity activity, String recipeId, double scaling) {
    startActivityForRecipe(activity, recipeId, 910, 0, scaling);
  }

  /**
   * reqCode, position and scaling travel only as extras. The activity result comes back under
   * request code 196 whatever reqCode is.
   */
  public static void startActivityForRecipe(Activity activity, String recipeId, int reqCode, int position, double scaling) {
    Intent intent = new Intent(activity, EditRecipeActivity.class);
    Bundle args = new Bundle(1);
    args.putString("BaseRecipeContract.recipeid", recipeId);
    args.putInt("com.dorrolio.android.dorrolio.add.image", reqCode);
    args.putInt("com.dorrolio.android.dorrolio.image.position", position);
    args.putDouble("com.dorrolio.android.dorrolio.scaling", scaling);
    intent.putExtras(args);
    activity.startActivityForResult(intent, 196);
  }

  @Override public int obtainLayoutResId() {
    return R.layout.activity_edit_recipe;
  }

  /**
   * Runs after every change to the bound field and sends the field's full current text to the
   * presenter.
   */
  @OnTextChanged(value = 2131362032, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onRecipeNameChanged(Editable editable) {
    presenter.updateRecipeName(editable.toString());
  }

  @OnTextChanged(value = 2131362017, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onRecipeCommentChanged(Editable editable) {
    presenter.updateComment(editable.toString());
  }

  @OnClick(2131362036)
  public void onTagClick() {
    presenter.openTagEditor();
  }

  /**
   * Either of two views opens the dialog. It is prefilled only if editingIngredient is still set.
   */
  @OnClick({2131362099, 2131362397})
  public void onAddIngredientClicked() {
    showIngredientDialog();
  }

  @OnClick({2131362100, 2131362398})
  public void onAddDirectionClicked() {
    showStepDialog();
  }

  @OnClick(2131362055)
  public void onFolderIconClicked() {
    presenter.openFolderPicker();
  }

  @Override public void showFolderPicker(List<Folder> folders, Recipe recipe) {
    FoldersBottomSheet.showDialog(this, folders, recipe.getFolderList());
  }

  @Override public void onFoldersChosen(List<Folder> folders) {
    presenter.saveFolders(folders);
  }

  @Override public void setProgressVisible(boolean isVisible) {
  }

  /**
   * position is the index of the tapped item in the recipe's media list, and the request code is
   * the list's size. For example, tapping the second of five items passes position 1 and request
   * code 5.
   */
  @Override public void onMediaClicked(Media media) {
    final String newLocalPath = presenter.getRecipe().getLocalRecipeId();
    final int requestCode = presenter.getRecipe().getMediaList().size();
    final int position = presenter.getRecipe().getMediaList().indexOf(media);
    MediaPreviewActivity
        .launchWithMediaList(this, position, (ArrayList<Media>) presenter.getRecipe().getMediaList(), false,
            newLocalPath, requestCode);
  }

  @Override public void showSteps(List<Step> steps) {
    rvSteps.setVisibility(View.VISIBLE);
    stepsAdapter.setItems(steps);
  }

  @Override public void showIngredients(List<Ingredient> ingredients) {
    rvIngredients.setVisibility(View.VISIBLE);
    ingredientsAdapter.setItems(ingredients);
  }

  /**
   * Keeps the base behaviour of forwarding both positions to the presenter, then also remembers
   * the tapped image's local path.
   */
  @Override public void onItemClick(int imagePosition, int itemPosition) {
    super.onItemClick(imagePosition, itemPosition);
    localPath = imageAdapter.getItem(imagePosition).getLocalPath();
  }

  @Override public void onBackArrowClicked() {
    super.onBackArrowClicked();

    // Runs after the superclass has handled the back arrow. localPath may still be null here.
    presenter.cleanupLocalPath(localPath);
  }

  @Override public void onIngredientEdited(Ingredient ingredient, int position) {
    this.editingIngredient = ingredient;
    this.editingIngredientPosition = position;
    showIngredientDialog();
  }

  @Override public void onIngredientRemoved(int position) {
    ingredientsAdapter.removeItem(position);
    onIngredientSelected();
  }

  /**
   * Renumbers every ingredient from 1 in its current list order, then pushes the whole list. For
   * example, after removing index 0 from [a, b, c], b gets ordinal 1 and c gets 2. The try spans
   * the renumbering, the notification and the presenter update, so an IllegalStateException from
   * any of them silently ends the whole sequence.
   */
  @Override public void onIngredientSelected() {
    try {
      for (int i = 0; i < ingredientsAdapter.getItemCount(); i++) {
        ingredientsAdapter.getItem(i).setOrdinal(i + 1);
      }
      ingredientsAdapter.notifyDataSetChanged();
      presenter.updateIngredients(ingredientsAdapter.getItems());

      Logger.debug("onIngredientMoved >> " + ingredientsAdapter.getItems());
    } catch (final IllegalStateException ignore) {
    }
  }

  @Override public void onStepEdited(Step step, int position) {
    this.editingStep = step;
    this.editingStepPosition = position;
    showStepDialog();
  }

  /**
   * Removing shifts later items up, so the renumbering in onStepSelected keeps the ordinals
   * contiguous.
   */
  @Override public void onStepRemoved(int position) {
    stepsAdapter.removeItem(position);
    onStepSelected();
  }

  /**
   * Ordinals are 1-based list positions. The adapter notification goes through notifyStepsChanged
   * so it cannot throw, and the presenter is always updated.
   */
  @Override public void onStepSelected() {
    for (int i = 0; i < stepsAdapter.getItemCount(); i++) {
      stepsAdapter.getItem(i).setOrdinal(i + 1);
    }
    notifyStepsChanged();
    presenter.updateSteps(stepsAdapter.getItems());
  }

  /**
   * Appending with three existing steps gives the new step ordinal 4. Replacing at index 1 gives
   * ordinal 2, and the index is then reset so the next submit appends.
   */
  @Override public void onStepSubmitted(ActionEditText etDirections, String newStep) {
    showIfHidden(rvSteps);
    if (editingStepPosition == -1) {
      stepsAdapter.addItem(presenter.createStep(newStep, stepsAdapter.getItemCount() + 1));
    } else {
      stepsAdapter.replaceItem(editingStepPosition, presenter.createStep(newStep, editingStepPosition + 1));
      editingStepPosition = -1;
    }
    presenter.updateSteps(stepsAdapter.getItems());

    KeyboardUtils.hideKeyboard(etDirections);
  }

  /**
   * Notifies the steps adapter that its data has changed.
   */
  public final void notifyStepsChanged() {
    try {
      stepsAdapter.notifyDataSetChanged();
    } catch (final IllegalStateException ignore) {
      // For when we are currently computing a layout.
    }
  }

  /**
   * All three text values go straight to the presenter to build the ingredient. Its ordinal
   * follows the same rule as steps: item count + 1 when appending, index + 1 when replacing.
   */
  @Override public void onIngredientSubmitted(ActionEditText etIngredient,
      String quantity, String measurement, String ingredientQuantity) {

    showIfHidden(rvIngredients);
    if (editingIngredientPosition == -1) {
      ingredientsAdapter.addItem(presenter.createIngredient(quantity, measurement, ingredientQuantity,
          ingredientsAdapter.getItemCount() + 1));
    } else {
      ingredientsAdapter.replaceItem(editingIngredientPosition,
          presenter.createIngredient(quantity, measurement, ingredientQuantity, editingIngredientPosition + 1));
      editingIngredientPosition = -1;
    }
    presenter.updateIngredients(ingredientsAdapter.getItems());
    KeyboardUtils.hideKeyboard(etIngredient);
  }

  /**
   * Only a GONE list is revealed. An INVISIBLE list stays as it is.
   */
  public final void showIfHidden(RecyclerView recyclerView) {
    if (recyclerView.getVisibility() == View.GONE) {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Given to the adapter as a method reference, so ingredientTouchHelper is read when a drag
   * starts. setupIngredientList has assigned it by then.
   */
  private void startIngredientDrag(RecyclerView.ViewHolder viewHolder) {
    ingredientTouchHelper.startDrag(viewHolder);
  }

  private void startStepDrag(RecyclerView.ViewHolder viewHolder) {
    stepTouchHelper.startDrag(viewHolder);
  }

  public final LinearLayoutManager createLinearLayoutManager() {
    return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
  }

  public final ItemTouchHelper.Callback createDragCallback(ItemTouchAdapter adapter) {
    return new ItemTouchCallback(adapter);
  }

  /**
   * Each call builds a new dialog. A pending editingStep is passed once as a parcelable argument
   * and then cleared, so the next plain open starts empty.
   */
  public final void showStepDialog() {
    stepDialog = StepDialogFragment.newInstance(getAppThemeInt());
    if (editingStep != null) {
      final Bundle args = new Bundle();
      args.putParcelable("com.dorrolio.android.dorrolio.step.dialog.bundle.tag", editingStep);
      stepDialog.setArguments(args);
      this.editingStep = null;
    }
    stepDialog.show(getSupportFragmentManager(), StepDialogFragment.directionsTag);
    KeyboardUtils.hideKeyboard(this);
  }

  public final void showIngredientDialog() {
    ingredientDialog = IngredientDialogFragment.newInstance(getAppThemeInt());
    if (editingIngredient != null) {
      final Bundle args = new Bundle();
      args.putParcelable("com.dorrolio.android.dorrolio.ingredient.dialog.bundle.tag", editingIngredient);
      ingredientDialog.setArguments(args);
      this.editingIngredient = null;
    }
    ingredientDialog.show(getSupportFragmentManager(), IngredientDialogFragment.ingredientsTag);
    KeyboardUtils.hideKeyboard(this);
  }

  /**
   * Called from the base setupViews during onCreate. The touch helper is built from the same
   * adapter the list displays, so drags reorder that adapter's items.
   */
  @Override public void setupStepList() {
    stepsAdapter = new RecipeEditStepsAdapter(this::startStepDrag);
    rvSteps.setLayoutManager(createLinearLayoutManager());
    rvSteps.setAdapter(stepsAdapter);
    stepsAdapter.setActionListener(this);

    stepTouchHelper = new ItemTouchHelper(createDragCallback(stepsAdapter));
    stepTouchHelper.attachToRecyclerView(rvSteps);
  }

  @Override public void setupIngredientList() {
    ingredientsAdapter = new RecipeEditIngredientsAdapter(this::startIngredientDrag);
    rvIngredients.setLayoutManager(createLinearLayoutManager());
    rvIngredients.setAdapter(ingredientsAdapter);
    ingredientsAdapter.setActionListener(this);

    ingredientTouchHelper = new ItemTouchHelper(createDragCallback(ingredientsAdapter));
    ingredientTouchHelper.attachToRecyclerView(rvIngredients);
  }

  /**
   * The presenter steps run in this order before the result is set. The screen then closes with
   * RESULT_OK.
   */
  @Override public void onSaveClicked() {
    presenter.beforeSave();

    presenter.saveRecipe();
    presenter.notifySaved();
    presenter.finishEditing();

    setResult(RESULT_OK);
    KeyboardUtils.hideKeyboard(this);
    finish();
  }

  /**
   * Replaces the base chip display: the tag list and the viewTags view are hidden, and the tags
   * appear joined in a single editable field.
   */
  @Override public void showTags(List<String> tags) {
    rvTags.setVisibility(View.GONE);
    viewTags.setVisibility(View.GONE);
    etTags.setVisibility(View.VISIBLE);
    etTags.setText(TagUtils.join(tags));
  }

  /**
   * The dialog receives the recipe's current tags joined into one string, plus the presenter's
   * list of the user's tags.
   */
  @Override public void showTagDialog(String recipeName) {
    tagDialog = TagDialogFragment.newInstance(getAppThemeInt());
    final String recipeTags = TagUtils.join(presenter.getRecipe().getTagList());
    final ArrayList<String> userTags = presenter.getUserTags();
    final Bundle args = new Bundle();
    args.putString("com.dorrolio.android.dorrolio.tag.dialog.bundle.tag", recipeTags);
    args.putStringArrayList("com.dorrolio.android.dorrolio.tag.dialog.bundle.users_tag", userTags);
    tagDialog.setArguments(args);
    tagDialog.show(getSupportFragmentManager(), TagDialogFragment.tagKey);
    KeyboardUtils.hideKeyboard(this);
  }

  /**
   * Leading and trailing whitespace is removed before the text reaches the presenter.
   */
  @Override public void saveTag(String tags) {
    tags = tags.trim();
    presenter.addTag(tags);
  }

}
