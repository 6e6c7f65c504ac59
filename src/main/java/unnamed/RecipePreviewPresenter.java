/*
 * Presents one recipe and turns view events into changes to that recipe, its grocery list and its
 * meal plan, which it shares with its base presenter. It reports results through getView() cast to
 * ActivityView. Deletion runs a chain of Rx steps in which each saved result triggers the next
 * check, and the last step closes the view. Email sharing and PDF export run asynchronously behind
 * a progress dialog, which both their success and failure handlers dismiss. Detaching schedules a
 * remote upload when userId is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RecipePreviewPresenter extends BaseRecipePresenter implements RecipePreviewController {


    /**
     * Field injection fills these after the constructor runs, so they cannot be used inside it.
     */
    @Inject Context context;
    @Inject RecipeUploadManager remoteSyncer;
    /**
     * Set to true when deletion starts and again in markRecipeAsSaved. Nothing in this class sets
     * it back to false.
     */
    public boolean pending = false;

    @Inject
    public RecipePreviewPresenter() {
    }
    

    @Override
    public void addWeekly(ImageView view, int position, int mealPlansSize) {
        // In preview mode, the recipe is added only when mealPlansSize is 0, so a call with 2 does
        // nothing. Outside preview mode, the base class handles every case.
        if (isPreviewMode()) {
            if (mealPlansSize == 0) {
                addWeeklyInPreview(view, position);
            }
        } else {
            super.addWeekly(view, position, mealPlansSize);
        }
    }

    @Override
    public String getTag() {
        return "RecipePreviewPresenter";
    }



    @Override
    public void updateLoginState() {
        ((ActivityView) getView()).setShoppingIconVisible(isUserLoggedIn());
    }

    @Override
    public void deleteRecipe() {
        // Deletion runs as a chain. First the recipe is deleted or marked. Then it is removed from
        // the grocery list if present, then from the meal plan if present. Finally the screen
        // closes. Each step starts only after the previous one emits.
        pending = true;
        // The login flag chooses the delete request. The work runs on the io scheduler and
        // onGroceryCheck runs on the main thread, so the later view calls in the chain stay on the
        // UI thread.
        localSource.isUserLoggedIn()
                .flatMap(userIsLoggedIn -> createDeleteRequest(userIsLoggedIn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> onGroceryCheck(next));
    }

    /**
     * The emitted value is ignored; the call only marks that the delete step finished.
     */
    public final void onGroceryCheck(Object o) {
        checkGroceryList();
    }

    public final void checkGroceryList() {
        // When the recipe is not in the grocery list, the removal step is skipped and the chain
        // goes straight to the meal plan check.
        if (groceryList.isInGroceryList(recipe)) {
            localSource.isUserLoggedIn()
                    .flatMap(userIsLoggedIn -> removeFromGroceryList(userIsLoggedIn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(next -> onGroceryListConfirmed(next));
        } else {
            checkMealPlan();
        }
    }

    public final void onGroceryListConfirmed(Object next) {
        checkMealPlan();
    }

    public final void checkMealPlan() {
        // As the last step, the recipe is either removed from the meal plan and the view closed
        // after the save emits, or the view closes at once when the plan does not contain it.
        if (mealPlanRepo.isContainRecipe(recipe)) {
            localSource.isUserLoggedIn()
                    .flatMap(userIsLoggedIn -> removeFromMealPlan(userIsLoggedIn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(next -> onMealPlanConfirmed(next));
        } else  {
            ((ActivityView) getView()).close();
        }
    }

    public final void onMealPlanConfirmed(Object o) {
        ((ActivityView) getView()).close();
    }

    /**
     * A logged-in user goes through markRecipeAsSaved, which may keep the record under a new
     * status. Otherwise the recipe is removed locally by its local id.
     */
    public final SingleSource createDeleteRequest(Boolean userIsLoggedIn) {
        if (userIsLoggedIn) {
            return markRecipeAsSaved();
        } else {
            return localSource.removeRecipe(recipe.getLocalRecipeId());
        }
    }

    public final SingleSource removeFromGroceryList(Boolean userIsLoggedIn) {
        // The flag is set before the list changes. The recipe and its ingredients, matched by
        // name, are then removed and the whole grocery list is saved, and that save's emission
        // triggers onGroceryListConfirmed.
        removedFromGroceryList = true;
        groceryList.removeRecipe(recipe);
        groceryList.removeIngredientsByName(recipe.getIngredients());
        return localSource.saveGroceryList(groceryList);
    }

    public final SingleSource removeFromMealPlan(Boolean userIsLoggedIn) {
        // The meal plan follows the same pattern: flag first, then removal by local id, then the
        // saved plan's emission triggers onMealPlanConfirmed.
        removedFromMealPlan = true;
        String recipeId = recipe.getLocalRecipeId();
        mealPlanRepo.removeRecipe(recipeId);
        return localSource.saveMealPlan(mealPlanRepo);
    }

    public final SingleSource markRecipeAsSaved() {
        pending = true;

        // A recipe with status 1 is removed outright. Any other status is set to 3 and stamped
        // with the current time, and the recipe is then updated in place.
        if (recipe.getStatus() != 1) {
            recipe.setStatus(3);
            recipe.setDate(new Date(System.currentTimeMillis()));
            return localSource.updateRecipe(recipe);
        } else {
            return localSource.removeRecipe(recipe.getLocalRecipeId());
        }
    }

    @Override
    public void detach() {
        // The upload is scheduled before super.detach(), while the presenter still holds its
        // state.
        updateRemoteRecipeData();
        super.detach();
    }

    public final void updateRemoteRecipeData() {
        // Without a userId, no upload is scheduled.
        if (userId == null) {return;}
        Log.d("RecipePreviewPresenter", "updateRemoteRecipeData: ");
        remoteSyncer.scheduleUpload();
    }


    @Override
    public void showScaling() {
        ((ActivityView) getView()).showScaleDialog(recipe.getScaling());
    }

    @Override
    public Recipe getRecipe() {
        return recipe;
    }

    @Override
    public void shareViaText() {
        Intent shareIntent = RecipeShareUtils.createShareIntent(context, recipe);
        // resolveActivity returns null when no installed activity can handle the intent. In that
        // case the fallback intent is tried next, and a toast appears only when neither intent
        // resolves.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            ((ActivityView) getView()).startIntent(shareIntent);
        } else {
            Intent backupIntent = RecipeShareUtils.createFallbackShareIntent(context, recipe);
            if (backupIntent.resolveActivity(context.getPackageManager()) != null) {
                ((ActivityView) getView()).startIntent(backupIntent);
            } else {
                ((ActivityView) getView()).shortToast(context.getString(R.string.cannot_send_text));
            }
        }
    }

    @Override
    public void openRecipeLink() {
        // The stored link is parsed into an ACTION_VIEW intent that is handed to the view.
        Uri recipeLink = Uri.parse(recipe.getRecipeLink());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, recipeLink);
        ((ActivityView) getView()).openBrowser(launchBrowser);
    }

    @Override
    public void shareTextByEmail() {
        ((ActivityView) getView()).showProgressDialog();
        // The progress dialog opens before the request. Both callbacks dismiss it before acting,
        // so it does not stay up after a failure.
        RecipeShareUtils.shareRecipeAsText(context, recipe)
                .subscribe(next -> onShareViaEmailSelected(next)
                        ,
                        e -> onShareViaEmailFailed(e)
                );
    }

    @Override
    public void shareByEmail() {
        ((ActivityView) getView()).showProgressDialog();
        // Same flow as shareTextByEmail, except the intent list comes from shareRecipeByEmail.
        RecipeShareUtils.shareRecipeByEmail(context, recipe)
                .subscribe(next -> onEmailIntentsLoaded(next)
                        ,
                        e -> onEmailIntentsFailed(e)
                );
    }

    public final void onShareViaEmailSelected(List next) {
        ((ActivityView) getView()).dismissProgressDialog();
        ((ActivityView) getView()).sendEmail(next);
        Logger.info("onShareViaEmailSelected >> " + next);
    }

    public final void onShareViaEmailFailed(Throwable throwable) {
        ((ActivityView) getView()).dismissProgressDialog();
        ((ActivityView) getView()).shortToast(context.getString(R.string.cannot_send_mail));
        Logger.info("onShareViaEmailSelected throwable >> " + throwable.toString());
    }

    @Override
    public void showEmptyState() {
        ((ActivityView) getView()).showSelectMealDialog();
    }

    public final void onEmailIntentsLoaded(List next) {
        ((ActivityView) getView()).dismissProgressDialog();
        ((ActivityView) getView()).sendEmail(next);
        Logger.info("onShareViaEmailSelected >> " + next);
    }

    public final void onEmailIntentsFailed(Throwable throwable) {
        ((ActivityView) getView()).dismissProgressDialog();
        ((ActivityView) getView()).shortToast(context.getString(R.string.cannot_send_mail));
        Logger.info("onShareViaEmailSelected throwable >> " + throwable.toString());
    }

    @Override
    public String getRecipeId() {
        return recipe.getLocalRecipeId();
    }

    /**
     * Opens the editor for this recipe with request code 908 and requestExtra. The alternate
     * action below differs only by code 909.
     */
    @Override
    public void launchRecipeAction(Activity activity) {
        ((ActivityView) getView()).openRecipeEditor(recipe.getLocalRecipeId(), 908, requestExtra);
    }

    @Override
    public void launchAlternateRecipeAction(Activity activity) {
        ((ActivityView) getView()).openRecipeEditor(recipe.getLocalRecipeId(), 909, requestExtra);
    }

    @Override
    public void onPermissionGranted(Activity activity, int requestCode) {
        // Code 199 runs the main action and code 200 the alternate one. Any other code does
        // nothing.
        if (requestCode == 199) {
            launchRecipeAction(activity);
        }
        if (requestCode == 200) {
            launchAlternateRecipeAction(activity);
        }
    }

    @Override
    public void closeView() {
        ((ActivityView) getView()).close();
    }

    @Override
    public void toggleFavorite() {
        // With a null recipe the toggle does nothing. Otherwise the change is saved first and
        // pushed to the view only while it is attached; toggleWeekly follows the same order.
        if (recipe!= null) {
            recipe.setFavorite(!recipe.isFavorite());
            saveRecipe();
            if (isAttached())
                ((ActivityView) getView()).setFavorite(recipe.isFavorite());
        }
    }

    @Override
    public void toggleWeekly() {
        if (recipe!= null) {
            recipe.setIsWeekly(!recipe.isWeekly());
            saveRecipe();
            if (isAttached())
                ((ActivityView) getView()).setInThisWeek(recipe.isWeekly());
        }
    }

    @Override
    public void confirmRemoveFromGroceryList() {
        // Unlike removeFromGroceryList, this path sets no flag and saves through finishEditing
        // instead of through the delete chain.
        groceryList.removeRecipe(recipe);
        groceryList.removeIngredientsByName(recipe.getIngredients());
        finishEditing();
    }

    @Override
    public void onGroceryListClicked() {
        // A recipe already in the list triggers a confirmation dialog instead of being removed
        // directly. confirmRemoveFromGroceryList then does the removal.
        if (groceryList.isInGroceryList(recipe)) {
            ((ActivityView) getView()).showRemoveFromShoppingListDialog();
        } else {
            addToGroceryList();
        }
    }

    public void addToGroceryList() {
        // Each ingredient is tagged with the recipe's local id before the recipe and its
        // ingredients join the list, and finishEditing runs last.
        for (Ingredient ingredient : recipe.getIngredients()) {
            ingredient.setFromRecipe(recipe.getLocalRecipeId());
        }
        groceryList.addRecipe(recipe);
        groceryList.addIngredients(recipe.getIngredients());
        finishEditing();
    }

    @Override
    public void showRecipeNameToast() {
        String recipeName = RecipeShareUtils.getRecipeName(recipe);
        ((ActivityView) getView()).shortToast(ToastMessages.build(context, recipeName));
    }

    @Override
    public void exportPdf(Activity activity) {
        ((ActivityView) getView()).showProgressDialog();
        // firstOrError takes the first emitted recipe text, or errors if the source completes
        // without one. That text feeds createRecipePdf, and the resulting string is shown in a
        // message dialog. A failure in either step reaches showError.
        RecipeShareUtils.createRecipeText(context, recipe)
                .firstOrError()
                .flatMap(result -> createRecipePdf(result))
                .subscribe(next -> dismissAndShowDialog(activity, next),
                        e -> showError(e)
                );
    }

    public final void dismissAndShowDialog(Activity activity, String next) {
        ((ActivityView) getView()).dismissProgressDialog();
        showMessageDialog(activity, next);
    }

    public final void showError(Throwable e) {
        ((ActivityView) getView()).dismissProgressDialog();
        MvpView view = (ActivityView) getView();
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        // A throwable with no message falls back to its string form, so a message is always shown.
        Objects.requireNonNull(message);
        view.showActionDialog(message);
    }

    public final SingleSource<String> createRecipePdf(List result) {
        // Every export uses the same file name, recipe.pdf, appended directly to the documents
        // path.
        return PdfExporter.exportPdf(context, recipe, ImageUtils.getAppDocumentsPath(context) + "recipe.pdf", result);
    }

    public final void showMessageDialog(Activity activity, String message) {
        new MessageDialog(message).show(activity);
    }

    @Override
    public void setScaling(double scaling) {
        // The scaling is stored on the recipe first, and only then are its ingredients passed to
        // refreshIngredients.
        recipe.setScaling(scaling);
        refreshIngredients(recipe.getIngredients());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        ActivityView view = (ActivityView) getView();
        // The view can be null here. Weekly state goes to setInThisWeek and favorite state to
        // setFavorite, matching the toggles.
        if (view != null) {
            view.setInThisWeek(recipe.isWeekly());
            view.setFavorite(recipe.isFavorite());
        }
    }

    @Override
    public void addToMealPlan(int year, int monthOfYear, int dayOfMonth, int mealTime) {
        // CalendarFactory turns the date parts into one string. The new MealPlan entry pairs that
        // string with the recipe and meal time, and the plans are refreshed afterwards.
        String date = CalendarFactory.formatDate(year, monthOfYear, dayOfMonth);
        MealPlan mealPlan = new MealPlan(recipe, mealTime, date);
        mealPlanRepo.addMealPlanItem(mealPlan);
        refreshMealPlans();
    }
}
