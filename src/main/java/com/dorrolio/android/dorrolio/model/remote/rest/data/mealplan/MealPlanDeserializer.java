/*
 * Turns a Gson tree shaped as {"data": ..., "meta": {...}} into a MealPlanResponse whose
 * MealPlanList holds a uuid, a last-update time and one MealPlan per entry of "meal_plan".
 * deserialize accepts "data" either as an array or as an object, and both paths build the list
 * through deserializeDataItem, which passes the entries to parseMealPlan and parseMealPlanItem.
 * "meta" is read last because storing the user id also writes it into the list from the data step.
 * Almost every step catches Throwable and only logs it, so malformed input yields a partly filled
 * response rather than an exception.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.mealplan;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.CalendarFactory;
import unnamed.Logger;

public class MealPlanDeserializer implements JsonDeserializer<MealPlanResponse> {

    @Override
    public MealPlanResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MealPlanResponse mealPlanResponse = new MealPlanResponse();
        JsonObject rootObject = json.getAsJsonObject();
        try {
            // "data" may be an array of wrappers or the payload object itself. Both branches
            // always store a MealPlanList, even an empty one.
            if (rootObject.get("data").isJsonArray()) {
                deserializeDataArray(rootObject.get("data").getAsJsonArray(), mealPlanResponse);
            } else {
                deserializeDataObject(rootObject.get("data").getAsJsonObject(), mealPlanResponse);
            }
            // Must come after the data step, because MealPlanResponse.setUserId forwards the id to
            // the list and throws on a null list.
            deserializeMeta(rootObject.get("meta").getAsJsonObject(), mealPlanResponse);
        } catch (Throwable throwable) {
            Logger.log(throwable.getMessage());
        }
        return mealPlanResponse;
    }

    /**
     * Only the first array element is read, and it must wrap the payload in its own "data" object;
     * later elements are ignored. An empty array throws IndexOutOfBoundsException, which is
     * logged, leaving an empty list.
     */
    private void deserializeDataArray(JsonArray dataArray, MealPlanResponse mealPlanResponse) {
        MealPlanList mealPlanList = new MealPlanList();
        if (dataArray != null) {

            try {
                JsonObject object = dataArray.get(0).getAsJsonObject();
                JsonObject dataObject = object.get("data").getAsJsonObject();
                if (dataObject != null) {
                    deserializeDataItem(dataObject, mealPlanList);
                }
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
        // Set even when parsing failed, so deserializeMeta finds a non-null list.
        mealPlanResponse.setMealPlanList(mealPlanList);
    }

    private void deserializeDataObject(JsonObject dataObject, MealPlanResponse mealPlanResponse) {
        MealPlanList mealPlanList = new MealPlanList();
        if (dataObject != null) {
            try {
                deserializeDataItem(dataObject, mealPlanList);
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
        mealPlanResponse.setMealPlanList(mealPlanList);
    }

    /**
     * Each field has its own guard and try, so a bad uuid or timestamp does not stop the meal
     * entries from being read. An absent key leaves that list field untouched.
     */
    private void deserializeDataItem(JsonObject dataJson, MealPlanList mealPlanList) {

        if (dataJson.get("uuid") != null) {
            try {
                String uuid = dataJson.get("uuid").getAsString();
                mealPlanList.setUuid(uuid);
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }

        if (dataJson.get("clientmeta") != null) {
            try {
                JsonObject clientMetaJson = dataJson.get("clientmeta").getAsJsonObject();
                if (clientMetaJson.get("updated") != null) {
                    try {
                        String updatedTime = clientMetaJson.get("updated").getAsString();
                        mealPlanList.setLastUpdateTime(updatedTime);
                    } catch (Throwable throwable) {
                        Logger.log(throwable.getMessage());
                    }
                }
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }

        if (dataJson.get("meal_plan") != null) {
            try {
                JsonArray mealPlanArray = dataJson.get("meal_plan").getAsJsonArray();
                parseMealPlan(mealPlanArray, mealPlanList);
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
    }

    private void deserializeMeta(JsonObject metaObject, MealPlanResponse mealPlanResponse) {
        if (metaObject != null) {
            try {
                mealPlanResponse.setUserId(metaObject.get("user_id").getAsString());
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
    }

    /**
     * Each entry is handled on its own. An element that is not a JSON object fails the cast and is
     * logged and skipped, while the others are still added in array order.
     */
    private void parseMealPlan(JsonArray mealPlanArray, MealPlanList mealPlanList) {
        for (int i = 0; i < mealPlanArray.size(); i++) {
            try {
                JsonObject mealPlanObject = (JsonObject) mealPlanArray.get(i);
                MealPlan mealPlan = new MealPlan();
                parseMealPlanItem(mealPlanObject, mealPlan);
                mealPlanList.addMealPlanItem(mealPlan);
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
    }

    /**
     * The formatters are built on each call because SimpleDateFormat holds mutable parsing state.
     * GMT is set so a parsed instant does not shift with the device's zone.
     */
    private void parseMealPlanItem(JsonObject mealPlanObject, MealPlan mealPlan) {
        DateFormat sdfDefault = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        DateFormat sdfMealPlan = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        sdfDefault.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdfMealPlan.setTimeZone(TimeZone.getTimeZone("GMT"));
        // An absent from_recipe becomes an empty string, which MealPlanSerializer reads as no
        // source recipe and leaves out of its output.
        if (mealPlanObject.get("from_recipe") != null) {
            try {
                mealPlan.setFromRecipe(mealPlanObject.get("from_recipe").getAsString());
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        } else {
            mealPlan.setFromRecipe("");
        }
        if (mealPlanObject.get("meal_type") != null) {
            try {
                mealPlan.setMealType(mealPlanObject.get("meal_type").getAsInt());
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
        // The date keys are tried in the order calendar_date, scheduled_date, scheduledDate, and
        // only the first one present is used. A conversion failure stores an empty string, and
        // with none of the keys present the date is left unset.
        if (mealPlanObject.get("calendar_date") != null) {
            try {
                mealPlan.setScheduledDate(getDatabaseScheduledDate(mealPlanObject.get("calendar_date").getAsString()));
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
                mealPlan.setScheduledDate("");
            }
        } else if (mealPlanObject.get("scheduled_date") != null) {
            try {
                mealPlan.setScheduledDate(getDatabaseScheduledDate(mealPlanObject.get("scheduled_date").getAsString()));
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
                mealPlan.setScheduledDate("");
            }
        } else if (mealPlanObject.get("scheduledDate") != null) {
            try {
                // Parsing and reformatting with the same pattern keeps the text in that one
                // format. Text that does not match throws ParseException, which the catch turns
                // into an empty date.
                mealPlan.setScheduledDate(sdfDefault.format(sdfDefault.parse(mealPlanObject.get("scheduledDate").getAsString())));
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
                mealPlan.setScheduledDate("");
            }
        }
        if (mealPlanObject.get("dish_title") != null) {
            try {
                mealPlan.setDishTitle(mealPlanObject.get("dish_title").getAsString());
            } catch (Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        }
    }

    /**
     * Converts through CalendarFactory.toScheduledDate. Any exception it throws reaches the
     * caller, which then stores an empty date.
     */
    private String getDatabaseScheduledDate(final String scheduledDate) {

        CalendarFactory.toScheduledDate(scheduledDate);
        return CalendarFactory.toScheduledDate(scheduledDate);
    }
}
