/*
 * A bottom sheet that holds one creation choice and reports it once the sheet closes. The choice
 * field starts at Cancel. Each row's click handler overwrites it and then dismisses. onDismiss,
 * which also runs when the sheet is swiped away, backed out of or tapped outside, posts whatever
 * the field holds at that moment. The factory puts the request key and recipe limit into the
 * arguments before showing, so onViewCreated and onDismiss can read them with requireArguments.
 */
package com.dorrolio.android.dorrolio.feature.main.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.dorrolio.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.HomeCreateRecipeBinding
import unnamed.setOnClickWithHaptic

/**
 * Lets the user pick how to create a recipe: from a photo, from the web or by typing. The choice
 * is posted on dismissal under the request key, as the ordinal of ActionDialogType stored under
 * that same key; any way out other than an action posts Cancel.
 */
class ActionDialog : BottomSheetDialogFragment() {

    /**
     * Listeners decode the posted int by ordinal, so PhotoAction, WebAction, TypeAction and Cancel
     * mean 0 to 3; reordering or inserting constants changes what every listener reads.
     */
    enum class ActionDialogType {
        PhotoAction,
        WebAction,
        TypeAction,
        Cancel
    }

    private lateinit var binding: HomeCreateRecipeBinding
    private var choice = ActionDialogType.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeCreateRecipeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the argument is missing, which keeps the notice hidden.
        val recipeLimit = requireArguments().getInt(RECIPE_LIMIT_KEY)
        // Only the free limit of 20 recipes shows the notice.
        binding.upgradeTextView.isVisible = recipeLimit == 20
        // The count in the notice is the fixed 20, the only limit that makes the notice visible.
        binding.upgradeTextView.text = getString(R.string.limited_num_recipes_title, 20)
        binding.photoActionContainer.titleView.setText(R.string.create_recipe_from_photo)
        binding.webActionContainer.titleView.setText(R.string.create_recipe_from_web)
        binding.typeActionContainer.titleView.setText(R.string.create_recipe_by_typing)
        binding.photoActionContainer.rootView.setOnClickWithHaptic { choose(ActionDialogType.PhotoAction) }
        binding.webActionContainer.rootView.setOnClickWithHaptic { choose(ActionDialogType.WebAction) }
        binding.typeActionContainer.rootView.setOnClickWithHaptic { choose(ActionDialogType.TypeAction) }
        binding.cancelTextView.setOnClickWithHaptic { choose(ActionDialogType.Cancel) }
    }

    /**
     * onDismiss reads choice, so it has to be set before dismiss is called.
     */
    private fun choose(type: ActionDialogType) {
        choice = type
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = requireArguments().getString(REQUEST_KEY).orEmpty()
        // The entry key is the request key itself, so a listener reads the ordinal with
        // getInt(requestKey); for example, tapping the web row posts 1.
        setFragmentResult(requestKey, bundleOf(requestKey to choice.ordinal))
        super.onDismiss(dialog)
    }

    companion object factory {
        private const val REQUEST_KEY = "action.dialog.request.key"
        private const val RECIPE_LIMIT_KEY = "action.dialog.recipe.limit.key"

        fun create(fragmentManager: FragmentManager, requestKey: String, recipeLimit: Int): ActionDialog {
            val dialog = ActionDialog()
            // Arguments are attached before show so they are present by the time onViewCreated
            // runs.
            dialog.arguments = bundleOf(REQUEST_KEY to requestKey, RECIPE_LIMIT_KEY to recipeLimit)
            // The request key also serves as the fragment tag of the shown sheet.
            dialog.show(fragmentManager, requestKey)
            return dialog
        }
    }
}
