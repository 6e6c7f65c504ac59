/*
 * A bottom sheet where the user picks a calendar date and a meal type from a spinner, and the
 * choice is returned through the fragment result API. show() stores a request key in the
 * arguments. onViewCreated wires the buttons, seeds the selection with today's date and fills the
 * spinner. The calendar listener keeps the year, month and day fields current. onDismiss publishes
 * these fields, plus the spinner position, under the request key, but only after Done was tapped;
 * any other dismissal leaves confirmed false and sends nothing.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.preview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import unnamed.DialogSelectRecipeMealPlanBinding
import unnamed.setOnClickWithHaptic

class SelectRecipeMealPlanDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Every use goes through ?., so a call made while it is null does
     * nothing, or yields 0 in getSelectedType.
     */
    private var binding: DialogSelectRecipeMealPlanBinding? = null

    /**
     * Stays false unless Done is tapped; onDismiss reads it to decide whether to send a result.
     */
    private var confirmed: Boolean = false
    /**
     * These follow Calendar conventions, with a zero-based month, so March is stored as 2. The
     * initial zeros are replaced by setTodayDate before the user can act.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectRecipeMealPlanBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupCalendarListener calls setTodayDate, which needs the binding's
        // calendarView, so it must run after onCreateView.
        initializeViews()
        setupCalendarListener()
        populateBrewSpinner()
    }

    override fun onStart() {
        super.onStart()
        // Show the sheet fully expanded
        val mBehavior = BottomSheetBehavior.from(requireView().parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initializeViews() = binding?.run {
        cancelActionTextView.setOnClickWithHaptic {
            // confirmed is set before dismiss because dismissal triggers onDismiss, which reads
            // it.
            confirmed = false
            dismiss()
        }
        doneActionTextView.setOnClickWithHaptic {
            confirmed = true
            dismiss()
        }
    }

    private fun setupCalendarListener() = binding?.run {
        setTodayDate()
        // The listener fires only when the user changes the date, so an untouched calendar reports
        // the date set by setTodayDate.
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            selectedYear = year
            selectedMonth = month
            selectedDay = dayOfMonth
        }
    }

    fun populateBrewSpinner() {
        binding?.run {
            val context = requireContext()
            // Spinner entries come from an array resource. Only the selected position is reported,
            // never the text.
            val planTypeList = context.resources.getStringArray(R.array.brew_array)

            val brewArrayAdapter =
                ArrayAdapter(context, R.layout.item_spinner_drop_down, planTypeList)
            // The closed spinner and its drop-down list use separate item layouts.
            brewArrayAdapter.setDropDownViewResource(R.layout.item_spinner_calendar)
            brewSpinner.run {
                adapter = brewArrayAdapter
            }
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or no key.
     */
    private fun getRequestKey(): String = arguments?.getString(MEAL_PLAN_RECIPE_DIALOG_REQUEST_KEY).orEmpty()

    /**
     * This is the index into brew_array, or 0 when the binding is null.
     */
    fun getSelectedType(): Int = binding?.brewSpinner?.selectedItemPosition ?:0

    override fun onDismiss(dialog: DialogInterface) {
        // The chosen date and meal type are reported only when the user confirmed
        if (confirmed) {
            val requestKey = getRequestKey()
            val selectedType = getSelectedType()
            setFragmentResult(
                requestKey,
                bundleOf(
                    SELECT_MEAL_PLAN_RECIPE_YEAR_KEY to selectedYear,
                    SELECT_MEAL_PLAN_RECIPE_MONTH_KEY to selectedMonth,
                    SELECT_MEAL_PLAN_RECIPE_DAY_KEY to selectedDay,
                    SELECT_MEAL_PLAN_RECIPE_TYPE_KEY to selectedType
                )
            )
        }
        // The result is set before the base class finishes the dismissal.
        super.onDismiss(dialog)
    }

    fun setTodayDate() {
        // Today is computed in the device's default time zone by GregorianCalendar.
        val milliSeconds: Long = System.currentTimeMillis()
        val date = Date(milliSeconds)

        val calendar = GregorianCalendar()
        calendar.time = date

        selectedYear = calendar[Calendar.YEAR]
        selectedMonth = calendar[Calendar.MONTH]
        selectedDay = calendar[Calendar.DAY_OF_MONTH]

        // Both flags are true, so the calendar animates to today's date and centres it.
        binding?.calendarView?.setDate(calendar.timeInMillis, true, true)
    }

    companion object {

        /**
         * Callers must listen for a fragment result under the same requestKey. The fixed tag names
         * the dialog in the FragmentManager.
         */
        fun show(fragmentManager: FragmentManager, requestKey: String) {
            SelectRecipeMealPlanDialog().apply {
                arguments = Bundle()
                arguments?.putString(MEAL_PLAN_RECIPE_DIALOG_REQUEST_KEY, requestKey)
            }.also { it.show(fragmentManager, SELECT_RECIPE_MEAL_PLAN_TAG) }
        }

        /**
         * These constants form the argument key and the keys of the result Bundle that listeners
         * read.
         */
        const val MEAL_PLAN_RECIPE_DIALOG_REQUEST_KEY =
            "select.meal.plan.dialog.request.key"

        const val SELECT_MEAL_PLAN_RECIPE_YEAR_KEY =
            "select.meal.plan.dialog.year.key"

        const val SELECT_MEAL_PLAN_RECIPE_MONTH_KEY =
            "select.meal.plan.dialog.month.key"

        const val SELECT_MEAL_PLAN_RECIPE_DAY_KEY =
            "select.meal.plan.dialog.date.key"

        const val SELECT_MEAL_PLAN_RECIPE_TYPE_KEY =
            "select.meal.plan.dialog.type.key"

        const val SELECT_RECIPE_MEAL_PLAN_TAG = "SelectRecipeMealPlanDialog"
    }
}
