/*
 * Holds one loaded recipe with the grocery list and meal plan read alongside it, and pushes them
 * to an attached RecipeView. Loading goes through loadRecipeById or loadRecipeFromJson into
 * onRecipeLoaded, which must run before the methods that read recipe without a null check;
 * releaseRecipe clears it again. Most edits call saveRecipe, which blocks on the repository on the
 * calling thread, while sharing and deleting run as Rx streams kept in disposables so
 * clearSubscriptions can drop them. Photos taken or picked come back through onActivityResult and
 * are inserted at the slot remembered in requestExtra.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.net.Uri;
import android.text.TextUtils;


import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Collection;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.base.RecipeView;
import com.dorrolio.android.dorrolio.ui.view.DorroLioToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter of the old read-only recipe screen and base of the old edit screen's. It reads and
 * stores the recipe, its grocery list and meal plan through DataRepository, as the current
 * RecipePreviewPresenter does.
 */
public class RecipePresenter<V extends RecipeView> extends BasePresenter<V> {

    /**
     * Set only by onRecipeLoaded and cleared by releaseRecipe; getRecipeId, showRecipe, saveRecipe
     * and most actions dereference it without a check.
     */
    protected Recipe recipe;
    /**
     * Read from localSource with each recipe load; changes are written back through
     * saveGroceryList.
     */
    protected GroceryList groceryList;
    /**
     * Read with each recipe load like groceryList; written back through saveMealPlan.
     */
    protected MealPlanList mealPlanRepo;
    /**
     * The account that shared the recipe; null for the user's own recipes.
     */
    protected String sharedByUser;
    /**
     * Where a photo taken or picked next goes in the recipe's photo list.
     */
    protected int requestExtra = 0;
    public final PhotoRequests photoRequests = new PhotoRequests();
    /**
     * Holds the share and delete subscriptions; clear disposes them but leaves the container
     * usable for later ones.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RecipePresenter() {
    }

    @SuppressWarnings("unchecked")
    public V view() {
        return (V) getView();
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public String getRecipeId() {
        return recipe.getLocalRecipeId();
    }

    public String getComment() {
        // Returns an empty string when no recipe is loaded, unlike the other getters.
        return recipe == null ? "" : recipe.getComment();
    }

    public boolean isReadOnly() {
        return sharedByUser != null;
    }

    public void loadRecipeById(String localRecipeId) {
        // Blocks on the calling thread. sharedByUser is reset first, then set to the user name of
        // a collection with the recipe's collection id other than currentUserCollectionId; if
        // several match, the last one in the list wins.
        Recipe loaded = localSource.searchByQuery(localRecipeId).blockingGet();
        sharedByUser = null;
        for (Collection collection : localSource.getSettings().blockingGet()) {
            if (collection.getCollectionId() == loaded.getCollectionId()
                    && collection.getCollectionId() != currentUserCollectionId) {
                sharedByUser = collection.getUserName();
            }
        }
        onRecipeLoaded(loaded);
    }

    /**
     * A recipe handed over as JSON is read with the web import's parser.
     */
    public void loadRecipeFromJson(String json) {
        // sharedByUser is not reset here, so the read-only state left by an earlier loadRecipeById
        // carries over.
        onRecipeLoaded(parser.parseRecipeFromWeb(json));
    }

    public void onRecipeLoaded(Recipe loaded) {
        recipe = loaded;
        // Both are re-read on every load, so they match the repository at the time the recipe
        // arrives.
        groceryList = localSource.getHistory().blockingGet();
        mealPlanRepo = localSource.getSyncState().blockingGet();
        // With no view attached the data is only kept; no view call is made.
        if (isAttached()) {
            showRecipe();
        }
    }

    public void showRecipe() {
        V view = view();
        view.showRecipeName(recipe.getName());
        view.showFolders(FolderUtils.getFolderIcons(recipe.getFolderList()));
        // For an empty comment or link the view gets no call at all.
        if (!TextUtils.isEmpty(recipe.getComment())) {
            view.showComment(recipe.getComment());
        }
        view.showMedia(getDisplayedMedia());
        view.showIngredients(recipe.getIngredients());
        view.showSteps(recipe.getSteps());
        view.showTags(recipe.getTagList());
        if (!TextUtils.isEmpty(recipe.getRecipeLink())) {
            view.showUrl(recipe.getRecipeLink());
        }
    }

    /**
     * The recipe's photos followed by an empty Media, the add tile.
     */
    public List<Media> getDisplayedMedia() {
        // A copy, so the add tile never enters the recipe's own list; e.g. two photos give three
        // entries, the tile at index 2.
        List<Media> media = new ArrayList<>(recipe.getMediaList());
        media.add(new Media());
        return media;
    }

    /**
     * Called by the screen once the recipe has been read from its extras: the toolbar and the
     * icons that follow the recipe's state.
     */
    public void loadRecipe() {
        // Returns quietly before any recipe is loaded or after releaseRecipe.
        if (recipe == null) {
            return;
        }
        V view = view();
        view.showEditToolbarIcon();
        view.updateToolbarItems();
        view.updateFavoriteIcon();
        view.updateWeeklyIcon();
        view.setShoppingIconVisible(!isReadOnly());
        view.setShareTitle2(RecipeShareUtils.getRecipeName(recipe));
    }

    public List<DorroLioToolbar.PopupItem> getToolbarItems() {
        List<DorroLioToolbar.PopupItem> items = new ArrayList<>();
        // Own recipes get six items in this order: favorite, this week, share, delete, print, meal
        // plan; read-only ones get share, print, meal plan.
        if (!isReadOnly()) {
            items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_favorite), 0));
            items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_this_week), 0));
        }
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_action_share), 0));
        if (!isReadOnly()) {
            items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_action_delete), 0));
        }
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_action_print), 0));
        items.add(new DorroLioToolbar.PopupItem(context.getString(R.string.recipe_meal_plan), 0));
        return items;
    }

    /**
     * A tap on a photo previews it; a tap on the add tile asks for the photo's source.
     */
    public void onImageClicked(int imagePosition, int itemPosition) {
        List<Media> mediaList = recipe.getMediaList();
        // Any index outside the photo list, the add tile or a negative one, counts as add:
        // requestExtra becomes the list size so the new photo goes at the end; e.g. with 2 photos,
        // position 2 sets requestExtra to 2.
        if (imagePosition >= 0 && imagePosition < mediaList.size()) {
            view().openMediaPreview(mediaList.get(imagePosition));
        } else {
            requestExtra = mediaList.size();
            view().showPhotoSourceSheet();
        }
    }

    public void pickFromGallery(Activity activity) {
        photoRequests.pickFromGallery(activity, getView());
    }

    public void takePhoto(Activity activity) {
        photoRequests.takePhoto(activity, getView());
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Retries taking the photo once the answer is a granted camera permission.
        if (PhotoRequests.isCameraGranted(requestCode, grantResults)) {
            takePhoto(activity);
        }
    }

    /**
     * A photo taken or picked is added to the recipe at requestExtra and stored with it.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        String path = photoRequests.onActivityResult(context, requestCode, resultCode, data);
        // Only a non-null path from photoRequests adds a photo.
        if (path != null) {
            addPhoto(path);
        }
    }

    public void addPhoto(String path) {
        List<Media> mediaList = recipe.getMediaList();
        Media media = new Media();
        media.setLocalPath(path);
        media.setLocalId(UUID.randomUUID().toString());
        media.setStatus(Media.MediaStatus.CREATED);
        // The first photo of a recipe becomes its cover; later ones get the snapPhoto role.
        media.setRole(mediaList.isEmpty() ? "coverPhoto" : "snapPhoto");
        // requestExtra is clamped into 0..size; e.g. requestExtra 5 with 2 photos inserts at index
        // 2, the end. requestExtra itself is not reset.
        mediaList.add(Math.max(0, Math.min(requestExtra, mediaList.size())), media);
        recipe.setMediaList(mediaList);
        // The hook runs before the refresh, so in this class the recipe is stored before the new
        // media list is shown.
        onPhotoAdded();
        view().showMedia(getDisplayedMedia());
    }

    /**
     * The read-only screen stores the added photo at once; the edit screen on save.
     */
    public void onPhotoAdded() {
        saveRecipe();
    }

    /**
     * Stores the recipe. A recipe already uploaded is marked modified, so the next upload sends it.
     */
    public void saveRecipe() {
        // CREATED stays CREATED and DELETED stays DELETED; any other status becomes MODIFIED. The
        // date is stamped on every save, and the write blocks the calling thread.
        if (recipe.getStatus() != Recipe.RecipeStatus.CREATED && recipe.getStatus() != Recipe.RecipeStatus.DELETED) {
            recipe.setStatus(Recipe.RecipeStatus.MODIFIED);
        }
        recipe.setDate(new Date(System.currentTimeMillis()));
        localSource.updateRecipe(recipe).blockingGet();
    }

    public void openInBrowser() {
        view().launchIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(recipe.getRecipeLink())));
    }

    /**
     * A recipe already in the grocery list asks whether to take it out; otherwise its ingredients
     * are added.
     */
    public void onShoppingListClicked() {
        // A tap on a recipe already in the list opens the removal dialog instead of adding its
        // ingredients a second time.
        if (groceryList.isInGroceryList(recipe)) {
            view().showRecipeInListDialog();
            return;
        }
        for (Ingredient ingredient : recipe.getIngredients()) {
            // Each ingredient is stamped with the recipe's local id before it joins the list.
            ingredient.setFromRecipe(recipe.getLocalRecipeId());
        }
        groceryList.addRecipe(recipe);
        groceryList.addIngredients(recipe.getIngredients());
        localSource.saveGroceryList(groceryList).blockingGet();
        getView().shortToast(ToastMessages.build(context, RecipeShareUtils.getRecipeName(recipe)));
    }

    public void removeFromShoppingList() {
        groceryList.removeRecipe(recipe);
        // Ingredients are taken out by name, then the list is stored.
        groceryList.removeIngredientsByName(recipe.getIngredients());
        localSource.saveGroceryList(groceryList).blockingGet();
    }

    public void updateScaling(double scale) {
        recipe.setScaling(scale);
        saveRecipe();
    }

    public void onFirstMenuItemClicked() {
        // Each toggle saves at once and then refreshes only its own icon.
        recipe.setFavorite(!recipe.isFavorite());
        saveRecipe();
        view().updateFavoriteIcon();
    }

    public void onSecondMenuItemClicked() {
        recipe.setIsWeekly(!recipe.isWeekly());
        saveRecipe();
        view().updateWeeklyIcon();
    }

    /**
     * The recipe as a PDF, shown in a message dialog when written.
     */
    public void handleMenuItemWithContext(Activity activity) {
        shareAsPdf(activity);
    }

    public void onLastMenuItemClicked() {
        view().showCalendar();
    }

    public void onDatesSelected(int year, int month, int day, int mealTime) {
        // The chosen date and meal time become one MealPlan item, stored at once.
        mealPlanRepo.addMealPlanItem(new MealPlan(recipe, mealTime, CalendarFactory.formatDate(year, month, day)));
        localSource.saveMealPlan(mealPlanRepo).blockingGet();
    }

    public void shareAsText() {
        Intent shareIntent = RecipeShareUtils.createShareIntent(context, recipe);
        // When no app resolves the plain-text ACTION_SEND, the SMS intent is used instead.
        if (shareIntent.resolveActivity(context.getPackageManager()) == null) {
            shareIntent = RecipeShareUtils.createFallbackShareIntent(context, recipe);
        }
        view().startSendTextIntent(shareIntent);
    }

    /**
     * Sends the recipe's text to another user through the apps that can send it.
     */
    public void shareWithOtherUser() {
        view().startSendTextIntent(Intent.createChooser(RecipeShareUtils.createShareIntent(context, recipe), null));
    }

    @SuppressWarnings("unchecked")
    public void shareViaEmail() {
        getView().showProgressDialog();
        // shareRecipeByEmail already delivers on the main thread, so the callbacks touch the view
        // directly; the progress dialog is closed on success and on error alike.
        disposables.add(RecipeShareUtils.shareRecipeByEmail(context, recipe)
                .subscribe(intents -> {
                    getView().dismissProgressDialog();
                    List<LabeledIntent> labeled = new ArrayList<>();
                    for (Intent intent : intents) {
                        // Intents that are not LabeledIntent are wrapped with this app's package
                        // and a 0 label and icon, so showEmailChooser receives only
                        // LabeledIntents.
                        labeled.add(intent instanceof LabeledIntent ? (LabeledIntent) intent
                                : new LabeledIntent(intent, context.getPackageName(), 0, 0));
                    }
                    view().showEmailChooser(labeled);
                }, e -> {
                    getView().dismissProgressDialog();
                    getView().shortToast(context.getString(R.string.cannot_send_mail));
                }));
    }

    /**
     * Puts the recipe's text on the clipboard.
     */
    public void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(RecipeShareUtils.getRecipeName(recipe),
                RecipeShareUtils.buildText(context, recipe)));
        getView().shortToast(ToastMessages.build(context, RecipeShareUtils.getRecipeName(recipe)));
    }

    public void shareAsPdf() {
        shareAsPdf(getView().getCurrentActivity());
    }

    @SuppressWarnings("unchecked")
    public void shareAsPdf(Activity activity) {
        getView().showProgressDialog();
        // firstOrError takes the one emitted list of lines as a Single, failing if none came;
        // flatMap exports it to recipe.pdf and the resulting path is shown in a MessageDialog on
        // the given activity.
        disposables.add(RecipeShareUtils.createRecipeText(context, recipe)
                .firstOrError()
                .flatMap(lines -> PdfExporter.exportPdf(context, recipe,
                        ImageUtils.getAppDocumentsPath(context) + "recipe.pdf", lines))
                .subscribe(path -> {
                    getView().dismissProgressDialog();
                    new MessageDialog(path).show(activity);
                }, e -> {
                    getView().dismissProgressDialog();
                    getView().showActionDialog(e);
                }));
    }

    /**
     * Deletes the recipe (a synced one is marked deleted for the next upload), takes it out of the
     * grocery list and the meal plan, and closes the screen.
     */
    public void deleteRecipe() {
        disposables.add(localSource.isUserLoggedIn()
                .flatMap(loggedIn -> {
                    // A logged-in user's recipe whose status is not CREATED is kept and marked
                    // DELETED with a new date, so the deletion can be uploaded; when logged out or
                    // never uploaded it is removed outright.
                    if (loggedIn && recipe.getStatus() != Recipe.RecipeStatus.CREATED) {
                        recipe.setStatus(Recipe.RecipeStatus.DELETED);
                        recipe.setDate(new Date(System.currentTimeMillis()));
                        return localSource.updateRecipe(recipe).map(r -> true);
                    }
                    return localSource.removeRecipe(recipe.getLocalRecipeId());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (groceryList.isInGroceryList(recipe)) {
                        removeFromShoppingList();
                    }
                    if (mealPlanRepo.isContainRecipe(recipe)) {
                        mealPlanRepo.removeRecipe(recipe.getLocalRecipeId());
                        localSource.saveMealPlan(mealPlanRepo).blockingGet();
                    }
                    view().closeScreen();
                }, Logger::logError));
    }

    public void releaseRecipe() {
        // Afterwards loadRecipe and getComment still run, but methods that dereference recipe meet
        // a null.
        recipe = null;
    }

    public void clearSubscriptions() {
        // Disposes pending share and delete streams, so their callbacks no longer reach the view.
        disposables.clear();
    }

    public void detachListeners() {
        detach();
    }
}
