/*
 * Builds a horizontal row of equal-width text tabs, one per State in declaration order, and styles
 * the chosen tab bold in the accent color. A tap only goes to the listener and changes nothing on
 * screen, so the highlight moves only when the caller passes the new state to applyState. The row
 * starts with All highlighted.
 */
package com.dorrolio

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrolio.android.R
import unnamed.setOnClickWithHaptic

/**
 * Three tabs, All, Active and Done, for the grocery list. A tap is only reported to the listener;
 * the screen shows the state with applyState.
 */
class GroceryTypeSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class State {
        All,
        Active,
        Done
    }

    fun interface StateListener {
        fun onStateChanged(state: State)
    }

    private var stateListener: StateListener? = null
    /**
     * Ordered like State.entries, the same order the tabs are added to the row, with exactly one
     * tab per state.
     */
    private val tabs = LinkedHashMap<State, TextView>()

    init {
        orientation = HORIZONTAL
        State.entries.forEach { state ->
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            tab.text = context.getString(
                when (state) {
                    State.All -> R.string.grocery_type_all
                    State.Active -> R.string.grocery_type_active
                    State.Done -> R.string.grocery_type_done
                }
            )
            // The listener is read at tap time, so one set after construction still gets taps;
            // with none set, a tap does nothing.
            tab.setOnClickWithHaptic { stateListener?.onStateChanged(state) }
            // Width 0 with weight 1 splits the row evenly among the tabs, whatever the label
            // lengths.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs[state] = tab
        }
        // Runs after every tab exists, so each one gets its first style.
        applyState(State.All)
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun applyState(selected: State) {
        // Every tab is restyled on each call, so only one stays selected; for example,
        // applyState(Done) makes Done bold and accent and turns All and Active plain.
        tabs.forEach { (state, tab) ->
            tab.isSelected = state == selected
            tab.typeface = if (state == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.setTextColor(ContextCompat.getColor(context, if (state == selected) R.color.colorAccent else R.color.colorText))
        }
    }
}
