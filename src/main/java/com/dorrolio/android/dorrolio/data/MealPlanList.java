package com.dorrolio.android.dorrolio.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.CalendarFactory;
import unnamed.Logger;

/**
 * List of meal plan items.
 */
public class MealPlanList {
    private String lastUpdateTime;

    /**
     * Items in insertion order. It starts as a LinkedList, but setMealPlan can replace it with any
     * list, including the caller's own.
     */
    private List<MealPlan> mealPlan;

    private String userId;
    private String uuid;

    public MealPlanList() {
        this.mealPlan = new LinkedList<>();
    }

    /**
     * Returns true when the item's scheduled date is before the retention window: more than
     * cacheTime calendar months back, or exactly cacheTime months back on an earlier day of month.
     * With cacheTime 2, an item two months back is removed only if its day is below today's.
     */
    private boolean checkDataForCacheTime(MealPlan mealPlan, int cacheTime) {
        // Starts at the current time. If neither format parses, it stays there, monthDiff is 0,
        // and the item is kept for any cacheTime of 0 or more.
        Calendar date = new GregorianCalendar();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        /** Calendar months are 0-based. */
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (mealPlan.getScheduledDate() != null) {
            try {
                // Formatters are built per call because SimpleDateFormat is not thread-safe. The
                // text is read as GMT, but the calendar fields are read back in the default time
                // zone.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                date.setTime(sdf.parse(CalendarFactory.normalizeDate(mealPlan.getScheduledDate())));
            } catch (ParseException e) {
                // Fallback for date-only strings. It parses the raw value, not the normalized one.
                try {
                    DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    sdf2.setTimeZone(TimeZone.getDefault());

                    date.setTime(sdf2.parse(mealPlan.getScheduledDate()));
                } catch (ParseException e1) {
                    Logger.log(e1.getMessage());
                }
            }

            int monthDiff = getMonthsDifference(currentMonth, currentYear, date);
            if (monthDiff < -cacheTime) {
                return true;
            } else if (monthDiff == -cacheTime) {
                return checkDay(currentDay, date);
            }
        }
        return false;
    }

    /**
     * Returns a boxed Boolean. The month is 0-based, as in Calendar.MONTH.
     */
    private Boolean checkDate(int year, int month, int day, Calendar calendarDate) {
        int currentYear = calendarDate.get(Calendar.YEAR);
        int currentMonth = calendarDate.get(Calendar.MONTH);
        int currentDay = calendarDate.get(Calendar.DAY_OF_MONTH);
        return currentYear == year && currentMonth == month && currentDay == day;
    }

    private boolean checkDay(int currentDay, Calendar date) {
        return date.get(Calendar.DAY_OF_MONTH) < currentDay;
    }

    /**
     * Counts whole calendar months and ignores days. November of year Y against February of Y+1
     * gives (12Y+10) - (12(Y+1)+1) = -3. A negative result means the date is in the past.
     */
    private int getMonthsDifference(int currentMonth, int currentYear, Calendar date) {
        int dateMonthDiff = date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
        int currentMonthDiff = currentYear * 12 + currentMonth;
        return dateMonthDiff - currentMonthDiff;
    }

    /**
     * Uses the same two formats as the cache check. An item with no date, or one that does not
     * parse, never matches.
     */
    private boolean isRequiredDate(MealPlan item, int year, int month, int day) {
        if (item.getScheduledDate() != null) {
            Calendar calendarDate = new GregorianCalendar();
            try {
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                calendarDate.setTime(sdf.parse(CalendarFactory.normalizeDate(item.getScheduledDate())));
                return checkDate(year, month, day, calendarDate);
            } catch (ParseException e) {
                try {
                    DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    sdf2.setTimeZone(TimeZone.getDefault());

                    calendarDate.setTime(sdf2.parse(item.getScheduledDate()));
                    return checkDate(year, month, day, calendarDate);
                } catch (ParseException e1) {
                    Logger.log(e1.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Attaches the first recipe whose local id equals the item's fromRecipe. Without a match the
     * item keeps its current recipe. fromRecipe must be non-null.
     */
    private void setRecipe(MealPlan mp, List<Recipe> recipes) {
        for (Recipe recipe: recipes) {
            if (mp.getFromRecipe().equals(recipe.getLocalRecipeId())) {
                mp.setRecipe(recipe);
                break;
            }
        }
    }

    /**
     * Adds an item to the meal plan.
     *
     * @param item new item of meal plan
     */
    public void addMealPlanItem(MealPlan item) {
        mealPlan.add(item);
    }

    /**
     * Updates the title, name and ingredients of meal plan items linked to the recipe.
     *
     * @param recipe changed recipe
     */
    public void changeRecipeName(Recipe recipe) {
        String recipeName = recipe.getName();
        String localId = recipe.getLocalRecipeId();
        List<Ingredient> ingredients = recipe.getIngredients();

        // Only items that already hold a recipe, as attached by connectWithRecipes, are updated.
        // Every match receives the same ingredients list, and setIngredients tags each ingredient
        // with that recipe's local id.
        for (MealPlan mp : mealPlan) {
            if (mp.getRecipe() != null) {
                if (mp.getFromRecipe().equals(localId)) {
                    mp.setDishTitle(recipeName);
                    mp.getRecipe().setIngredients(ingredients);
                    mp.getRecipe().setName(recipeName);
                }
            }
        }
    }

    /**
     * Removes items scheduled more than the given number of months ago.
     *
     * @param cacheTime number of months that should be left in history.
     */
    public void clearOldHistoryOfMealPlan(int cacheTime) {
        // Matches are collected first and removed afterwards, because removing while iterating
        // would throw ConcurrentModificationException. removeAll drops every element equal to a
        // collected one.
        List<MealPlan> mealPlanDelete = new LinkedList<>();
        for (MealPlan mp: mealPlan) {
            if (checkDataForCacheTime(mp, cacheTime)) {
                mealPlanDelete.add(mp);
            }
        }
        mealPlan.removeAll(mealPlanDelete);
    }

    /**
     * Sets the recipe of each meal plan item that is linked to a recipe
     * from the given list.
     *
     * @param recipes list of recipes
     */
    public void connectWithRecipes(List<Recipe> recipes) {
        for (MealPlan mp : mealPlan) {
            // Items with an empty fromRecipe are skipped. A null fromRecipe throws here.
            if (!mp.getFromRecipe().isEmpty()) {
                setRecipe(mp, recipes);
            }
        }
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Returns the live list, so changes made by callers affect this plan.
     */
    public List<MealPlan> getMealPlan() {
        return mealPlan;
    }

    /**
     * Returns the items scheduled for the given day.
     *
     * @param year the year
     * @param month the 0-based month
     * @param day the day of month
     * @return list of items of meal plan for certain day
     */
    public List<MealPlan> getMealPlanByDate(int year, int month, int day) {
        List<MealPlan> mealPlanDate = new LinkedList<>();
        for (MealPlan mealPlanItem: mealPlan) {
            if (isRequiredDate(mealPlanItem, year, month, day)) {
                mealPlanDate.add(mealPlanItem);
            }
        }
        return mealPlanDate;
    }

    /**
     * Returns the items scheduled for the given day.
     *
     * @param day the date
     * @return list of items of meal plan for certain day
     */
    public List<MealPlan> getMealPlanByDate(Calendar day) {
        List<MealPlan> mealPlanDate = new LinkedList<>();

        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH);
        // Calendar.DATE is the same field as DAY_OF_MONTH.
        int dayOfMonth = day.get(Calendar.DATE);
        for (MealPlan mealPlanItem: mealPlan) {
            if (isRequiredDate(mealPlanItem, year, month, dayOfMonth)) {
                mealPlanDate.add(mealPlanItem);
            }
        }
        return mealPlanDate;
    }

    /**
     * Converts the items for saving to the local database.
     *
     * @return list of {@link MealPlanDatabaseItem}
     */
    public List<MealPlanDatabaseItem> getMealPlanDatabase() {
        List<MealPlanDatabaseItem> mealPlanList = new ArrayList<>();
        for (MealPlan mealPlanItem: mealPlan) {
            mealPlanList.add(new MealPlanDatabaseItem(mealPlanItem));
        }
        return mealPlanList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Checks whether any meal plan item is linked to the recipe.
     *
     * @param recipe recipe to look for
     * @return true -- if plan item is linked to this recipe, false -- else
     */
    public Boolean isContainRecipe(Recipe recipe) {
        // Stops at the first linked item. Every item's fromRecipe must be non-null.
        String localId = recipe.getLocalRecipeId();
        for (MealPlan mealPlanItem: mealPlan) {
            if (mealPlanItem.getFromRecipe().equals(localId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first meal plan item with the same id.
     *
     * @param item item of meal plan that should be deleted.
     */
    public void removeMealPlan(MealPlan item) {
        // Removes only the first item with an equal id. item.getId() must be non-null.
        for (int pos = 0; pos < mealPlan.size(); pos++) {
            MealPlan mealPlanItem = mealPlan.get(pos);
            if (item.getId().equals(mealPlanItem.getId())) {
                mealPlan.remove(pos);
                return;
            }
        }
    }

    /**
     * Removes all meal plan items that are linked with the recipe.
     *
     * @param localId local id of certain recipe.
     */
    public void removeRecipe(String localId) {
        // Collects the items first and then calls removeAll, for the same reason as
        // clearOldHistoryOfMealPlan. A null localId matches nothing.
        List<MealPlan> mealPlanDelete = new LinkedList<>();
        for (MealPlan mealPlanItem: mealPlan) {
            if (mealPlanItem.getFromRecipe().equals(localId)) {
                mealPlanDelete.add(mealPlanItem);
            }
        }
        mealPlan.removeAll(mealPlanDelete);
    }

    /**
     * Removes all meal plan items that are linked with the recipes.
     *
     * @param recipes list of recipes
     */
    public void removeRecipes(List<Recipe> recipes) {
        for (Recipe recipe : recipes) {
            removeRecipe(recipe.getLocalRecipeId());
        }
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stores the given list as is. Every other method assumes it is non-null.
     */
    public void setMealPlan(List<MealPlan> mealPlan) {
        this.mealPlan = mealPlan;
    }

    /**
     * Sets the last update time to the current time.
     */
    public void setUpdateTimeStamp() {
        lastUpdateTime = CalendarFactory.getCurrentTimestamp();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
