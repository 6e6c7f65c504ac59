/*
 * Popup recipe list used to pick a recipe for a scheduled date. start passes the date in the
 * intent and keeps the callback in a static field, and onCreate reads the date back. Picking a
 * recipe hands the recipe id, the date and the callback to MealTypeActivity, then closes this
 * popup.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.mealtype.MealTypeActivity;
import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity;

import unnamed.OwnRecipesPresenter;
import unnamed.OwnRecipesView;

public class OwnRecipesActivity extends BasePopupActivity<OwnRecipesView, OwnRecipesPresenter> implements OwnRecipesView {

    /**
     * The callback cannot travel in the intent, so it is written to the static field after
     * startActivity returns. It is read only later, in openRecipe.
     */
    public static void start(Activity activity, String scheduledDate, MealTypeActivity.MealTypeCallback mealTypeCallback) {
        Intent intent = new Intent(activity, OwnRecipesActivity.class);
        Bundle bundle = new Bundle(1);
        bundle.putString("scheduledDate", scheduledDate);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        setMealTypeCallback(mealTypeCallback);
    }

    /**
     * Stays "" when the intent has no extras, but becomes null if extras exist without the
     * "scheduledDate" key.
     */
    public String scheduledDate = "";
    /**
     * Shared by every instance, so a later start replaces the callback used by any popup that is
     * already open.
     */
    public static MealTypeActivity.MealTypeCallback mealTypeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadScheduledDate();
    }

    @Override
    public void openRecipe(String recipeId) {
        MealTypeActivity.launch(this, recipeId, scheduledDate, mealTypeCallback);
        // Closing the popup after launching MealTypeActivity means going back from there does not
        // return to this list.
        finish();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_meals_title);
    }

    public final void loadScheduledDate() {
        if(getIntent().getExtras() != null) {
            scheduledDate = getIntent().getExtras().getString("scheduledDate");
        }
    }

    public static void setMealTypeCallback(MealTypeActivity.MealTypeCallback mealTypeCallback) {
        OwnRecipesActivity.mealTypeCallback = mealTypeCallback;
    }
}
