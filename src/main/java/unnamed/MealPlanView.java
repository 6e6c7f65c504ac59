package unnamed;

import java.util.List;

/**
 * What MealPlanPresenter asks of the meal plan screen: the plans of the chosen day, a reload, the
 * recipe selection and note editor, and the share intents.
 */
public interface MealPlanView extends MvpView {
    void showMealPlans(List list);

    void reloadMealPlans();

    void openRecipeSelection();

    void openNoteEditor();

    void shareIntents(List intents);
}
