/*
 * Builds a horizontal row of equal-width tabs, one per TypeSelectorState, whose labels may carry a
 * count and whose selection only the caller sets. Counts live in the counts map; updateLabels
 * rewrites every label from it, and showSelected restyles every tab. A tap reaches the listener
 * and changes nothing on screen. The constructor starts with plain labels and All selected.
 */
package com.dorrolio

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrolio.android.R
import unnamed.setOnClickWithHaptic

/**
 * Three tabs, All, Own and Shared, each with an optional count. A tap is only reported to the
 * listener; the screen decides which tab shows as selected.
 */
class RecipeTypeSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class TypeSelectorState {
        All,
        Own,
        Shared
    }

    interface TypeSelectorListener {
        fun onStateChanged(state: TypeSelectorState)
    }

    private var stateListener: TypeSelectorListener? = null
    /**
     * A state missing from the map has no count; a count stays until it is overwritten, since
     * nothing here removes entries.
     */
    private val counts = HashMap<TypeSelectorState, Int>()
    private val tabs = LinkedHashMap<TypeSelectorState, TextView>()

    init {
        orientation = HORIZONTAL
        TypeSelectorState.entries.forEach { state ->
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            // The listener is read at tap time; with none set, a tap does nothing.
            tab.setOnClickWithHaptic { stateListener?.onStateChanged(state) }
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs[state] = tab
        }
        // Labels are written only after every tab exists; with no counts yet, each tab shows its
        // bare label.
        updateLabels()
        showSelected(TypeSelectorState.All)
    }

    fun setStateListener(listener: TypeSelectorListener?) {
        stateListener = listener
    }

    fun setSelectedState(state: TypeSelectorState) {
        showSelected(state)
    }

    fun selectType(state: TypeSelectorState) {
        showSelected(state)
    }

    /**
     * Stores the count, rewrites every label, then selects the state; for example,
     * setSelectedType(Own, 4) shows the Own tab as its label followed by "(4)", in bold, with the
     * other tabs plain.
     */
    fun setSelectedType(state: TypeSelectorState, count: Int) {
        counts[state] = count
        updateLabels()
        showSelected(state)
    }

    fun setTypeCount(state: TypeSelectorState, count: Int) {
        // Changes only the label; the selected tab stays as it was.
        counts[state] = count
        updateLabels()
    }

    private fun showSelected(selected: TypeSelectorState) {
        // Only the typeface and the selected flag mark the choice; the text color is left as it
        // is.
        tabs.forEach { (state, tab) ->
            tab.isSelected = state == selected
            tab.typeface = if (state == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private fun updateLabels() {
        tabs.forEach { (state, tab) ->
            val label = context.getString(
                when (state) {
                    TypeSelectorState.All -> R.string.recipe_type_all
                    TypeSelectorState.Own -> R.string.recipe_type_own
                    TypeSelectorState.Shared -> R.string.recipe_type_shared
                }
            )
            // A type without a count shows its label alone.
            tab.text = counts[state]?.let { "$label ($it)" } ?: label
        }
    }
}
