/*
 * A bottom sheet listing four recipe views, each with a count, plus a cancel row. create puts the
 * result key and the four counts into the arguments and shows the sheet. onViewCreated formats
 * each row's label from its count and wires each row to choose, which sets the choice field and
 * dismisses. onDismiss then posts the field's ordinal under the result key.
 */
package com.dorrolio.android.dorrolio.feature.main.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.dorrolio.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DialogSideMenuBinding
import unnamed.setOnClickWithHaptic

/**
 * The home side menu: favourites, this week, all recipes and bookmarks, each with its count. The
 * choice is posted on dismissal under the result key, as the ordinal of SideMenuOption stored
 * under that same key; any way out other than a row posts Cancel.
 */
class SideMenuDialogFragment : BottomSheetDialogFragment() {

    /**
     * Listeners decode the posted int by ordinal, so ShowFavorites through Cancel mean 0 to 4;
     * reordering them changes what every listener reads.
     */
    enum class SideMenuOption {
        ShowFavorites,
        ShowThisWeek,
        ShowAllRecipes,
        ShowBookmarks,
        Cancel
    }

    private lateinit var binding: DialogSideMenuBinding
    /**
     * onDismiss posts this field; it changes only when a row's handler runs before dismissal.
     */
    private var choice = SideMenuOption.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSideMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counts come from the arguments, which survive recreation, so the rows keep showing the
        // numbers given to create rather than live ones. A missing count reads as 0.
        val args = requireArguments()
        binding.favoritesTextView.text = getString(R.string.side_menu_favorites, args.getInt(FAVORITES_KEY))
        binding.thisWeekTextView.text = getString(R.string.side_menu_this_week, args.getInt(THIS_WEEK_KEY))
        binding.allRecipesTextView.text = getString(R.string.side_menu_all_recipes, args.getInt(ALL_RECIPES_KEY))
        binding.bookmarksTextView.text = getString(R.string.side_menu_bookmarks, args.getInt(BOOKMARKS_KEY))
        binding.favoritesTextView.setOnClickWithHaptic { choose(SideMenuOption.ShowFavorites) }
        binding.thisWeekTextView.setOnClickWithHaptic { choose(SideMenuOption.ShowThisWeek) }
        binding.allRecipesTextView.setOnClickWithHaptic { choose(SideMenuOption.ShowAllRecipes) }
        binding.bookmarksTextView.setOnClickWithHaptic { choose(SideMenuOption.ShowBookmarks) }
        binding.cancelTextView.setOnClickWithHaptic { choose(SideMenuOption.Cancel) }
    }

    /**
     * choice is set before dismiss because onDismiss reads it.
     */
    private fun choose(option: SideMenuOption) {
        choice = option
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val resultKey = requireArguments().getString(RESULT_KEY).orEmpty()
        // For example, choosing the all recipes row posts the result key mapped to 2.
        setFragmentResult(resultKey, bundleOf(resultKey to choice.ordinal))
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The argument keys are private, so only create can fill them in.
         */
        private const val RESULT_KEY = "side.menu.result.key"
        private const val FAVORITES_KEY = "side.menu.favorites.key"
        private const val THIS_WEEK_KEY = "side.menu.this.week.key"
        private const val ALL_RECIPES_KEY = "side.menu.all.recipes.key"
        private const val BOOKMARKS_KEY = "side.menu.bookmarks.key"

        /**
         * The counts are taken in the home screen's order: initialReminders is shown on the
         * favourites row, initialMembers on this week, initialItemCount on all recipes and
         * initialBookmarks on bookmarks.
         */
        fun create(
            fragmentManager: FragmentManager,
            resultKey: String,
            initialItemCount: Int,
            initialReminders: Int,
            initialMembers: Int,
            initialBookmarks: Int
        ): SideMenuDialogFragment {
            val dialog = SideMenuDialogFragment()
            // Each count is stored under the key of the row that displays it, so onViewCreated
            // reads them by row.
            dialog.arguments = bundleOf(
                RESULT_KEY to resultKey,
                FAVORITES_KEY to initialReminders,
                THIS_WEEK_KEY to initialMembers,
                ALL_RECIPES_KEY to initialItemCount,
                BOOKMARKS_KEY to initialBookmarks
            )
            // The result key also serves as the fragment tag of the shown sheet.
            dialog.show(fragmentManager, resultKey)
            return dialog
        }
    }
}
