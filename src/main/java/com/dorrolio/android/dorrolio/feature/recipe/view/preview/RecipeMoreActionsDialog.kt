/*
 * Builds a bottom sheet of four icon-and-title rows from a generated binding. A tapped row records
 * its Action in selected and dismisses the sheet, and onDismiss then posts selected.ordinal under
 * the request key. The entry point is show: it puts the request key and the shared flag into the
 * arguments and uses the request key as the fragment tag.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.preview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.R
import unnamed.IconTitleBinding
import unnamed.RecipeMoreActionsDialogBinding
import unnamed.setOnClickWithHaptic

/**
 * The recipe's more actions. The choice is posted on dismissal under the request key, as the
 * ordinal of Action stored under that same key; closing the sheet any other way posts Cancel. A
 * recipe shared by another account can't be edited or deleted here.
 */
class RecipeMoreActionsDialog : BottomSheetDialogFragment() {

    // The posted ordinal indexes these entries, so callers read it back with Action.entries.
    enum class Action { Print, Delete, Share, Edit, Cancel }

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is inflated; lateinit throws if it is.
     */
    private lateinit var binding: RecipeMoreActionsDialogBinding
    /**
     * Only a row tap changes this, and onDismiss reads it once when the sheet goes away.
     */
    private var selected = Action.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeMoreActionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads false when the flag is absent, so the edit and delete rows stay visible by
        // default.
        val isShared = requireArguments().getBoolean(IS_SHARED_KEY)
        binding.printActionContainer.setup(R.drawable.recipe_icon_print, R.string.recipe_action_print, Action.Print)
        binding.shareActionContainer.setup(R.drawable.recipe_icon_share, R.string.recipe_action_share, Action.Share)
        binding.editActionContainer.setup(R.drawable.recipe_icon_edit, R.string.recipe_action_edit, Action.Edit)
        binding.deleteActionContainer.setup(R.drawable.recipe_icon_delete, R.string.recipe_action_delete, Action.Delete)
        // Edit and Delete are still wired up above but hidden with GONE, so they take no space and
        // can't be tapped.
        binding.editActionContainer.container.visibility = if (isShared) View.GONE else View.VISIBLE
        binding.deleteActionContainer.container.visibility = if (isShared) View.GONE else View.VISIBLE
    }

    /**
     * Extension on each included row's binding, so one call sets up a row. The click sets selected
     * before dismiss() so that onDismiss sees the chosen action.
     */
    private fun IconTitleBinding.setup(icon: Int, title: Int, action: Action) {
        iconView.setImageResource(icon)
        titleView.setText(title)
        container.setOnClickWithHaptic {
            selected = action
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = arguments?.getString(REQUEST_KEY).orEmpty()
        // The request key is also the bundle key, so a listener reads getInt(requestKey) and
        // indexes Action.entries. For example, a tap on Share posts 2. The result is posted before
        // super.onDismiss.
        setFragmentResult(requestKey, bundleOf(requestKey to selected.ordinal))
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "recipe.more.actions.request.key"
        private const val IS_SHARED_KEY = "recipe.more.actions.is.shared.key"

        fun show(fragmentManager: FragmentManager, requestKey: String, isShared: Boolean) {
            // If a fragment already holds this tag, the sheet is open, and a second call returns
            // without showing another.
            if (fragmentManager.findFragmentByTag(requestKey) != null) return
            RecipeMoreActionsDialog().apply {
                arguments = bundleOf(REQUEST_KEY to requestKey, IS_SHARED_KEY to isShared)
            }.show(fragmentManager, requestKey)
        }
    }
}
