/*
 * Shows one recipe read-only and turns taps and dialog choices into calls on the controller held
 * in presenter, which pushes data back through the view methods such as showIngredients, showMedia
 * and setFavorite. The lifecycle sets the order: onCreate registers one result listener per
 * ResultKey, onCreateView inflates the binding, onViewCreated wires click handlers and adapters,
 * and onStart asks the controller to load the recipe named by the fragment arguments. Each dialog
 * or navigated screen reports back under its ResultKey string, and handleDialogResult routes that
 * bundle to the matching controller call. The isShared flag is set from the shared-by state and
 * later changes which buttons are enabled, what the more-actions dialog is given and what the
 * photo preview is told.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.preview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.TransitionInflater;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.photo.RecipePhotoPreviewFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActionButtonsBinding;
import unnamed.ActivityView;
import unnamed.BaseActivity;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import kotlin.collections.CollectionsKt;
import unnamed.ConfirmDialog;
import unnamed.DeviceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.FragmentKt;
import unnamed.FragmentRecipePreviewBinding;
import unnamed.IngredientAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.OneShotPreDrawListener;
import unnamed.PermissionRequestHandler;
import unnamed.PhotoListBinding;
import unnamed.RecipeHeaderBinding;
import unnamed.RecipeImageAdapter;
import unnamed.RecipePreviewController;
import unnamed.ScaleDialog;
import unnamed.PhotoSourceOption;
import unnamed.RecipeItemMappers;
import unnamed.ShareDialog;
import unnamed.ShoppingIconsBinding;
import unnamed.StepAdapter;
import unnamed.TagAdapter;
import kotlin.TuplesKt;
import unnamed.UiExtensions;
import kotlin.Unit;

/**
 * Acts both as the view the controller drives and as the permission-result handler it forwards to.
 * The ingredient, step and tag adapters live as long as the fragment, while imageAdapter is
 * rebuilt with each view.
 */
public final class RecipePreviewFragment extends BaseActionDialogHostFragment<ActivityView, RecipePreviewController> implements ActivityView, PermissionRequestHandler {
   /**
    * Set in onCreateView and read by every setup and show method, so none of those may run before
    * the view exists.
    */
   public FragmentRecipePreviewBinding binding;
   /**
    * Created in setupPhotoList and cleared in onDestroyView; showMedia checks it for null, so
    * media updates that arrive with no view are dropped.
    */
   public RecipeImageAdapter imageAdapter;
   /**
    * True while a shared-by user name is shown. It disables the favorite and this-week buttons, is
    * passed to the more-actions dialog, and its inverse is passed to the photo preview.
    */
   public boolean isShared;
   /**
    * One listener instance is handed to every RecipeImageAdapter this fragment builds.
    */
   public final RecipePreviewFragment.PhotoItemListener photoItemListener = new RecipePreviewFragment.PhotoItemListener();
   /**
    * These three adapters are created with the fragment, not the view, so they keep their last
    * submitted lists across view recreation and are attached again by the setup methods.
    */
   public final IngredientAdapter ingredientAdapter = new IngredientAdapter(null, false, 3, null);
   public final StepAdapter stepAdapter = new StepAdapter(null, false);
   public final TagAdapter tagAdapter = new TagAdapter(null, false);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Dialogs are shown through the child fragment manager and post their results there, so
      // these seven keys listen on it. Passing this as the lifecycle owner holds delivery until
      // the fragment is at least started.
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.SelectMealKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.ScaleSelectKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.SelectShareTypeKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.DeleteRecipeKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.DeleteShoppingListKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.SelectPhotoSourceKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      this.getChildFragmentManager().setFragmentResultListener(RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(), this, (requestKey, result) -> this.handleDialogResult(requestKey, result));
      // These two keys belong to screens reached by navigation rather than child dialogs; the
      // fragment-ktx helper registers on the parent fragment manager, and both routes end in
      // handleDialogResult.
      FragmentKt.setFragmentResultListener(this, RecipePreviewFragment.ResultKey.PhotoPreviewKey.INSTANCE.getKey(), (requestKey, result) -> {
         this.handleDialogResult((String) requestKey, (Bundle) result);
         return Unit.INSTANCE;
      });
      FragmentKt.setFragmentResultListener(this, RecipePreviewFragment.ResultKey.ShowPhotoEditorKey.INSTANCE.getKey(), (requestKey, result) -> {
         this.handleDialogResult((String) requestKey, (Bundle) result);
         return Unit.INSTANCE;
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = FragmentRecipePreviewBinding.inflate(inflater, container, false);
      // The platform move transition animates the shared photo back into place when returning to
      // this screen.
      this.setSharedElementReturnTransition(TransitionInflater.from(this.getContext()).inflateTransition(android.R.transition.move));
      // The enter transition must be resumed later by startPostponedEnterTransition, or the screen
      // would stay waiting; the pre-draw listener below makes that call.
      this.postponeEnterTransition();
      RecyclerView recyclerView = this.binding.photosLayout.recyclerView;
      // Resume the shared element transition once the photo list is laid out.
      OneShotPreDrawListener.add(recyclerView, () -> this.startPostponedEnterTransition());
      ConstraintLayout root = this.binding.getRoot();
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Every step needs the binding from onCreateView. setupPhotoList also creates imageAdapter,
      // which showMedia depends on.
      this.initializeToolbar();
      this.setupActionButtons();
      this.setupPhotoList();
      this.setupIngredientsList();
      this.setupStepsList();
      this.setupTagsList();
      this.setupCommentsHint();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs on every start, so coming back from another screen reloads the recipe. The screen is
      // kept awake until onStop releases it.
      this.loadRecipeFromArguments();
      this.keepScreenOn();
   }

   @Override
   public void onStop() {
      // Undoes onStart in reverse: it stops the controller and releases the screen wake before the
      // superclass stop runs.
      this.presenter.stop();
      this.clearKeepScreenOn();
      super.onStop();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // After this, showMedia does nothing until the next onViewCreated builds a new adapter.
      this.imageAdapter = null;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // requireActivity throws if the fragment is no longer attached, so results arriving after
      // detachment fail here instead of reaching the controller.
      this.presenter.onActivityResult(this.requireActivity(), requestCode, resultCode, data);
   }

   @Override
   public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
      this.presenter.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
   }

   @Override
   public void close() {
      // Same call the toolbar back button makes in initializeToolbar.
      UiExtensions.popIfCurrent(this, R.id.recipePreviewDest);
   }

   @Override
   public void showDeleteRecipeDialog() {
      ConfirmDialog.Companion companion = ConfirmDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      String requestKey = RecipePreviewFragment.ResultKey.DeleteRecipeKey.INSTANCE.getKey();
      String title = this.getString(R.string.are_you_sure);
      String message = this.getString(R.string.delete_recipe_msg);
      String positiveText = this.getString(R.string.delete);
      // The answer comes back as a boolean under DeleteRecipeKey, and only true leads to deletion
      // in handleDialogResult.
      companion.show(childFragmentManager, requestKey, title, message, positiveText, this.getString(R.string.cancel));
   }

   @Override
   public void startIntent(Intent smsIntent) {
      try {
         // If no app can handle the intent, a toast is shown instead of a crash. Other exceptions
         // still propagate, unlike in openBrowser.
         this.startActivity(smsIntent);
      } catch (ActivityNotFoundException exception) {
         this.shortToast(this.getString(R.string.cannot_send_text));
      }
   }

   @Override
   public void sendEmail(List intents) {
      // Copies to a mutable list so the chooser target can be removed without touching the
      // caller's list. Example: for [a, b, c], c becomes the chooser target and a and b become
      // initial choices; an empty list only shows a toast.
      List list = CollectionsKt.toMutableList(intents);
      if (!list.isEmpty()) {
         // The last intent opens the chooser, the others are offered as initial choices.
         Intent intent = Intent.createChooser((Intent) list.remove(list.size() - 1), this.getString(R.string.send_email_title));
         // Every remaining entry must be a LabeledIntent, because the entries are stored into a
         // LabeledIntent array.
         intent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) list.toArray(new LabeledIntent[0]));
         this.startActivity(intent);
         return;
      }
      this.shortToast(this.getString(R.string.cannot_send_mail));
   }

   @Override
   public void showSelectMealDialog() {
      SelectRecipeMealPlanDialog.Companion factory = SelectRecipeMealPlanDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // The dialog's answer is read in handleDialogResult as four ints under its own bundle keys,
      // not under the request key.
      factory.show(childFragmentManager, RecipePreviewFragment.ResultKey.SelectMealKey.INSTANCE.getKey());
   }

   @Override
   public void showRemoveFromShoppingListDialog() {
      ConfirmDialog.Companion companion = ConfirmDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      String requestKey = RecipePreviewFragment.ResultKey.DeleteShoppingListKey.INSTANCE.getKey();
      String title = this.getString(R.string.recipe_allready_in_list);
      String message = this.getString(R.string.do_you_want_to_remove_recipe_from_list);
      String positiveText = this.getString(R.string.remove_btn_from_shopping_list);
      // Works like showDeleteRecipeDialog: a true answer under DeleteShoppingListKey calls
      // confirmRemoveFromGroceryList.
      companion.show(childFragmentManager, requestKey, title, message, positiveText, this.getString(R.string.cancel));
   }

   @Override
   public void showShareDialog(boolean isOpenInWebVisible) {
      ShareDialog.Companion companion = ShareDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // The chosen share type comes back as its position among ShareDialog.ShareType entries,
      // under SelectShareTypeKey.
      companion.show(childFragmentManager, RecipePreviewFragment.ResultKey.SelectShareTypeKey.INSTANCE.getKey(), isOpenInWebVisible);
   }

   @Override
   public void showPhotoSourceDialog() {
      PhotoSourceOption.Companion companion = PhotoSourceOption.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // The choice returns as a position among PhotoSourceOption.Option entries and leads to
      // openCamera or openGallery.
      companion.show(childFragmentManager, RecipePreviewFragment.ResultKey.SelectPhotoSourceKey.INSTANCE.getKey());
   }

   @Override
   public void openPhotoPreview(ImageView imageView, Media media) {
      // The third argument is always true and the fourth is the inverse of isShared; the
      // controller supplies the current recipe.
      RecipePhotoPreviewFragment.Param recipePhotoPreviewParam = RecipeItemMappers.toPhotoParam(media, this.presenter.getRecipe(), true, !this.isShared);
      // The transition name must equal the one the preview gives its photo view. Example: initial
      // photo index 2 gives RecipeDestPhoto2.
      FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(TuplesKt.to(imageView, "RecipeDestPhoto" + recipePhotoPreviewParam.getInitialPhotoIndex()));
      // The preview answers under PhotoPreviewKey, which onCreate registers on the parent fragment
      // manager.
      UiExtensions.navigateWithExtras(this, RecipePreviewNavigation.Companion.showPhotoPreview(recipePhotoPreviewParam, RecipePreviewFragment.ResultKey.PhotoPreviewKey.INSTANCE.getKey()), extras);
   }

   @Override
   public void openPhotoEditor(String photoPath) {
      // A null path is ignored, so no editor opens.
      if (photoPath == null) {
         return;
      }
      PhotoEditorFragment.Param photoEditorParam = new PhotoEditorFragment.Param(photoPath);
      // The edited photo comes back as a string under ShowPhotoEditorKey and is passed to the
      // controller's onPhotoEdited.
      UiExtensions.navigateSafe(this, RecipePreviewNavigation.Companion.photoEditorAction(RecipePreviewFragment.ResultKey.ShowPhotoEditorKey.INSTANCE.getKey(), photoEditorParam), null);
   }

   @Override
   public void openRecipeEditor(String localId, int section, int position) {
      // Section and position are passed through unchanged; editRecipe uses the same destination
      // with both set to 0.
      UiExtensions.navigateSafe(this, RecipePreviewNavigation.Companion.showEditView(localId, section, position), null);
   }

   @Override
   public void openBrowser(Intent browserIntent) {
      try {
         // Catches any exception, wider than startIntent, and shows a generic toast.
         this.startActivity(browserIntent);
      } catch (Exception exception) {
         this.shortToast(this.getString(R.string.sorry_something_went_wrong));
      }
   }

   @Override
   public void showMedia(List mediaList) {
      final PhotoListBinding photoList = this.binding.photosLayout;
      // Maps each Media to a photo item that carries its list index. The size hint falls back to
      // 10 when the input is not a Collection.
      ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaList, 10));
      Iterator iterator = mediaList.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         Object item = iterator.next();
         // The index goes negative only if the int overflows past Integer.MAX_VALUE items, in
         // which case the helper throws.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         items.add(RecipeItemMappers.toPhotoItem((Media) item, index));
         ++index;
      }

      ListAdapter adapter = this.imageAdapter;
      if (adapter != null) {
         // Once the diff is applied, the list scrolls to position 0. photoList is captured as
         // final so the callback can reach the RecyclerView.
         adapter.submitList(items, () -> photoList.recyclerView.smoothScrollToPosition(0));
      }
   }

   private final void loadRecipeFromArguments() {
      // Needs a recipeLocalId string argument. If the arguments or the key are missing, an
      // IllegalStateException is thrown from onStart.
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         String recipeLocalId = arguments.getString("recipeLocalId");
         if (recipeLocalId != null) {
            this.presenter.loadRecipe(recipeLocalId);
            return;
         }
      }

      throw new IllegalStateException();
   }

   private final void setupActionButtons() {
      ActionButtonsBinding actionButtons = this.binding.actionButtonsLayout;
      ConstraintLayout webLinkContainer = actionButtons.webLinkContainer;
      // Each button forwards to one controller call or dialog. The lambdas return Unit because the
      // helper takes a Kotlin function.
      UiExtensions.setOnClickWithHaptic(webLinkContainer, () -> {
         this.presenter.openRecipeLink();
         return Unit.INSTANCE;
      });
      ImageView favoriteActionImageView = actionButtons.favoriteActionImageView;
      UiExtensions.setOnClickWithHaptic(favoriteActionImageView, () -> {
         this.presenter.toggleFavorite();
         return Unit.INSTANCE;
      });
      ImageView thisWeekActionImageView = actionButtons.thisWeekActionImageView;
      UiExtensions.setOnClickWithHaptic(thisWeekActionImageView, () -> {
         this.presenter.toggleWeekly();
         return Unit.INSTANCE;
      });
      ImageView mealPlanActionImageView = actionButtons.mealPlanActionImageView;
      UiExtensions.setOnClickWithHaptic(mealPlanActionImageView, () -> {
         this.presenter.showEmptyState();
         return Unit.INSTANCE;
      });
      ImageView menuActionImageView = actionButtons.menuActionImageView;
      UiExtensions.setOnClickWithHaptic(menuActionImageView, () -> {
         // The menu button opens the more-actions dialog directly, without going through the
         // controller.
         this.showMoreActions();
         return Unit.INSTANCE;
      });
   }

   public void setCheckIcon(boolean isChecked) {
      ActionButtonsBinding actionButtons = this.binding.actionButtonsLayout;
      // Example: true gives the filled check icon and false the outline icon.
      int icon = isChecked ? R.drawable.ic_check_filled_24 : R.drawable.ic_check_24;
      actionButtons.thisWeekActionImageView.setImageResource(icon);
   }

   private final void setupStepsList() {
      this.binding.stepsLayout.recyclerView.setAdapter(this.stepAdapter);
   }

   public void setFavoriteIcon(boolean isFavorite) {
      ActionButtonsBinding actionButtons = this.binding.actionButtonsLayout;
      // Example: true gives the filled heart icon and false the outline heart.
      int icon = isFavorite ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24;
      actionButtons.favoriteActionImageView.setImageResource(icon);
   }

   private final void setupIngredientsList() {
      ShoppingIconsBinding ingredients = this.binding.ingredientsLayout;
      // The scale and shopping icons sit in the same layout as the ingredient list.
      ingredients.recyclerView.setAdapter(this.ingredientAdapter);
      ImageView scaleIconImageView = ingredients.scaleIconImageView;
      UiExtensions.setOnClickWithHaptic(scaleIconImageView, () -> {
         // The controller holds the current scaling factor. The value picked in ScaleDialog
         // returns as a double under ScaleSelectKey and is handed to setScaling.
         this.presenter.showScaling();
         return Unit.INSTANCE;
      });
      ImageView shoppingIconImageView = ingredients.shoppingIconImageView;
      UiExtensions.setOnClickWithHaptic(shoppingIconImageView, () -> {
         this.presenter.onGroceryListClicked();
         return Unit.INSTANCE;
      });
   }

   private final void setupCommentsHint() {
      this.binding.notesLayout.editText.setHint(R.string.placeholder_text_edit_comments);
   }

   private final void setupPhotoList() {
      PhotoListBinding photoList = this.binding.photosLayout;
      // Each photo cell is sized to the full screen width and height taken from the device.
      Size imageSize = DeviceUtils.INSTANCE.getScreenSize(requireContext());
      RecipeImageAdapter adapter = new RecipeImageAdapter(this.photoItemListener);
      adapter.setImageWidth(imageSize.getWidth());
      adapter.setImageHeight(imageSize.getHeight());
      this.imageAdapter = adapter;
      // With no item animator, RecyclerView plays no item animations when a new photo list is
      // submitted.
      photoList.recyclerView.setItemAnimator(null);
      photoList.recyclerView.setAdapter(adapter);
   }

   private final void setupTagsList() {
      this.binding.tagsLayout.recyclerView.setAdapter(this.tagAdapter);
   }

   @Override
   public void showIngredients(List ingredients) {
      // Reads the recipe's current scaling factor once and passes it to every item mapper.
      // Example: at scale 2.0 each ingredient item is built with 2.0, and a new factor shows only
      // after this method runs again.
      double scale = this.presenter.getRecipe().getScaling();
      ArrayList<Object> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ingredients, 10));
      Iterator iterator = ingredients.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         items.add(RecipeItemMappers.toIngredientItem((Ingredient) item, index, scale));
         ++index;
      }

      this.ingredientAdapter.submitList(items);
   }

   @Override
   public void showSteps(List steps) {
      // Unlike the other lists, steps are mapped without a position index.
      ArrayList<StepAdapter.ListItem> stepList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
      Iterator iterator = steps.iterator();

      while (iterator.hasNext()) {
         stepList.add(RecipeItemMappers.toStepItem((Step) iterator.next()));
      }

      this.stepAdapter.submitList(stepList);
   }

   @Override
   public void showTags(List tagList) {
      Collection items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagList, 10));
      Iterator iterator = tagList.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         items.add(RecipeItemMappers.toTagItem((String) item, index));
         ++index;
      }

      // Copies into a mutable list so a hint can be appended. Example: an empty tag list becomes a
      // single Hint item holding the placeholder text, so the tag row always has at least one
      // item.
      List tags = CollectionsKt.toMutableList(items);
      if (tags.isEmpty()) {
         String placeholder = this.getString(R.string.placeholder_text_edit_tags);
         tags.add(new TagAdapter.ListItem.Hint(placeholder));
      }

      this.tagAdapter.submitList(tags);
   }

   @Override
   public void showRecipeName(String recipeName) {
      RecipeHeaderBinding header = this.binding.toolbarLayout;
      // The name field is disabled, so the preview stays read-only.
      header.nameEditText.setEnabled(false);
      header.nameEditText.setText(recipeName);
   }

   @Override
   public void showFolderIcons(List folderIcons) {
      RecipeHeaderBinding header = this.binding.toolbarLayout;
      // Icons are read in reverse order. Example: for [a, b], folder1 is hidden, folder2 shows b
      // and folder3 shows a; a null list hides all three.
      Integer folderIcon2 = folderIcons != null ? (Integer) CollectionsKt.getOrNull(folderIcons, 2) : null;
      Integer folderIcon1 = folderIcons != null ? (Integer) CollectionsKt.getOrNull(folderIcons, 1) : null;
      Integer folderIcon0 = folderIcons != null ? (Integer) CollectionsKt.getOrNull(folderIcons, 0) : null;
      View folder1ImageView = header.folder1ImageView;
      // 0 is View.VISIBLE and 8 is View.GONE; each view is shown only when its icon exists.
      folder1ImageView.setVisibility(folderIcon2 != null ? 0 : 8);
      if (folderIcon2 != null) {
         header.folder1ImageView.setImageResource(folderIcon2);
      }

      View folder2ImageView = header.folder2ImageView;
      folder2ImageView.setVisibility(folderIcon1 != null ? 0 : 8);
      if (folderIcon1 != null) {
         header.folder2ImageView.setImageResource(folderIcon1);
      }

      View folder3ImageView = header.folder3ImageView;
      folder3ImageView.setVisibility(folderIcon0 != null ? 0 : 8);
      if (folderIcon0 != null) {
         header.folder3ImageView.setImageResource(folderIcon0);
      }
   }

   @Override
   public void showNotes(String notes) {
      // Like the name field, notes are disabled so they cannot be edited here.
      this.binding.notesLayout.editText.setEnabled(false);
      this.binding.notesLayout.editText.setText(notes);
   }

   @Override
   public void showSharedByUser(String userName) {
      this.updateSharedBy(userName);
   }

   @Override
   public void hideSharedByUser() {
      this.updateSharedBy(null);
   }

   private final void updateSharedBy(String userName) {
      FragmentRecipePreviewBinding binding = this.binding;
      // A null name means not shared: the container is hidden (8 is GONE) and the favorite and
      // this-week buttons are enabled. Any non-null name reverses all three.
      this.isShared = userName != null;
      binding.sharedByTextView.setText(userName);
      View sharedByContainer = binding.sharedByContainer;
      sharedByContainer.setVisibility(!this.isShared ? 8 : 0);
      binding.actionButtonsLayout.favoriteActionImageView.setEnabled(!this.isShared);
      binding.actionButtonsLayout.thisWeekActionImageView.setEnabled(!this.isShared);
   }

   private final void initializeToolbar() {
      ImageView backImageView = this.binding.toolbarLayout.backImageView;
      UiExtensions.setOnClickWithHaptic(backImageView, () -> {
         UiExtensions.popIfCurrent(this, R.id.recipePreviewDest);
         return Unit.INSTANCE;
      });
   }

   private final void openCamera() {
      this.presenter.takePhoto(this.requireActivity());
   }

   private final void openGallery() {
      this.presenter.pickFromGallery(this.requireActivity());
   }

   private final void clearKeepScreenOn() {
      FragmentActivity activity = this.requireActivity();
      BaseActivity hostActivity;
      // Only a MainHostActivity host gets the call; any other host makes this a no-op.
      // keepScreenOn below follows the same rule.
      if (activity instanceof MainHostActivity) {
         hostActivity = (MainHostActivity) activity;
      } else {
         hostActivity = null;
      }
      if (hostActivity != null) {
         hostActivity.clearKeepScreenOn();
      }
   }

   private final void keepScreenOn() {
      FragmentActivity activity = this.requireActivity();
      BaseActivity hostActivity;
      if (activity instanceof MainHostActivity) {
         hostActivity = (MainHostActivity) activity;
      } else {
         hostActivity = null;
      }
      if (hostActivity != null) {
         hostActivity.keepScreenOn();
      }
   }

   @Override
   public void showWebLink(String url) {
      ActionButtonsBinding actionButtons = this.binding.actionButtonsLayout;
      actionButtons.webLinkText.setText(url);
      View webLinkContainer = actionButtons.webLinkContainer;
      // 0 is View.VISIBLE, so the web link row appears once a link is given.
      webLinkContainer.setVisibility(0);
   }

   @Override
   public void setInThisWeek(Boolean isInThisWeek) {
      // The value must not be null, because it is unboxed to a boolean for setCheckIcon;
      // setFavorite below has the same requirement.
      this.setCheckIcon(isInThisWeek);
   }

   @Override
   public void setFavorite(Boolean isFavorite) {
      this.setFavoriteIcon(isFavorite);
   }

   @Override
   public void setShoppingIconVisible(boolean isInShoppingList) {
      View shoppingIconImageView = this.binding.ingredientsLayout.shoppingIconImageView;
      // The icon is shown when the flag is true and removed from layout (8 is GONE) when it is
      // false.
      shoppingIconImageView.setVisibility(isInShoppingList ? 0 : 8);
   }

   @Override
   public void showScaleDialog(double scale) {
      ScaleDialog.Companion companion = ScaleDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // The current scale is passed so the dialog can start from it; the new value returns as a
      // double under ScaleSelectKey.
      companion.show(childFragmentManager, RecipePreviewFragment.ResultKey.ScaleSelectKey.INSTANCE.getKey(), scale);
   }

   /**
    * This wrapper and those below it are the targets that handleDialogResult picks for share and
    * more-actions choices; each makes a single controller call, except editRecipe, which
    * navigates.
    */
   public final void copyRecipe() {
      this.presenter.copyRecipe();
   }

   public final void shareAsPdf() {
      this.presenter.shareByEmail();
   }

   private final void shareAsText() {
      this.presenter.shareViaText();
   }

   private final void shareViaEmail() {
      this.presenter.shareTextByEmail();
   }

   public final void deleteRecipe() {
      this.presenter.onDeleteClick();
   }

   public final void printRecipe() {
      // The export needs the hosting activity, so requireActivity throws if the fragment is
      // detached.
      this.presenter.exportPdf(this.requireActivity());
   }

   public final void editRecipe() {
      RecipePreviewNavigation.Companion navigation = RecipePreviewNavigation.Companion;
      String localRecipeId = this.presenter.getRecipeId();
      // Opens the editor at section 0, position 0, whereas openRecipeEditor gets both values from
      // the controller.
      UiExtensions.navigateSafe(this, navigation.showEditView(localRecipeId, 0, 0), null);
   }

   public final void shareRecipe() {
      this.presenter.onShareClick();
   }

   public final void showMoreActions() {
      RecipeMoreActionsDialog.Companion companion = RecipeMoreActionsDialog.Companion;
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // isShared is passed to the dialog; the chosen Action comes back as its position among
      // Action entries under MoreActionsKey.
      companion.show(childFragmentManager, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey(), this.isShared);
   }

   private final void handleDialogResult(String requestKey, Bundle result) {
      // Each branch compares the request key string and reads its value from the bundle under that
      // same key. The meal selection is the exception: it reads four ints under the dialog's own
      // keys.
      if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.SelectMealKey.INSTANCE.getKey())) {
         this.presenter.addToMealPlan(result.getInt("select.meal.plan.dialog.year.key"),
               result.getInt("select.meal.plan.dialog.month.key"),
               result.getInt("select.meal.plan.dialog.date.key"),
               result.getInt("select.meal.plan.dialog.type.key"));
         return;
      }
      if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.ScaleSelectKey.INSTANCE.getKey())) {
         // Bundle.getDouble returns 0.0 when the key is missing, and that value is passed on as
         // the scale.
         double scale = result.getDouble(requestKey);
         this.presenter.setScaling(scale);
         return;
      }
      if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.SelectShareTypeKey.INSTANCE.getKey())) {
         int position = result.getInt(requestKey);
         // The int indexes ShareType entries in declaration order. An index outside them gives
         // null and ends in noOp, just like Cancel; a missing int reads as 0 and picks the first
         // entry.
         ShareDialog.ShareType shareType = (ShareDialog.ShareType) CollectionsKt.getOrNull(ShareDialog.ShareType.getEntries(), position);
         if (shareType != null) {
            switch (shareType) {
               case ShareViaEmail:
                  this.shareViaEmail();
                  return;
               case Copy:
                  this.copyRecipe();
                  return;
               case ShareAsText:
                  this.shareAsText();
                  return;
               case ShareAsPDF:
                  this.shareAsPdf();
                  return;
               case Cancel:
                  break;
               default:
                  // Reached only by an enum constant this switch does not list, so any new
                  // ShareType must be added here.
                  throw new NoWhenBranchMatchedException();
            }
         }
         UiExtensions.noOp();
         return;
      }
      if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.SelectPhotoSourceKey.INSTANCE.getKey())) {
         int position = result.getInt(requestKey);
         // Same index mapping as for share types, against the photo source Option entries.
         PhotoSourceOption.Option photoSource = (PhotoSourceOption.Option) CollectionsKt.getOrNull(PhotoSourceOption.Option.getEntries(), position);
         if (photoSource != null) {
            switch (photoSource) {
               case Camera:
                  this.openCamera();
                  return;
               case Gallery:
                  this.openGallery();
                  return;
               case Cancel:
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
         }
         UiExtensions.noOp();
         return;
      }
      if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.DeleteRecipeKey.INSTANCE.getKey())) {
         // A false answer skips the call and falls through the chain, so nothing happens.
         if (result.getBoolean(requestKey)) {
            this.presenter.deleteRecipe();
            return;
         }
      } else if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.DeleteShoppingListKey.INSTANCE.getKey())) {
         if (result.getBoolean(requestKey)) {
            this.presenter.confirmRemoveFromGroceryList();
            return;
         }
      } else {
         if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.MoreActionsKey.INSTANCE.getKey())) {
            int position = result.getInt(requestKey);
            // Position maps to Action entries the same way, with the same null and Cancel
            // handling.
            RecipeMoreActionsDialog.Action action = (RecipeMoreActionsDialog.Action) CollectionsKt.getOrNull(RecipeMoreActionsDialog.Action.getEntries(), position);
            if (action != null) {
               switch (action) {
                  case Print:
                     this.printRecipe();
                     return;
                  case Delete:
                     this.deleteRecipe();
                     return;
                  case Share:
                     this.shareRecipe();
                     return;
                  case Edit:
                     this.editRecipe();
                     return;
                  case Cancel:
                     break;
                  default:
                     // Any Action constant added later must be handled here or it will throw.
                     throw new NoWhenBranchMatchedException();
               }
            }
            UiExtensions.noOp();
            return;
         }

         if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.PhotoPreviewKey.INSTANCE.getKey())) {
            int photoAction = result.getInt(requestKey);
            // Only the values 199 and 200 are handled; any other value leaves the screen
            // unchanged.
            if (photoAction == 199) {
               this.openGallery();
               return;
            }

            if (photoAction == 200) {
               this.openCamera();
               return;
            }
         } else if (Intrinsics.areEqual(requestKey, RecipePreviewFragment.ResultKey.ShowPhotoEditorKey.INSTANCE.getKey())) {
            // getString returns null if the key is missing, and that null is passed to the
            // controller as is.
            String editedPhoto = result.getString(requestKey);
            this.presenter.onPhotoEdited(editedPhoto);
         }
      }
   }

   /**
    * Typed request keys. Each subclass is a singleton holding one fixed string that names both the
    * fragment-result channel and the bundle entry that carries its value.
    */
   public abstract static class ResultKey {
      public final String key;

      /**
       * Ignores the marker argument and delegates to the one-argument constructor; every subclass
       * calls this one with null.
       */
      public ResultKey(String key, DefaultConstructorMarker marker) {
         this(key);
      }

      public final String getKey() {
         return this.key;
      }

      /**
       * The key is stored once and never reassigned.
       */
      public ResultKey(String key) {
         this.key = key;
      }

      public static final class DeleteRecipeKey extends RecipePreviewFragment.ResultKey {
         /**
          * INSTANCE is the only object of this type because the constructor is private; its
          * boolean value means the user confirmed deletion.
          */
         public static final RecipePreviewFragment.ResultKey.DeleteRecipeKey INSTANCE = new RecipePreviewFragment.ResultKey.DeleteRecipeKey();

         private DeleteRecipeKey() {
            super("RecipePreviewDeleteRecipe", null);
         }

         /**
          * Equality by type, which matches identity because INSTANCE is the only instance; each
          * sibling key repeats this pattern.
          */
         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.DeleteRecipeKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            // A fixed hash code stays consistent with equals, since all objects of the type are
            // equal.
            return 1288528310;
         }

         @Override
         public String toString() {
            // toString is not the key string; only getKey is used for result routing.
            return "DeleteRecipe";
         }
      }

      public static final class DeleteShoppingListKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its boolean value confirms removal from the shopping list.
          */
         public static final RecipePreviewFragment.ResultKey.DeleteShoppingListKey INSTANCE = new RecipePreviewFragment.ResultKey.DeleteShoppingListKey();

         private DeleteShoppingListKey() {
            super("RecipePreviewDeleteShoppingList", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.DeleteShoppingListKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return 1945923662;
         }

         @Override
         public String toString() {
            return "DeleteShoppingList";
         }
      }

      public static final class PhotoPreviewKey extends RecipePreviewFragment.ResultKey {
         /**
          * Registered on the parent manager; its int value is the code that handleDialogResult
          * compares with 199 and 200.
          */
         public static final RecipePreviewFragment.ResultKey.PhotoPreviewKey INSTANCE = new RecipePreviewFragment.ResultKey.PhotoPreviewKey();

         private PhotoPreviewKey() {
            super("RecipePhotoPreview", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.PhotoPreviewKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -855046189;
         }

         @Override
         public String toString() {
            return "PhotoPreview";
         }
      }

      public static final class MoreActionsKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its int value is a position among RecipeMoreActionsDialog.Action entries.
          */
         public static final RecipePreviewFragment.ResultKey.MoreActionsKey INSTANCE = new RecipePreviewFragment.ResultKey.MoreActionsKey();

         private MoreActionsKey() {
            super("RecipePreviewMoreActions", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.MoreActionsKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return 1975643389;
         }

         @Override
         public String toString() {
            return "RecipeMoreActions";
         }
      }

      public static final class SelectMealKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its payload is read from four separate int entries, not from an entry under this key.
          */
         public static final RecipePreviewFragment.ResultKey.SelectMealKey INSTANCE = new RecipePreviewFragment.ResultKey.SelectMealKey();

         private SelectMealKey() {
            super("RecipePreviewSelectMeal", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.SelectMealKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -201480004;
         }

         @Override
         public String toString() {
            return "SelectMeal";
         }
      }

      public static final class SelectPhotoSourceKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its int value is a position among PhotoSourceOption.Option entries.
          */
         public static final RecipePreviewFragment.ResultKey.SelectPhotoSourceKey INSTANCE = new RecipePreviewFragment.ResultKey.SelectPhotoSourceKey();

         private SelectPhotoSourceKey() {
            super("RecipePreviewSelectPhotoSource", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.SelectPhotoSourceKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -1907542572;
         }

         @Override
         public String toString() {
            return "SelectPhotoSource";
         }
      }

      public static final class ScaleSelectKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its value is a double scaling factor stored under this key.
          */
         public static final RecipePreviewFragment.ResultKey.ScaleSelectKey INSTANCE = new RecipePreviewFragment.ResultKey.ScaleSelectKey();

         private ScaleSelectKey() {
            super("RecipePreviewSelectScale", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.ScaleSelectKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -1945431183;
         }

         @Override
         public String toString() {
            return "SelectScale";
         }
      }

      public static final class SelectShareTypeKey extends RecipePreviewFragment.ResultKey {
         /**
          * Its int value is a position among ShareDialog.ShareType entries.
          */
         public static final RecipePreviewFragment.ResultKey.SelectShareTypeKey INSTANCE = new RecipePreviewFragment.ResultKey.SelectShareTypeKey();

         private SelectShareTypeKey() {
            super("RecipePreviewSelectShareType", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.SelectShareTypeKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -1303582112;
         }

         @Override
         public String toString() {
            return "SelectShareType";
         }
      }

      public static final class ShowPhotoEditorKey extends RecipePreviewFragment.ResultKey {
         /**
          * Registered on the parent manager; its value is the edited photo string handed to
          * onPhotoEdited.
          */
         public static final RecipePreviewFragment.ResultKey.ShowPhotoEditorKey INSTANCE = new RecipePreviewFragment.ResultKey.ShowPhotoEditorKey();

         private ShowPhotoEditorKey() {
            super("RecipePreviewShowPhotoEditor", null);
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof RecipePreviewFragment.ResultKey.ShowPhotoEditorKey)) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public int hashCode() {
            return -615173307;
         }

         @Override
         public String toString() {
            return "ShowPhotoEditor";
         }
      }
   }

   /**
    * Inner class, so it reaches the enclosing fragment's presenter; it is created once with the
    * fragment and reused by every image adapter.
    */
   public final class PhotoItemListener implements RecipeImageAdapter.ImageClickListener {
      @Override
      public void onImageClick(ImageView imageView, RecipeImageAdapter.RecipeImageItem viewItem, int position) {
         // Vibrates before branching, so both item kinds give feedback.
         UiExtensions.vibrateActivity(RecipePreviewFragment.this);
         if (viewItem instanceof RecipeImageAdapter.RecipeImageItem.Image) {
            // A real photo passes the clicked view, its adapter position and the flag 0.
            RecipePreviewFragment.this.presenter.addWeekly(imageView, position, 0);
            return;
         }
         // Any other item subtype throws, so a new kind must be handled here.
         if (!(viewItem instanceof RecipeImageAdapter.RecipeImageItem.PlaceHolder)) {
            throw new NoWhenBranchMatchedException();
         }

         // The placeholder opens the preview at the last photo.
         RecipePreviewController controller = RecipePreviewFragment.this.presenter;
         List<Media> mediaList = RecipePreviewFragment.this.presenter.getRecipe().getMediaList();
         // Example: with 3 photos the call gets index 2 and flag 1; with an empty media list
         // getLastIndex gives -1. No view is passed in either case.
         controller.addWeekly(null, CollectionsKt.getLastIndex(mediaList), 1);
      }
   }
}
