package com.dorrolio.android.dorrolio.feature.editviewrecipe.base;

import android.content.Intent;
import android.content.pm.LabeledIntent;

import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Step;

import java.util.List;

import unnamed.MvpView;

/**
 * View contract of the old recipe screens (BaseRecipeActivity and its two subclasses). The
 * current code holds another interface under the name unnamed.RecipeView (the meal-plan recipe
 * screen's), so this one stands beside the screens' base. The calls only the read-only screen
 * answers do nothing on the edit screen.
 */
public interface RecipeView extends MvpView {
    void showTags(List<String> tags);

    void showUrl(String url);

    void showFolders(List<Integer> iconIds);

    void onRecipeCleared();

    void showComment(String comment);

    void showTitle(String title);

    void showRecipeName(String recipeName);

    void showMedia(List<Media> media);

    void showPhotoSourceSheet();

    void showSteps(List<Step> steps);

    void showIngredients(List<Ingredient> ingredients);

    default void showEditToolbarIcon() {
    }

    default void launchIntentSafely(Intent intent) {
    }

    default void updateWeeklyIcon() {
    }

    default void updateFavoriteIcon() {
    }

    default void openMediaPreview(Media media) {
    }

    default void setShoppingIconVisible(boolean visible) {
    }

    default void showEmailChooser(List<LabeledIntent> intents) {
    }

    default void setShareTitle2(String shareTitle) {
    }

    default void sendEmail(Intent emailIntent) {
    }

    default void startSendTextIntent(Intent sendTextIntent) {
    }

    default void closeScreen() {
    }

    default void openEditRecipe(String recipeId, int importedRecipeCount, int editedRecipeCount) {
    }

    default void showCalendar() {
    }

    default void showRecipeInListDialog() {
    }

    default void updateToolbarItems() {
    }
}
