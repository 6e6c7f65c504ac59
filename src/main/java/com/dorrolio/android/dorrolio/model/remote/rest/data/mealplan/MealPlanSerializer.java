/*
 * Builds the request body {"meta": {"user_id"}, "data": {"clientmeta", "uuid", "meal_plan"}} from
 * a MealPlanRequest, using the key names MealPlanDeserializer reads back. clientmeta always
 * carries the list's last update time, a fixed client name and the operation "UPDATE". Each
 * MealPlan becomes one object in "meal_plan", in list order.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorrolio.android.dorrolio.data.MealPlan;

import java.lang.reflect.Type;

import unnamed.CalendarFactory;
import unnamed.Logger;

public class MealPlanSerializer implements JsonSerializer<MealPlanRequest> {

    private static final String ANDROID_CLIENT_APP = "AndroidClientApp";

    public MealPlanSerializer() {
    }

    @Override
    public JsonElement serialize(MealPlanRequest src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        JsonObject metaJson = new JsonObject();
        JsonObject dataJson = new JsonObject();
        metaJson.addProperty("user_id", src.getUserId());

        JsonObject clientMetaJson = new JsonObject();
        clientMetaJson.addProperty("updated", src.getMealPlanList().getLastUpdateTime());
        clientMetaJson.addProperty("clientApp", ANDROID_CLIENT_APP);
        clientMetaJson.addProperty("operation", "UPDATE");
        dataJson.add("clientmeta", clientMetaJson);

        // The uuid is sent only when known; otherwise the key is left out.
        if (src.getUuid() != null) {
            dataJson.addProperty("uuid", src.getUuid());
        }

        JsonArray mealPlansArray = new JsonArray();
        // getMealPlanList must be non-null, since it is already dereferenced for clientmeta above.
        for (MealPlan mealPlan : src.getMealPlanList().getMealPlan()) {

            JsonObject mealPlanJsonObject = new JsonObject();
            // Only NullPointerException is caught around each property. A null-related failure
            // skips just that key, while any other exception from the conversion escapes
            // serialize.
            try {

                mealPlanJsonObject.addProperty("calendar_date", CalendarFactory.toCalendarDate(mealPlan.getScheduledDate()));
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }
            try {
                mealPlanJsonObject.addProperty("dish_title", mealPlan.getDishTitle());
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }
            // getFromRecipe must not be null, because equals is called on it outside any try. An
            // empty string means there is no source recipe, and the key is omitted.
            if (!mealPlan.getFromRecipe().equals("")) {
                mealPlanJsonObject.addProperty("from_recipe", mealPlan.getFromRecipe());
            }
            try {
                mealPlanJsonObject.addProperty("meal_type", mealPlan.getMealType());
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }
            try {

                // The same stored date is sent a second time, in another format, under
                // scheduled_date, which is the other key the deserializer accepts.
                mealPlanJsonObject.addProperty("scheduled_date", CalendarFactory.toScheduledDate(mealPlan.getScheduledDate()));
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }

            mealPlansArray.add(mealPlanJsonObject);
        }
        dataJson.add("meal_plan", mealPlansArray);

        jsonObject.add("meta", metaJson);
        jsonObject.add("data", dataJson);

        return jsonObject;
    }

}
