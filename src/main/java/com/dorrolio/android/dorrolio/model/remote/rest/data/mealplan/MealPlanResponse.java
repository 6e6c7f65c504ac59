/*
 * Holds a parsed meal-plan response: its MealPlanList, the user id and a uuid field.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan;

import com.dorrolio.android.dorrolio.data.MealPlanList;

public class MealPlanResponse {

    private String uuid;
    private String userId;
    private MealPlanList mealPlanList;

    public MealPlanResponse() {
    }

    public MealPlanList getMealPlanList() {
        return mealPlanList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMealPlanList(MealPlanList mealPlanList) {
        this.mealPlanList = mealPlanList;
    }

    /**
     * Also copies the id into the list, so setMealPlanList must be called first; with no list set,
     * this throws NullPointerException.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        mealPlanList.setUserId(userId);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
