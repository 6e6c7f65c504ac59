/*
 * Displays one recipe as the view side of a RecipePresenter. The presenter pushes content through
 * showIngredients, showSteps and showTags and toolbar updates; the activity switches each section
 * between its RecyclerView and a placeholder EditText and forwards user actions from the toolbar,
 * popup menu, bottom sheets and dialogs back to the presenter. onCreate asks the presenter to load
 * the recipe and then fills the comment field. onDestroy releases the recipe, subscriptions and
 * listeners before the superclass teardown. Many handlers read presenter.getRecipe(), so they rely
 * on a recipe having been loaded.
 */
package com.dorrolio.android.dorrolio.feature.editviewrecipe.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeIngredientsAdapter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeStepsAdapter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.BaseRecipeActivity;
import com.dorrolio.android.dorrolio.feature.mediapreview.MediaPreviewActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.CalendarBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ScalingIngredientBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ShareRecipeBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.RecipePresenter;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.RecipeView;

public class ViewRecipeActivity extends BaseRecipeActivity<RecipeView, RecipePresenter<RecipeView>>
    implements RecipeView, ShareRecipeBottomSheet.ShareRecipeActions, ActionDialogFragment.ActionClickListener,
    CalendarBottomSheet.CalendarListener, ScalingIngredientBottomSheet.Callback {

  /**
   * Created in setupIngredientList and setupStepList; showIngredients, showSteps and
   * onScaleSelected use them, so setup must run before any of those.
   */
  public RecipeIngredientsAdapter ingredientsAdapter;
  public RecipeStepsAdapter stepsAdapter;

  @BindView(R.id.clViewRecipe)
  ConstraintLayout clViewRecipe;

  @BindView(R.id.etComment)
  EditText etComment;

  @BindView(R.id.etIngredients)
  EditText etIngredients;

  @BindView(R.id.etSteps)
  EditText etSteps;

  @BindView(R.id.etTags)
  EditText etTags;

  @BindView(R.id.ivIconShoppingList)
  ImageView ivIconShoppingList;

  @BindView(R.id.ivScaleIngredients)
  ImageView ivScaleIngredients;

  /**
   * The recipe id is stored under the caller-chosen key extraName, so the receiving side must read
   * the same key.
   */
  public static void start(Context context, String recipeId, String extraName) {
    Intent recipeIntent = new Intent(context, ViewRecipeActivity.class);
    Bundle extras = new Bundle(1);
    extras.putString(extraName, recipeId);
    recipeIntent.putExtras(extras);
    context.startActivity(recipeIntent);
  }

  @Override
  public void showEditToolbarIcon() {
    getToolbar().setMenuIcon2WithPadding(R.drawable.ic_edit_toolbar, 13);
  }

  @Override
  public void launchIntentSafely(Intent intent) {
    // Any exception, not only a missing handler, becomes a toast instead of a crash.
    try {
      startActivity(intent);
    } catch (Exception e) {
      shortToast(getString(R.string.sorry_something_went_wrong));
    }
  }

  @Override
  public void setupIngredientList() {
    LinearLayoutManager ingredientsRvManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    ingredientsAdapter = new RecipeIngredientsAdapter();
    rvIngredients.setLayoutManager(ingredientsRvManager);
    rvIngredients.setAdapter(ingredientsAdapter);
  }

  @Override
  public void setupStepList() {
    stepsAdapter = new RecipeStepsAdapter();
    LinearLayoutManager stepRvManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvSteps.setLayoutManager(stepRvManager);
    rvSteps.setAdapter(stepsAdapter);
  }

  // Anchors the steps title below whichever ingredients view is currently shown.
  public final void applyStepsConstraints() {
    ConstraintSet set = new ConstraintSet();
    // Cloning copies the layout's current constraints, so applying the set changes only the steps
    // title's top anchor.
    set.clone(clViewRecipe);
    if (rvIngredients.getVisibility() == View.VISIBLE) {
      set.connect(tvSteps.getId(), ConstraintSet.TOP, rvIngredients.getId(), ConstraintSet.BOTTOM, 0);
    } else {
      set.connect(tvSteps.getId(), ConstraintSet.TOP, etIngredients.getId(), ConstraintSet.BOTTOM, 0);
    }
    set.applyTo(clViewRecipe);
  }

  @OnClick(R.id.tvBrowser)
  public void onBrowserClicked() {
    presenter.openInBrowser();
  }

  @OnClick(R.id.ivIconShoppingList)
  public void onIcShoppingClicked() {
    presenter.onShoppingListClicked();
  }

  @Override
  public void onDestroy() {
    // Presenter cleanup happens while the activity is still intact, before super.onDestroy.
    presenter.releaseRecipe();
    presenter.clearSubscriptions();
    presenter.detachListeners();
    super.onDestroy();
  }

  @OnClick(R.id.ivScaleIngredients)
  public void onIcScalingClicked() {
    // The sheet opens with the recipe's current scaling.
    ScalingIngredientBottomSheet.showDialog(this, presenter.getRecipe().getScaling());
  }

  @Override
  public void onScaleSelected(double scale) {
    // The new scale is set and then every row is redrawn, because each row shows scaled amounts;
    // the scale is then handed to the presenter.
    ingredientsAdapter.setScale(scale);
    ingredientsAdapter.notifyDataSetChanged();
    presenter.updateScaling(scale);
  }

  @Override
  public void showSteps(List<Step> steps) {
    // An empty list shows the etSteps placeholder instead of the list; only the non-empty branch
    // re-anchors the steps title.
    if (steps.isEmpty()) {
      rvSteps.setVisibility(View.GONE);
      etSteps.setVisibility(View.VISIBLE);
    } else {
      applyStepsConstraints();
      rvSteps.setVisibility(View.VISIBLE);
      etSteps.setVisibility(View.GONE);
      stepsAdapter.setItems(steps);
    }
  }

  @Override
  public void updateWeeklyIcon() {
    getToolbar().setWeeklyIcon(presenter.getRecipe().isWeekly());
  }

  @Override
  public void onShareWithOtherUser() {
    presenter.shareWithOtherUser();
  }

  @Override
  public void showTags(List<String> list) {
    // An empty list shows the etTags placeholder again.
    if (!list.isEmpty()) {
      etTags.setVisibility(View.GONE);
    } else {
      etTags.setVisibility(View.VISIBLE);
    }
    // The list is passed even when empty, so old tags are replaced rather than left showing.
    tagAdapter.setItems(list);
  }

  @Override
  public void updateFavoriteIcon() {
    getToolbar().setFavoriteIcon(presenter.getRecipe().isFavorite());
  }

  @Override
  public void onMenuIcon2Clicked(View view) {
    openEditScreen();
  }

  public final void openEditScreen() {
    // The edit screen receives the recipe id and the current scaling.
    EditRecipeActivity.startNewRecipe(this, presenter.getRecipeId(), presenter.getRecipe().getScaling());
  }

  @Override
  public void openMediaPreview(Media media) {
    String localId = presenter.getRecipe().getLocalRecipeId();
    int size = presenter.getRecipe().getMediaList().size();
    // indexOf gives the tapped item's position in the media list, or -1 if it is not in it.
    int mediaIndex = presenter.getRecipe().getMediaList().indexOf(media);
    ArrayList<Media> medias = (ArrayList<Media>) presenter.getRecipe().getMediaList();
    // The fourth argument is false for read-only recipes and true otherwise.
    if (presenter.isReadOnly()) {
      MediaPreviewActivity.launchWithMediaList(this, mediaIndex, medias, false, localId, size);
    } else {
      MediaPreviewActivity.launchWithMediaList(this, mediaIndex, medias, true, localId, size);
    }
  }

  @Override
  public void setShoppingIconVisible(boolean visible) {
    if (visible) {
      // INVISIBLE rather than GONE keeps the icon's space, so neighbouring views don't shift when
      // it hides.
      ivIconShoppingList.setVisibility(View.VISIBLE);
    } else {
      ivIconShoppingList.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void showIngredients(List<Ingredient> ingredients) {
    // An empty list shows the etIngredients placeholder; the steps title then keeps its old anchor
    // until the next applyStepsConstraints.
    if (ingredients.isEmpty()) {
      rvIngredients.setVisibility(View.GONE);
      etIngredients.setVisibility(View.VISIBLE);
    } else {
      rvIngredients.setVisibility(View.VISIBLE);
      etIngredients.setVisibility(View.GONE);
      // This must follow the visibility change, because applyStepsConstraints reads rvIngredients'
      // visibility to choose the anchor.
      applyStepsConstraints();
      // The scale is set before the items, so rows bind with the current scaling.
      ingredientsAdapter.setScale(presenter.getRecipe().getScaling());
      ingredientsAdapter.setItems(ingredients);
    }
  }

  @Override
  public void showEmailChooser(List<LabeledIntent> intents) {
    if (!intents.isEmpty()) {
      // The last intent is removed and becomes the chooser's main target, and the rest become
      // extra choices; with three intents, the third is the target and the first two are extras.
      // This mutates the caller's list.
      Intent openInChooser = Intent.createChooser(intents.remove(intents.size() - 1),
          getString(R.string.send_email_title));
      openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
          intents.toArray(new LabeledIntent[intents.size()]));
      startActivity(openInChooser);
    } else {
      shortToast(getString(R.string.cannot_send_mail));
    }
  }

  @Override
  public void onPopupClicked(View parent, int position) {
    boolean isSignedIn = presenter.isUserLoggedIn();
    // Read-only recipes offer a shorter menu without the edit and delete entries.
    if (presenter.isReadOnly()) {
      switch (position) {
        case 0:
          showShareSheet(isSignedIn);
          break;
        case 1:
          presenter.handleMenuItemWithContext(this);
          break;
        case 2:
          presenter.onLastMenuItemClicked();
          break;
      }
    } else {
      // Editable menu positions are: 0 and 1 presenter items, 2 share, 3 delete confirmation, 4
      // context item, 5 last item; any other position does nothing.
      switch (position) {
        case 0:
          presenter.onFirstMenuItemClicked();
          break;

        case 1:
          presenter.onSecondMenuItemClicked();
          break;

        case 2:
          showShareSheet(isSignedIn);
          break;

        case 3:
          // The "Delete" tag is what onActionClicked and onCancelClicked compare to know which
          // dialog answered.
          showActionDialog(getString(R.string.are_you_sure), getString(R.string.delete_recipe_msg),
                  getString(R.string.cancel), getString(R.string.delete), "Delete");
          break;

        case 4:
          presenter.handleMenuItemWithContext(this);
          break;

        case 5:
          presenter.onLastMenuItemClicked();
          break;
      }
    }
  }

  public void showShareSheet(boolean isSignedIn) {
    ShareRecipeBottomSheet.showSheet(this, isSignedIn, false);
  }

  @Override
  public void onShareAsText() {
    presenter.shareAsText();
  }

  @Override
  public void onShareViaEmail2() {
    presenter.shareViaEmail();
  }

  @Override
  public void onCopyLink() {
    presenter.copyLink();
  }

  @Override
  public void onShareAsPdf() {
    presenter.shareAsPdf();
  }

  @Override
  public void setShareTitle2(String shareTitle) {
    getToolbar().setShareTitle(shareTitle);
  }

  @Override
  public void sendEmail(Intent emailIntent) {
    // The email is always wrapped in a chooser titled by send_email_title.
    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_title)));
  }

  @Override
  public void startSendTextIntent(Intent sendTextIntent) {
    try {
      startActivity(sendTextIntent);
    } catch (ActivityNotFoundException exception) {
      shortToast(getString(R.string.cannot_send_text));
    }
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void openEditRecipe(String recipeId, int importedRecipeCount, int editedRecipeCount) {
    EditRecipeActivity.startActivityForRecipe(this, recipeId, importedRecipeCount, editedRecipeCount, presenter.getRecipe().getScaling());
  }

  @Override
  public void showCalendar() {
    CalendarBottomSheet.showSheet(this);
  }

  @Override
  public void onDoneClicked(int firstDay, int secondDay, int finalMonth, int finalYear) {
    presenter.onDatesSelected(firstDay, secondDay, finalMonth, finalYear);
  }

  @Override
  public void onActionClicked(String action) {
    // The tag identifies which dialog was confirmed: the presenter acts first and the dialog is
    // dismissed after; unknown tags are ignored and leave the dialog open.
    if (TextUtils.equals(action, "Delete")) {
      presenter.deleteRecipe();
      dismissActionDialog();
    }
    if (TextUtils.equals(action, "Delete_from_shopping_list")) {
      presenter.removeFromShoppingList();
      dismissActionDialog();
    }
  }

  @Override
  public void showRecipeInListDialog() {
    showActionDialog(getString(R.string.recipe_allready_in_list), getString(R.string.do_you_want_to_remove_recipe_from_list),
            getString(R.string.cancel), getString(R.string.remove_btn_from_shopping_list), "Delete_from_shopping_list");
  }

  @Override
  public int obtainLayoutResId() {
    return R.layout.activity_view_recipe;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // etComment is used right after this call, so the view must already be bound when
    // super.onCreate returns.
    super.onCreate(savedInstanceState);
    presenter.loadRecipe();
    // The comment is read only after loadRecipe, so it comes from the loaded recipe.
    String comment = presenter.getComment();
    etComment.setText(comment);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Hides the keyboard on every return to the screen, not just on first display.
    KeyboardUtils.hideKeyboard(this);
  }

  @Override
  public void updateToolbarItems() {
    getToolbar().setItems(((RecipePresenter) presenter).getToolbarItems());
  }

  @Override
  public void onCancelClicked(String action) {
    // Cancel dismisses only the two dialogs this screen opens, matched by their tags.
    if (TextUtils.equals(action, "Delete") || TextUtils.equals(action, "Delete_from_shopping_list")) {
      dismissActionDialog();
    }
  }
}
