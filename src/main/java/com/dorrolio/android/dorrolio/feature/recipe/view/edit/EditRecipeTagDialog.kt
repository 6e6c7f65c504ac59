/*
 * Lets the user edit a recipe's tags as one comma-separated text field, with matching suggestions
 * listed below it. Launcher.show packs a request key and the full and selected tag lists into the
 * arguments. onViewCreated reads them back, fills the field and hooks up the listeners. Typing
 * filters the suggestions by the tag under the cursor, and tapping a suggestion replaces the last
 * tag. Only the keyboard Done action sets saveOnDismiss, so only then does onDismiss post the text
 * under the request key. Back, the back key and background touches close the dialog without a
 * result.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.dorrolio.android.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.EditRecipeTagBinding
import unnamed.EditTextUtils
import unnamed.TagAdapter

class EditRecipeTagDialog : DialogFragment() {
    data class ViewItem(
        val id: Int,
        val text: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id and then text. createFromParcel must read them back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<ViewItem> {
            override fun createFromParcel(parcel: Parcel): ViewItem {
                return ViewItem(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ViewItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object Launcher {
        fun show(fragmentManager: FragmentManager, requestKey: String, allItems: List<ViewItem>, selectedItems: List<ViewItem>) {
            // If a dialog with this tag is already attached, nothing happens, so a double tap
            // opens only one.
            if (fragmentManager.findFragmentByTag("EditRecipeTagDialog") != null) return
            EditRecipeTagDialog().apply {
                arguments = Bundle().apply {
                    putString("edit.recipe.tag.request.key", requestKey)
                    // The lists are copied into ArrayList because putParcelableArrayList takes
                    // that type.
                    putParcelableArrayList("edit.recipe.tag.all.state.key", ArrayList(allItems))
                    putParcelableArrayList("edit.recipe.tag.selected.state.key", ArrayList(selectedItems))
                }
            }.show(fragmentManager, "EditRecipeTagDialog")
        }
    }

    private lateinit var binding: EditRecipeTagBinding
    /**
     * Starts false and is set true only by the Done action. Every other way of closing leaves it
     * false, so onDismiss posts nothing.
     */
    private var saveOnDismiss = false
    private val itemClickListener = ItemClickListener()
    private val adapter = TagAdapter(itemClickListener, isEditMode = true)
    /**
     * Filled from the arguments in initializeViews. updateTagSuggestions filters this list, so it
     * must be set before the first suggestion update.
     */
    private var allTags = listOf<String>()
    private val editorActionListener = EditorActionListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditRecipeTagBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (saveOnDismiss) {
            val requestKey = readRequestKey()
            // The value is the trimmed field text. For example, tags soup and quick show as "soup,
            // quick, " and are posted as "soup, quick,".
            this@EditRecipeTagDialog.setFragmentResult(requestKey, bundleOf(requestKey to currentInput()))
        }
        return super.onDismiss(dialog)
    }

    private fun EditRecipeTagDialog.initializeViews() {
        // The framework will not dismiss on back or outside touch. Only the background touch
        // listener, the dialog key listener or the editor actions close the dialog.
        isCancelable = false
        // Back on the dialog is treated as cancel: nothing is saved.
        dialog?.let {
            EditTextUtils.onBackKey(it) {
                saveOnDismiss = false
                hideKeyboard()
                dismiss()
            }
        }
        allTags = readAllTags()
        // The text is set before the TextWatcher is attached, so this first fill does not trigger
        // onTextChanged. The next line lists suggestions for it directly.
        setInputText(readSelectedTags())
        // An empty query matches every tag by prefix, so all tags not yet in the field are shown.
        updateTagSuggestions(currentInput = "")
        binding.contentEditText.setOnEditorActionListener(editorActionListener)
        binding.contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // The query is the tag under the cursor, between the surrounding commas.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString()
                // Example: the text is "soup, qu" and "u" was just typed at start 7. input1 is "
                // q" and input2 is "u", so the query is "qu".
                val input1 = input.substring(0, start).substringAfterLast(",")
                val input2 = input.substring(start, input.length).substringBefore(",")
                updateTagSuggestions("$input1$input2".trim())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override fun onResume() {
        super.onResume()
        // Waits 100 ms after resume, then shows the keyboard and focuses the field. Running in
        // lifecycleScope means the work is dropped if the lifecycle is destroyed first.
        lifecycleScope.launch {
            delay(100L)
            showKeyboard()
            binding.contentEditText.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent, full-screen window lets the layout's background view cover the
            // whole screen, so setupTouchDismiss can catch touches outside the content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initializeViews needs binding, which onCreateView has already set, and it needs the
        // arguments given by Launcher.show.
        initializeViews()
        setupRecyclerView()
        setupTouchDismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogAdjustResizeTheme
    }

    /**
     * Each space-separated word of the query is a case-insensitive prefix, and the matches for all
     * words are collected. The linked set drops duplicates and keeps first-found order. Tags
     * already in the field are left out by exact, case-sensitive match. Example: the tags are
     * Soup, Sweet and Salad, and the query is "so sw", so the list shows Soup and Sweet.
     */
    private fun EditRecipeTagDialog.updateTagSuggestions(currentInput: String) {
        val selectedTags = binding.contentEditText.text.toString().splitTags()
        var suggestions = linkedSetOf<String>()
        for (word in currentInput.split(" ")) {
            val request = word.lowercase(Locale.ROOT)
            suggestions.addAll(allTags
                .asSequence()
                .filter { it.trim().lowercase(Locale.ROOT).startsWith(request) }
                .filter { it !in selectedTags }
            )
        }
        adapter.submitList(suggestions.mapIndexed { i, s -> TagAdapter.ListItem.Tag(i, s) })
    }

    private fun EditRecipeTagDialog.setupRecyclerView() {
        binding.tagsList.adapter = this@EditRecipeTagDialog.adapter
    }

    private fun EditRecipeTagDialog.setupTouchDismiss() {
        // Any touch event on the background closes the dialog without saving. Returning true
        // consumes the event.
        binding.backgroundView.setOnTouchListener { _, _ ->
            saveOnDismiss = false
            hideKeyboard()
            dismiss()
            true
        }
    }

    /**
     * Replaces the last comma-separated piece, not the piece under the cursor. Example: "soup, sw"
     * with Sweet picked becomes "soup, Sweet, ". splitTags always returns at least one piece, so
     * removeAt never runs on an empty list.
     */
    private fun EditRecipeTagDialog.addTag(tag: String) {
        val current = binding.contentEditText.text.toString().splitTags()
        val updated = current
            .toMutableList()
            .also { it.removeAt(it.lastIndex) }
            .also { it.add(tag) }
        setInputText(updated)
        // Moving the cursor to the end puts the next keystrokes after the trailing ", ", where a
        // new tag starts.
        binding.contentEditText.setSelection(binding.contentEditText.text.toString().length)
        updateTagSuggestions(currentInput = "")
    }

    private fun EditRecipeTagDialog.hideKeyboard() {
        EditTextUtils.hideKeyboard(binding.contentEditText)
    }

    private fun EditRecipeTagDialog.showKeyboard() {
        EditTextUtils.showKeyboard(binding.contentEditText)
    }

    private fun EditRecipeTagDialog.setInputText(tags: List<String>) {
        val text = tags.joinTags()
        binding.contentEditText.setText(text)
    }

    private fun EditRecipeTagDialog.currentInput(): String {
        return binding.contentEditText.text.toString().trim()
    }

    private fun EditRecipeTagDialog.readAllTags(): List<String> {
        val result = arguments?.getParcelableArrayList<ViewItem>("edit.recipe.tag.all.state.key")
        // Fails fast when the arguments lack the list, which happens only if the dialog was not
        // opened through Launcher.show.
        if (result == null) throw IllegalStateException()
        // Trimmed so that the tags compare equal to the trimmed pieces from splitTags.
        return result.map { it.text.trim() }
    }

    private fun EditRecipeTagDialog.readSelectedTags(): List<String> {
        val result = arguments?.getParcelableArrayList<ViewItem>("edit.recipe.tag.selected.state.key")
        if (result == null) throw IllegalStateException()
        return result.map { it.text.trim() }
    }

    private fun EditRecipeTagDialog.readRequestKey(): String {
        val requestKey = arguments?.getString("edit.recipe.tag.request.key").orEmpty()
        return requestKey
    }

    /**
     * Drops empty pieces and puts ", " after every tag, the last one included. Example: a, "" and
     * b become "a, b, ".
     */
    private fun List<String>.joinTags(): String = this
        .filter { it.isNotEmpty() }
        .fold(StringBuilder()) { builder, tag -> builder.append(tag).append(", ") }
        .toString()

    /**
     * A trailing ", " yields a final empty piece. addTag replaces that piece, and
     * updateTagSuggestions treats it as a selected tag.
     */
    private fun String.splitTags(): List<String> {
        return this.split(",").map { it.trim() }
    }

    private inner class ItemClickListener : TagAdapter.Listener {
        override fun onItemClick(viewItem: TagAdapter.ListItem, position: Int) {
            when (viewItem) {
                is TagAdapter.ListItem.Tag -> addTag(viewItem.text)
                else -> Unit
            }
        }
    }

    private inner class EditorActionListener : TextView.OnEditorActionListener {
        /**
         * Done closes the dialog and saves. A back key event closes it without saving. Any other
         * action returns false, so the field handles it as usual.
         */
        override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    saveOnDismiss = true
                    hideKeyboard()
                    this@EditRecipeTagDialog.dismiss()
                    return true
                }
                else -> Unit
            }
            when (event?.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    saveOnDismiss = false
                    hideKeyboard()
                    this@EditRecipeTagDialog.dismiss()
                    return true
                }
                else -> Unit
            }
            return false
        }
    }
}
