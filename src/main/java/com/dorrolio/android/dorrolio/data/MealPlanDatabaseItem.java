/*
 * Flat form of a meal plan entry without the recipe object, holding only the recipe's local id and
 * name alongside id, meal type and date. It can be built empty, from a recipe, or from a MealPlan.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.UUID;

public class MealPlanDatabaseItem {
    private String Id;
    private String fromRecipe = "";
    private int mealType = 0;
    private String dishTitle = "";
    private String scheduledDate;

    public MealPlanDatabaseItem() {
        // Id has no initializer at its declaration, so each constructor sets it; the two that do
        // not copy a MealPlan give a fresh random UUID.
        this.Id = UUID.randomUUID().toString();
    }

    public MealPlanDatabaseItem(Recipe recipe, int mealType, String scheduledDate) {
        this.Id = UUID.randomUUID().toString();
        this.fromRecipe = recipe.getLocalRecipeId();
        this.mealType = mealType;
        this.dishTitle = recipe.getName();
        this.scheduledDate = scheduledDate;
    }

    public MealPlanDatabaseItem(MealPlan mealPlan) {
        // Copies the plan's id instead of making a new one, so the item and the MealPlan it came
        // from share an id.
        this.Id = mealPlan.getId();
        this.fromRecipe = mealPlan.getFromRecipe();
        this.mealType = mealPlan.getMealType();
        this.dishTitle = mealPlan.getDishTitle();
        this.scheduledDate = mealPlan.getScheduledDate();
    }

    public String getDishTitle() {
        return dishTitle;
    }

    public String getFromRecipe() {
        return fromRecipe;
    }

    public String getId() {
        return Id;
    }

    public int getMealType() {
        return mealType;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public void setDishTitle(String dishTitle) {
        this.dishTitle = dishTitle;
    }

    public void setFromRecipe(String fromRecipe) {
        this.fromRecipe = fromRecipe;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }
}
