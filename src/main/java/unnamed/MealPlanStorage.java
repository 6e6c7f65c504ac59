/*
 * Stores one meal plan list in the SQLite table MealPlan and reads it back. Database work is
 * wrapped in RxJava Singles that run only when subscribed and pass errors to Logger. Saving writes
 * one row with replace, with the plan entries serialized to JSON by JsonParser. Loading reads the
 * first row, parses that JSON through DataParser into MealPlan objects and links them to the given
 * recipes. replaceMealPlanList trims history and links recipes before saving.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanDatabaseItem;
import com.dorrolio.android.dorrolio.data.MealPlanList;
import com.dorrolio.android.dorrolio.model.parser.JsonParser;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MealPlanStorage {
    public static Single clearMealPlans(SQLiteDatabase db) {
        // Emits true once the delete finishes; nothing is deleted until the Single is subscribed.
        return Single.fromCallable(() -> {
            db.execSQL("DELETE FROM MealPlan");
            return true;
        }).doOnError(throwable -> Logger.handleError((Throwable) throwable));
    }

    public static Single loadMealPlanList(SQLiteDatabase db,
                                                final DataParser dataParser,
                                                List recipeList) {

        return Single.fromCallable(() -> {
            Cursor cursor = db.rawQuery("SELECT * FROM MealPlan", null);
            try {
                // The cursor is closed in finally even when parsing throws.
                MealPlanList item = readMealPlanList(dataParser, cursor, recipeList);
                Logger.logCursor(cursor);
                return item;
            } finally {
                cursor.close();
            }
        }).doOnError(throwable -> Logger.handleError((Throwable) throwable));
    }

    public static Single replaceMealPlanList(SQLiteDatabase db,
                                                   MealPlanList mealPlanList,
                                                   List recipeList,
                                                   int howMuchHistoryStores,
                                                   final JsonParser jsonParser) {

        // Trimming and linking run at once on the caller's thread, before the returned Single is
        // subscribed, so mealPlanList is changed even if the save never runs.
        mealPlanList.clearOldHistoryOfMealPlan(howMuchHistoryStores);
        mealPlanList.connectWithRecipes(recipeList);
        return saveMealPlanList(db, mealPlanList, jsonParser);
    }

    public static Single saveMealPlanList(SQLiteDatabase db, MealPlanList mealPlanList, final JsonParser jsonParser) {
        return Single.fromCallable(() -> {
            ContentValues values = new ContentValues();

            if (mealPlanList.getUuid() != null) {
                values.put("_id", mealPlanList.getUuid());
            } else {
                // When the uuid is null, the column name string is written as the value; userId
                // and last_updated_time below follow the same pattern.
                values.put("_id",
                        "_id");
            }

            if (mealPlanList.getUserId() != null) {
                values.put("userId", mealPlanList
                        .getUserId());
            } else {
                values.put("userId",
                        "userId");
            }

            // Meal plan list update time
            if (mealPlanList.getLastUpdateTime() != null) {
                values.put("last_updated_time",
                        mealPlanList.getLastUpdateTime());
            } else {
                values.put("last_updated_time",
                        "last_updated_time");
            }

            // MealPlan array
            if (mealPlanList.getMealPlan() != null) {
                // If getMealPlan is null, no meal_plan value is put, so that column is absent from
                // the written row's values.
                String meal_plan_string = jsonParser
                        .mealPlanToJson(mealPlanList.getMealPlanDatabase());
                values.put("meal_plan", meal_plan_string);
            }

            final String TABLE_NAME = "MealPlan";
            // replace inserts the row and replaces any existing row that it conflicts with on a
            // unique constraint.
            db.replace(TABLE_NAME, null, values);

            return mealPlanList;
        }).doOnError(throwable -> Logger.handleError((Throwable) throwable));
    }

    public static MealPlanList readMealPlanList(final DataParser dataParser,
                                                Cursor cursor,
                                                List recipeList) {

        Logger.logCursor(cursor);

        MealPlanList itemLocal = new MealPlanList();
        // Only the first row is read. On an empty cursor the new MealPlanList is returned without
        // any setter called.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            itemLocal.setUserId(cursor.getString(cursor
                    .getColumnIndex("userId")));

            itemLocal.setUuid(cursor.getString(cursor
                    .getColumnIndex("_id")));

            itemLocal.setLastUpdateTime(cursor.getString(cursor
                    .getColumnIndex("last_updated_time")));

            // The meal_plan JSON is parsed into database items, and each item is copied field by
            // field into a new MealPlan below.
            List<MealPlanDatabaseItem> mealPlanDatabaseItems = dataParser
                    .getMealPlan(cursor.getString(cursor
                            .getColumnIndex(
                                    "meal_plan")));

            List<MealPlan> mealPlans = new ArrayList<>();


            for (MealPlanDatabaseItem mealPlanDatabaseItem : mealPlanDatabaseItems) {
                MealPlan mealPlan = new MealPlan();
                mealPlan.setId(mealPlanDatabaseItem.getId());
                mealPlan.setFromRecipe(mealPlanDatabaseItem.getFromRecipe());
                mealPlan.setMealType(mealPlanDatabaseItem.getMealType());
                mealPlan.setDishTitle(mealPlanDatabaseItem.getDishTitle());
                mealPlan.setScheduledDate(mealPlanDatabaseItem.getScheduledDate());

                mealPlans.add(mealPlan);
            }

            itemLocal.setMealPlan(mealPlans);

            // Recipes are linked only when a row was found.
            itemLocal.connectWithRecipes(recipeList);
        }

        Logger.debug("Select mealPlanList >> ");
        return itemLocal;
    }
}
