package com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan;

import com.dorrolio.android.dorrolio.data.MealPlanList;

/**
 * Outgoing meal plan body, read by MealPlanSerializer. The list must be set before the request is
 * serialized.
 */
public class MealPlanRequest {

    private String userId;
    private String uuid;
    private MealPlanList mealPlanList;

    public MealPlanRequest() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public MealPlanList getMealPlanList() {
        return mealPlanList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sent as "uuid" only when non-null.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMealPlanList(MealPlanList mealPlanList) {
        this.mealPlanList = mealPlanList;
    }
}
