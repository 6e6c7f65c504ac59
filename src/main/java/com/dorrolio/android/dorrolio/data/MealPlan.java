/*
 * Meal plan entry that links a scheduled date and meal type to a recipe, keeping the recipe's
 * local id and name as copied fields next to the recipe object itself.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.UUID;

public class MealPlan {
    /**
     * A random UUID assigned at creation; setId can replace it.
     */
    private String Id = UUID.randomUUID().toString();
    private String fromRecipe = "";
    private int mealType = 0;
    private String dishTitle = "";
    private String scheduledDate;

    private Recipe recipe;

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

    public Recipe getRecipe() {
        return recipe;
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

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public MealPlan() {
    }

    public MealPlan(Recipe recipe, int mealType, String scheduledDate) {
        // fromRecipe and dishTitle are copied once here, so renaming the recipe later leaves
        // dishTitle unchanged while the recipe field still points at the live object.
        this.fromRecipe = recipe.getLocalRecipeId();
        this.mealType = mealType;
        this.dishTitle = recipe.getName();
        this.scheduledDate = scheduledDate;
        this.recipe = recipe;
    }
}
