/*
 * Shows the meal plans for one calendar day and lets the user add, edit, delete and export them.
 * onCreate sets today's date and builds a live list over a frozen list of placeholder rows. It
 * then asks the presenter to load, and the presenter answers through showMealPlans. Picking a day
 * on the calendar stores year, month and day in fields and reloads. Actions that leave this screen
 * first record their intent in a field: pendingAction is read when a note or recipe comes back to
 * onNoteSaved, and exportType is read when a weekly or monthly period is chosen.
 */
package com.dorrolio.android.dorrolio.feature.mealplan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.ViewRecipeActivity;
import com.dorrolio.android.dorrolio.feature.mealplan.AddNote.AddNoteActivity;
import com.dorrolio.android.dorrolio.feature.mealtype.MealTypeActivity;
import com.dorrolio.android.dorrolio.feature.popup.view.OwnRecipesActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.PeriodBottomSheet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AddMealPlanItem;
import unnamed.MealPlanItem;
import unnamed.MealPlanItemListener;
import unnamed.PlaceholderItem;

/**
 * Both the note editor and the recipe picker are handed onNoteSaved as a method reference, so
 * every saved note or picked recipe goes through the same dispatch on pendingAction.
 */
public class MealPlanActivity extends ToolbarActivity<MealPlanView, MealPlanPresenter>
        implements MealPlanView, PeriodBottomSheet.Callback, AddNoteActivity.AddNoteCallback,
        MealTypeActivity.MealTypeCallback {

    /**
     * Values of pendingAction: onNoteSaved adds a new plan for ACTION_ADD and updates
     * selectedMealPlan for ACTION_CHANGE.
     */
    private static final String ACTION_ADD = "create";
    private static final String ACTION_CHANGE = "change";
    /**
     * Values of exportType, set in onPopupClicked and matched once a period is chosen.
     */
    private static final String TYPE_PRINT = "PRINT";
    private static final String TYPE_SHARE = "SHARE";
    private static final String TYPE_GROCERY = "GROCERY";
    /**
     * Tag of the clear confirmation dialog; onActionClicked acts only when the returned tag equals
     * it.
     */
    private static final String Clear_meal_plan = "Clear_meal_plan";

    /**
     * mealPlanView holds the real rows, and backgroundView sits behind it with placeholder rows
     * and a frozen layout.
     */
    private RecyclerView mealPlanView, backgroundView;
    /**
     * Rebuilt on every showMealPlans call, and the new list is handed to the adapter through
     * setItems.
     */
    private List<Object> items = new ArrayList<>();
    private MealPlanAdapter mealPlanAdapter, backgroundAdapter;
    private CalendarView calendarView;

    /**
     * The selected day. The month is zero-based (0 is January), as both Calendar.MONTH and the
     * CalendarView listener give it.
     */
    private int year, month, dayOfMonth;
    /**
     * Set just before the note editor or recipe picker opens, and read when the result comes back
     * in onNoteSaved.
     */
    private String pendingAction;
    private String exportType;
    /**
     * Copy of the tapped plan's id, title and meal type, kept as the original that is passed to
     * updateMealPlan along with the edited note.
     */
    private MealPlan selectedMealPlan;


    /**
     * Starts the screen with a plain explicit intent and no extras; onCreate always begins on
     * today's date.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MealPlanActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_meal_plan;
    }


    /**
     * Each plan is wrapped in a MealPlanItem and an AddMealPlanItem is appended last. An empty
     * list therefore still yields one row, the add entry, and three plans give four rows.
     */
    @Override
    public void showMealPlans(List<MealPlan> mealPlans) {
        items = new ArrayList<>();
        for (MealPlan p : mealPlans) {
            items.add(new MealPlanItem(p));
        }

        items.add(new AddMealPlanItem());
        mealPlanAdapter.setItems(items);
    }

    /**
     * Reloads the currently selected day, which is not necessarily today.
     */
    @Override
    public void loadDay() {
        presenter.loadMealPlans(year, month, dayOfMonth);
    }

    @Override
    public void returnToMain() {
        TabMainActivity.start(this);
        finish();

    }

    /**
     * The presenter is told first, then the screen closes itself with finish rather than through
     * the superclass.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
        finish();
    }

    /**
     * The date fields are set and both adapters exist before the presenter's onCreated and
     * loadData run. This order matters because showMealPlans writes into mealPlanAdapter and
     * loadDay reads the date fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.init();
        setupCalendar();
        initToday();
        setupMealPlanList();
        setupBackgroundList();
        presenter.onCreated();
        presenter.loadData();
    }

    private void setupCalendar() {
        calendarView = findViewById(R.id.calendar);

        // The lambda's parameters shadow the fields, hence the explicit this.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;

            presenter.loadMealPlans(this.year, this.month, this.dayOfMonth);
        });
    }

    /**
     * Reads the year, zero-based month and day from the current time in the device's default time
     * zone.
     */
    private void initToday() {
        Date currDate = new Date(System.currentTimeMillis());
        Calendar cal;

        cal = new GregorianCalendar();
        cal.setTime(currDate);

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The listener looks up rows by adapter position and casts them to MealPlanItem for clicks,
     * deletes and recipe taps.
     */
    private void setupMealPlanList() {
        items = new ArrayList<>();
        mealPlanView = findViewById(R.id.rvMealPlan);
        mealPlanView.setLayoutManager(new LinearLayoutManager(this));
        mealPlanAdapter = new MealPlanAdapter(items, this);
        mealPlanAdapter.setListener(new MealPlanItemListener() {
            @Override
            public void onItemClicked(int position, View v) {
                // Marks the coming note result as an edit. The copy in selectedMealPlan keeps the
                // id, which launchAddNote does not pass on.
                pendingAction = ACTION_CHANGE;
                MealPlanItem clickedItem = (MealPlanItem) mealPlanAdapter.items
                        .get(position);
                MealPlan mp = clickedItem.getMealPlan();
                String dishTitle = mp.getDishTitle();
                int mealType = mp.getMealType();
                selectedMealPlan = new MealPlan();
                selectedMealPlan.setId(mp.getId());
                selectedMealPlan.setDishTitle(dishTitle);
                selectedMealPlan.setMealType(mealType);

                launchAddNote(mp);
            }

            @Override
            public void onItemDeleted(int position) {
                // The row is taken out of the adapter list and its removal is announced before the
                // presenter deletes the stored plan. The range change rebinds the rows that moved
                // up one place.
                MealPlanItem clickedItem = (MealPlanItem) mealPlanAdapter.items
                        .get(position);
                mealPlanAdapter.items
                        .remove(position);
                mealPlanAdapter.notifyRemoved(position);
                mealPlanAdapter.notifyRangeChanged(position, mealPlanAdapter.getCount());
                removeMealPlan(clickedItem.getMealPlan());
            }

            @Override
            public void onRecipeClicked(int position, View v) {
                // Opens the recipe attached to the tapped plan by its local id.
                Recipe recipe = ((MealPlanItem) mealPlanAdapter.items.get(position)).getMealPlan()
                        .getRecipe();
                ViewRecipeActivity.start(
                        v.getContext(), recipe.getLocalRecipeId(), "BaseRecipeContract.recipeid");
            }

            @Override
            public void onAddRecipeClicked() {
                openRecipeSelector();
            }

            @Override
            public void onAddNoteClicked() {
                // A fresh MealPlan takes the place of an existing one, so the editor starts from
                // that object's defaults; the saved note is then added as a new plan.
                pendingAction = ACTION_ADD;
                MealPlan dummyMP = new MealPlan();
                launchAddNote(dummyMP);
            }
        });
        mealPlanView.setAdapter(mealPlanAdapter);
    }

    /**
     * Ten PlaceholderItem rows fill the background list, and freezing its layout stops it from
     * scrolling or laying out again.
     */
    private void setupBackgroundList() {
        backgroundView = findViewById(R.id.rvMealPlanBackground);
        backgroundView.setLayoutManager(new LinearLayoutManager(this));
        backgroundAdapter = new MealPlanAdapter(items, this);
        backgroundView.setAdapter(backgroundAdapter);
        backgroundView.setLayoutFrozen(true);

        List<Object> placeHolders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            placeHolders.add(new PlaceholderItem());
        }

        backgroundAdapter.setItems(placeHolders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar items are fetched again from the presenter on every resume, and then the
        // presenter refreshes.
        updateToolbarItems();
        presenter.onResume();
        presenter.refresh();
    }

    public void updateToolbarItems() {
        getToolbar().setItems(presenter.getToolbarItems());
    }

    /**
     * Popup id 0 asks to clear the plan. Ids 1, 2 and 3 record share, print or grocery in
     * exportType and open the period sheet; exportType is read later by onWeeklyPlanChosen and
     * onMonthlyPlanChosen. Other ids do nothing.
     */
    @Override
    public void onPopupClicked(View view, int id) {
        switch (id) {
            case 0:
                showClearDialog();
                break;
            case 1:
                exportType = TYPE_SHARE;
                PeriodBottomSheet.showDialog(MealPlanActivity.this);
                break;
            case 2:
                exportType = TYPE_PRINT;
                PeriodBottomSheet.showDialog(MealPlanActivity.this);
                break;
            case 3:
                exportType = TYPE_GROCERY;
                PeriodBottomSheet.showDialog(MealPlanActivity.this);
                break;
            default:
                break;
        }
    }

    public void showClearDialog() {
        showActionDialog(
                getString(R.string.are_you_sure), getString(R.string.clear_meal_plan),
                getString(R.string.cancel), getString(R.string.ok), Clear_meal_plan);
    }

    @Override
    public void onActionClicked(String tag) {
        // Any other tag leaves the dialog open.
        if (TextUtils.equals(tag, Clear_meal_plan)) {
            presenter.clearMealPlan();
            dismissActionDialog();
        }
    }

    @Override
    public void onNoteSaved(MealPlan mealPlan) {
        // Runs both for notes from the editor and for recipes from the picker. The presenter
        // receives day, month and year in that order.
        switch (pendingAction) {
            case ACTION_ADD:
                presenter.addMealPlan(mealPlan, dayOfMonth, month, year);
                break;
            case ACTION_CHANGE:
                presenter.updateMealPlan(selectedMealPlan, mealPlan, dayOfMonth, month, year);
                break;
            default:
                break;
        }
    }

    private void openRecipeSelector() {
        pendingAction = ACTION_ADD;
        // GregorianCalendar takes the zero-based month at local midnight, so month 0 and day 5
        // format as -01-05.
        Date date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        // The recipe picker receives the selected day as a yyyy-MM-dd string. The US locale keeps
        // the digits ASCII, and the string is formatted in the device time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        df.setTimeZone(TimeZone.getDefault());
        OwnRecipesActivity.start(this, df.format(date), this::onNoteSaved);
    }

    private void removeMealPlan(MealPlan mealPlan) {
        presenter.deleteMealPlan(mealPlan);
    }

    @Override
    public void onWeeklyPlanChosen() {
        int firstDayInWeek = 0, firstDayInWeekMonth = 0, firstDayInWeekYear = 0,
                lastDayInWeek = 0, lastDayInWeekMonth = 0, lastDayInWeekYear = 0;

        Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, so the week's Sunday is dayOfMonth -
        // dayOfWeek + 1 and its Saturday is dayOfMonth + 7 - dayOfWeek.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Weeks run Sunday to Saturday; the range may reach into the previous or next month.
        if (dayOfWeek > dayOfMonth) {
            // In this branch the Sunday would be day zero or earlier, so it lies in the previous
            // month. For example, Thursday (5) the 3rd gives Saturday the 5th, and with a 30-day
            // previous month the Sunday is 30 - 5 + 3 + 1 = 29.
            lastDayInWeek = (dayOfMonth + 7 - dayOfWeek);
            lastDayInWeekMonth = month;
            lastDayInWeekYear = year;

            // January wraps to December of the previous year.
            if (month > 0) {
                firstDayInWeekMonth = (month - 1);
                firstDayInWeekYear = year;
            } else {
                firstDayInWeekYear = year - 1;
                firstDayInWeekMonth = 11;
            }
            // dayOfMonth is at most 6 in this branch, so it is a valid day in any month and the
            // calendar does not roll over before its length is read.
            Calendar prevMonth = new GregorianCalendar(firstDayInWeekYear, firstDayInWeekMonth, dayOfMonth);
            firstDayInWeek = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - dayOfWeek + dayOfMonth + 1;

        } else {
            lastDayInWeek = (dayOfMonth + 7 - dayOfWeek);

            // Saturday falls past the month's end. For example, Tuesday (3) the 30th of a 31-day
            // month gives 34, so Saturday is the 3rd of the next month and Sunday is the 28th.
            if (lastDayInWeek > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // December wraps to January of the next year.
                if (month == 11) {
                    lastDayInWeekMonth = 0;
                    lastDayInWeekYear = year + 1;
                } else {
                    lastDayInWeekMonth = month + 1;
                    lastDayInWeekYear = year;
                }

                lastDayInWeek = lastDayInWeek - calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                firstDayInWeek = dayOfMonth - (dayOfWeek - 1);
                firstDayInWeekMonth = month;
                firstDayInWeekYear = year;

            } else {
                // The whole week lies in this month; for example, Wednesday (4) the 15th gives the
                // 12th to the 18th.
                lastDayInWeekMonth = month;
                lastDayInWeekYear = year;

                firstDayInWeek = (lastDayInWeek - 7) + 1;
                firstDayInWeekMonth = month;
                firstDayInWeekYear = year;
            }

        }

        // exportType was set by onPopupClicked, and only print also passes this screen as a
        // context.
        switch (exportType) {
            case TYPE_PRINT:
                presenter.printMealPlan(
                        this,
                        firstDayInWeek,
                        firstDayInWeekMonth,
                        firstDayInWeekYear,
                        lastDayInWeek,
                        lastDayInWeekMonth,
                        lastDayInWeekYear);
                break;
            case TYPE_GROCERY:
                presenter.createGroceryList(
                        firstDayInWeek,
                        firstDayInWeekMonth,
                        firstDayInWeekYear,
                        lastDayInWeek,
                        lastDayInWeekMonth,
                        lastDayInWeekYear);
                break;
            case TYPE_SHARE:
                presenter.shareMealPlan(
                        firstDayInWeek,
                        firstDayInWeekMonth,
                        firstDayInWeekYear,
                        lastDayInWeek,
                        lastDayInWeekMonth,
                        lastDayInWeekYear);
                break;

            default:
                break;
        }
    }

    @Override
    public void onMonthlyPlanChosen() {
        int firstDayOfMonth, lastDayOfMonth, firstDayOfMonthMonth, lastDayOfMonthMonth,
                firstDayOfMonthYear, lastDayOfMonthYear;
        // Covers the selected day's whole month, from 1 through its length (for example 29 for
        // month 1 in a leap year). Both ends share the same month and year.
        Calendar mCalendar = new GregorianCalendar(year, month, dayOfMonth);
        lastDayOfMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastDayOfMonthMonth = month;
        lastDayOfMonthYear = year;
        firstDayOfMonth = 1;
        firstDayOfMonthMonth = month;
        firstDayOfMonthYear = year;

        switch (exportType) {
            case TYPE_PRINT:
                presenter.printMealPlan(
                        this,
                        firstDayOfMonth,
                        firstDayOfMonthMonth,
                        firstDayOfMonthYear,
                        lastDayOfMonth,
                        lastDayOfMonthMonth,
                        lastDayOfMonthYear);
                break;
            case TYPE_GROCERY:
                presenter.createGroceryList(
                        firstDayOfMonth,
                        firstDayOfMonthMonth,
                        firstDayOfMonthYear,
                        lastDayOfMonth,
                        lastDayOfMonthMonth,
                        lastDayOfMonthYear);
                break;
            case TYPE_SHARE:
                presenter.shareMealPlan(
                        firstDayOfMonth,
                        firstDayOfMonthMonth,
                        firstDayOfMonthYear,
                        lastDayOfMonth,
                        lastDayOfMonthMonth,
                        lastDayOfMonthYear);
                break;

            default:
                break;
        }
    }

    /**
     * The last intent is removed from the list and becomes the chooser's target, and the rest are
     * offered first through EXTRA_INITIAL_INTENTS, so the caller's list is changed. With one
     * intent the extra array is empty, and with none a toast is shown.
     */
    @Override
    public void sendMealPlanEmail(List<LabeledIntent> intents) {
        if (!intents.isEmpty()) {
            Intent chooser = Intent.createChooser(intents.remove(intents.size() - 1), getString(R.string.send_email_title));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new LabeledIntent[intents.size()]));
            startActivity(chooser);
        } else {
            shortToast(getString(R.string.cannot_send_mail));
        }
    }

    /**
     * Only the title and meal type are passed. The editor returns its result through onNoteSaved,
     * which reads pendingAction to decide between adding and updating.
     */
    private void launchAddNote(MealPlan mealPlan) {
        AddNoteActivity.launch(
                this, mealPlan.getDishTitle(), mealPlan.getMealType(),
                this::onNoteSaved);
    }

}
