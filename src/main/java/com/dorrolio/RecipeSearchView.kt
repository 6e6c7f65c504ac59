/*
 * Wraps a text input, an end icon and a cancel label into one layout that reacts to typing, focus
 * changes, the keyboard's DONE action and clicks. Each of these events ends in setFocusState or
 * showClearIcon. Those methods swap the end icon drawable, slide the cancel label in or out, hide
 * the keyboard and notify stateListener. The searchSubmitted flag is shared state: once DONE is
 * pressed it blocks every later setFocusState call, and only resetSearch clears it. Binding must
 * exist before anything else runs, because every helper returns early while it is null.
 */
package com.dorrolio

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.dorrolio.android.R
import androidx.transition.TransitionManager
import androidx.transition.Slide
import unnamed.RecipeSearchViewBinding
import androidx.core.content.res.ResourcesCompat
import unnamed.EditTextUtils
import unnamed.setOnClickWithHaptic
import unnamed.vibrateView
import androidx.transition.Transition

/**
 * A simple view implementation that owns the appearance and user interaction related to a
 * user String query input
 */
class RecipeSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * Null until init binds the inflated layout; every helper that needs views bails out silently
     * while it is null.
     */
    private var binding: RecipeSearchViewBinding? = null

    interface StateListener {
        fun onQueryTextChanged(query: String)
        fun onSearchStateChanged(searchActive: Boolean)
    }

    /**
     * Set when DONE is pressed; while true, setFocusState does nothing, so the focus loss that
     * follows submitting leaves the cancel label and icon as they were.
     */
    private var searchSubmitted: Boolean = false

    /**
     * Negative durations are ignored and the previous value is kept; zero is accepted.
     */
    var animationDuration = 400L
        set(value) {
            if (value < 0)
                return
            field = value
        }

    /**
     * Is null during init, so the state change fired by the initial resetSearch reaches no
     * listener.
     */
    var stateListener: StateListener? = null

    /**
     * Holds both the binding and the owning view so it can check focus and call back into
     * showClearIcon.
     */
    class QueryTextWatcher(
        private val views: RecipeSearchViewBinding,
        private val view: RecipeSearchView
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Reports only while the field has focus, so startSearch on an unfocused field sends no
         * query. resetSearch clears the text before clearing focus, so a focused field reports an
         * empty query.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            Log.d("RecipeSearchView", "doOnTextChanged: $s")
            if (views.searchEditText.hasFocus()) {
                view.stateListener?.onQueryTextChanged(s.toString())
                view.showClearIcon()
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Order matters: inflate, bind, wire listeners, then reset into the unfocused state with the
     * search icon and a hidden cancel label.
     */
    init {
        inflate(context, R.layout.recipe_search_view, this)
        binding = RecipeSearchViewBinding.bind(this)
        setupListeners()

        resetSearch()
    }

    private fun setupListeners() {
        val views = binding ?: return
        views.cancelTextView.setOnClickWithHaptic { onCancelClicked() }
        views.searchEditText.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        views.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(views, v, actionId, event)
        }
        // A custom end icon lets this class own both the drawable, swapped by showClearIcon and
        // showSearchIcon, and the click behaviour.
        views.searchInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        views.searchInputLayout.isEndIconVisible = true
        views.searchInputLayout.setEndIconOnClickListener { onEndIconClicked(it, views) }
        views.searchEditText.addTextChangedListener(QueryTextWatcher(views, this))
    }

    private fun onCancelClicked() {
        resetSearch()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        setFocusState(hasFocus)
    }

    /**
     * Consumes only DONE; returning false for other actions leaves them to default handling. The
     * flag is set before the keyboard is hidden so any resulting focus loss does not collapse the
     * search UI.
     */
    private fun onEditorAction(views: RecipeSearchViewBinding, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            searchSubmitted = true
            EditTextUtils.hideKeyboard(views.searchEditText)
            return true
        }
        return false
    }

    /**
     * One icon with two roles: while focused it clears the text, and the watcher then drops the
     * icon because the text is empty. Otherwise it requests focus, which reaches
     * onFocusChanged(true).
     */
    private fun onEndIconClicked(
        v: View,
        views: RecipeSearchViewBinding
    ) {
        vibrateView()
        if (views.searchEditText.hasFocus())
            views.searchEditText.setText(null)
        else
            views.searchEditText.requestFocus()
    }

    /**
     * Scopes the slide transition to the view's parent, so the following visibility change
     * animates from the END edge instead of jumping.
     */
    fun animateVisibility(view: View, visible: Boolean, animationDuration: Long) {

        val cancelTextTransition: Transition = Slide(Gravity.END)
        cancelTextTransition.setDuration(animationDuration)
        cancelTextTransition.addTarget(view)
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, cancelTextTransition)
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The flag is cleared first; otherwise the final setFocusState(false) would be skipped after a
     * submitted search.
     */
    fun resetSearch() {
        val views = binding ?: return
        searchSubmitted = false
        views.searchEditText.setText(null)
        views.searchEditText.clearFocus()
        setFocusState(false)
    }

    fun updateEndIcon(hasFocus: Boolean) {
        if (hasFocus) {
            showClearIcon()
            return
        }
        showSearchIcon()
    }

    /**
     * Visuals are updated and the keyboard is hidden on blur before the listener hears the new
     * state.
     */
    private fun setFocusState(hasFocus: Boolean) {
        val views = binding ?: return
        if (searchSubmitted) return
        updateEndIcon(hasFocus)
        animateVisibility(views.cancelTextView, hasFocus, animationDuration)
        if (!hasFocus)
            EditTextUtils.hideKeyboard(views.searchEditText)

        stateListener?.onSearchStateChanged(hasFocus)
    }

    /**
     * An empty text yields a null drawable: typing "a" shows the clear icon, and deleting back to
     * "" removes it.
     */
    private fun showClearIcon() {
        val views = binding ?: return
        val text = views.searchEditText.text ?: return
        views.searchInputLayout.endIconDrawable =
            if (text.isNotEmpty())
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_clean_wrapped,
                    null
                )
            else
                null
    }

    private fun showSearchIcon() {
        val views = binding ?: return
        views.searchInputLayout.endIconDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_search_wrapped, null)
    }

    /**
     * Sets the text before changing state but never requests focus, so the watcher stays silent
     * unless the field already has focus. This does nothing visible while searchSubmitted is true.
     */
    fun startSearch(initialQuery: String) {
        binding?.searchEditText?.setText(initialQuery)
        setFocusState(true)
    }

    /**
     * Returns null only when the binding or the editable text is missing, otherwise the current
     * text, possibly empty.
     */
    fun getQuery(): String? {
        return binding?.searchEditText?.text?.toString()
    }

    companion object
}
