/*
 * Lets the user pick a date and a meal type, then sends both to the host activity. onCreate sets
 * the selection to today. onResume fills the spinner from a static adapter built from a string
 * array and routes calendar changes into selectedYear, selectedMonth and selectedDay. Done sends
 * the stored date and the spinner position to CalendarListener in one call and dismisses the
 * sheet. Cancel only dismisses, so the selection is discarded.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class CalendarBottomSheet extends BaseBottomSheet {
    public static final String TAG = CalendarBottomSheet.class.getSimpleName();
    @BindView(R.id.calendarView) CalendarView calendarView;
    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnDone) TextView btnDone;
    @BindView(R.id.spinnerKindOfEat) Spinner spinnerKindOfEat;

    public CalendarListener listener;
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    /**
     * Static and shared across instances; loadMealTypeOptions builds it and each sheet's spinner
     * reuses it.
     */
    public static ArrayAdapter<String> mealTypeAdapter;

    /**
     * Reads the brew_array strings and wraps them in a simple spinner adapter, replacing any
     * adapter built earlier.
     */
    public static void loadMealTypeOptions(final HostActivity hostActivity){
        final Context context = hostActivity.getBaseContext();
        String[] mealTypes = context.getResources().getStringArray(R.array.brew_array);
        mealTypeAdapter = new ArrayAdapter<String> (context, android.R.layout.simple_spinner_item, mealTypes);
    }

    public static void showSheet(final HostActivity activity) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        CalendarBottomSheet sheet = new CalendarBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        sheet.show(manager, TAG);
        // Runs after show(). onResume reads mealTypeAdapter later.
        loadMealTypeOptions(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (CalendarListener) getActivity();
        initToday();
    }

    /**
     * Starts the selection at the current date, so Done works without touching the calendar. The
     * month uses Calendar's zero-based value, so March gives 2, the same scale CalendarView passes
     * to onDateChanged.
     */
    public final void initToday(){
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar c = new GregorianCalendar();
        c.setTime(currentDate);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Stores the date the calendar reports. The month stays zero-based, so the fifth of January
     * arrives as month 0, day 5.
     */
    private void onDateChanged(CalendarView view, int year, int month, int dayOfMonth) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = dayOfMonth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_calendar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If no adapter exists yet, one is built from the current activity, so the next line never
        // sees null.
        if (mealTypeAdapter == null) loadMealTypeOptions((HostActivity) getActivity());
        // Drop-down rows use item_spinner_calendar, while the closed spinner keeps
        // simple_spinner_item.
        mealTypeAdapter.setDropDownViewResource(R.layout.item_spinner_calendar);
        spinnerKindOfEat.setAdapter(mealTypeAdapter);
        // The listener is set on every resume, and each call replaces the previous one, so a
        // change reaches onDateChanged once.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            CalendarBottomSheet.this.onDateChanged(view, year, month, dayOfMonth);
        });
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        dismissSheet();
    }

    @OnClick(R.id.btnDone)
    public void onClickDone() {
        // The meal type is sent as its index in brew_array, not as text: the second entry gives 1.
        int kindOfEat = spinnerKindOfEat.getSelectedItemPosition();
        // If the user never changed the date, these are still today's values from initToday.
        listener.onDoneClicked(selectedYear, selectedMonth, selectedDay, kindOfEat);
        dismissSheet();
    }

    public interface CalendarListener {
        void onDoneClicked(int year, int month, int day, int kindOfEat);
    }
}
