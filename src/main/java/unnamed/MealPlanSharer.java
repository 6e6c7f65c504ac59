package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.MealPlanList;

import io.reactivex.Observable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The meal plan of a period as text: one line a day with that day's meals. Months are 0-based and
 * both ends of the period are included.
 */
public final class MealPlanSharer {

    private MealPlanSharer() {
    }

    /**
     * Emits the intents to send the plan with; the last one is the send intent, the ones before it
     * (none here) are extra choices.
     */
    public static Observable<List<Intent>> shareMealPlan(Context context, MealPlanList mealPlans, int day1, int month1, int year1, int day2, int month2, int year2) {
        return Observable.fromCallable(() -> {
            List<String> lines = planLines(context, mealPlans, day1, month1, year1, day2, month2, year2);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.meal_plan_share_subject,
                    formatDay(new GregorianCalendar(year1, month1, day1)), formatDay(new GregorianCalendar(year2, month2, day2))));
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
            List<Intent> intents = new ArrayList<>();
            intents.add(intent);
            return intents;
        });
    }

    /**
     * One line a day, e.g. "Mon, Jun 3: Breakfast: Pancakes; Soup". A meal of the first type of
     * brew_array (any meal) shows only its title; a day without meals shows only its date.
     */
    public static List<String> planLines(Context context, MealPlanList mealPlans, int day1, int month1, int year1, int day2, int month2, int year2) {
        String[] mealTypes = context.getResources().getStringArray(R.array.brew_array);
        List<String> lines = new ArrayList<>();
        Calendar day = new GregorianCalendar(year1, month1, day1);
        Calendar end = new GregorianCalendar(year2, month2, day2);
        while (!day.after(end)) {
            List<String> meals = new ArrayList<>();
            for (MealPlan mealPlan : mealPlans.getMealPlanByDate(day)) {
                int type = mealPlan.getMealType();
                String title = mealPlan.getDishTitle() == null ? "" : mealPlan.getDishTitle();
                meals.add(type > 0 && type < mealTypes.length ? mealTypes[type] + ": " + title : title);
            }
            lines.add(meals.isEmpty() ? formatDay(day) : formatDay(day) + ": " + TextUtils.join("; ", meals));
            day.add(Calendar.DATE, 1);
        }
        return lines;
    }

    public static String formatDay(Calendar day) {
        DateFormat format = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        return format.format(day.getTime());
    }
}
