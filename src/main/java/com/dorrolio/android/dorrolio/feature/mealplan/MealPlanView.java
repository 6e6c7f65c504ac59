package com.dorrolio.android.dorrolio.feature.mealplan;

import android.content.pm.LabeledIntent;

import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.List;

import unnamed.MvpView;

/**
 * The old meal plan screen as its presenter sees it.
 */
public interface MealPlanView extends MvpView {

    void showMealPlans(List<MealPlan> mealPlans);

    /**
     * Asks for the meals of the day the screen shows.
     */
    void loadDay();

    void returnToMain();

    /**
     * The last intent opens the chooser; the ones before it are extra choices.
     */
    void sendMealPlanEmail(List<LabeledIntent> intents);
}
