/*
 * Shows one folder's recipes and turns user actions into presenter calls and navigation. onCreate
 * reads the folder id and hands it to the presenter. The view callbacks later draw the list,
 * counts, name and create dialog. The create-recipe choice comes back as a fragment result on the
 * child manager. Each create screen posts its result on the parent manager, and any result there
 * makes the presenter refresh. activeDialog keeps at most one create dialog open until its result
 * clears it. Search mode hides the main button and the header, and it hides the placeholder for
 * non-shared folders.
 */
package com.dorrolio.android.dorrolio.feature.folder.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.dorrolio.RecipeSearchView
import com.dorrolio.RecipeTypeSelector
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Recipe
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.main.view.ActionDialog
import com.dorrolio.android.dorrolio.feature.main.view.ActionDialog.ActionDialogType
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateTypeFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import unnamed.ActionDialogListener
import unnamed.FolderPresenterContract
import unnamed.FolderType
import unnamed.FolderView
import unnamed.FragmentFolderBinding
import unnamed.PermissionRequestHandler
import unnamed.getCoverImageUrl
import unnamed.navigateSafe
import unnamed.noOp
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import unnamed.toRecipeFilter
import unnamed.toSelectorType
import java.util.concurrent.atomic.AtomicReference

class FolderFragment :
    BaseActionDialogHostFragment<FolderView, FolderPresenterContract>(),
    FolderView,
    PermissionRequestHandler,
    ActionDialogListener {

    private lateinit var binding: FragmentFolderBinding
    /**
     * Declared before adapter because the adapter takes it at construction, and property
     * initializers run in order.
     */
    private val itemClickHandler = ItemClickHandler()
    private val adapter = FavoriteFolderAdapter(itemClickHandler)
    /**
     * Set by showCreateRecipeDialog and cleared only by handleDialogResult; while it is non-null,
     * further dialog requests are ignored.
     */
    private val activeDialog = AtomicReference<ActionDialog?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the presenter starts loading the folder before the view
        // callbacks can fire.
        readFolderIdArgument()

        // Uses the child manager because showCreateRecipeDialog creates the dialog on
        // childFragmentManager; with this fragment as lifecycle owner, results arrive only while
        // it is started.
        childFragmentManager.setFragmentResultListener(
            FolderAction.CreateRecipeDialog.key,
            this
        ) { key, bundle ->
            handleDialogResult(key, bundle)
        }

        // The create screens post on the fragment manager they share with this one; a recipe made
        // there changes the folder's list.
        listOf(FolderAction.CreateRecipePhoto, FolderAction.CreateRecipeWeb, FolderAction.CreateRecipeTyping).forEach {
            parentFragmentManager.setFragmentResultListener(it.key, this) { _, _ -> presenter.onUpdateViewState() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container adds the returned root itself.
        binding = FragmentFolderBinding.inflate(layoutInflater, container, false)
        initializeServices(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        setupRecipeTypeSelector()
        // Runs after the other setup steps; it starts with the placeholder shown and the list
        // hidden until showRecipes sets real visibility.
        initializeRecyclerView()
    }

    private fun initializeRecyclerView() {
        with(binding) {
            missingContentContainer.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            recyclerView.adapter = adapter
        }
    }

    private fun initializeViews() {
        with(binding) {
            header.backImageView.setOnClickWithHaptic {
                popIfCurrent(R.id.folderDest)
            }

            mainActionButton.setOnClickWithHaptic {
                presenter.onMainActionClick()
            }

            searchView.stateListener = object : RecipeSearchView.StateListener {
                override fun onSearchStateChanged(isSearchActive: Boolean) {
                    if (isSearchActive) {
                        presenter.onSearchStarted()
                        // Searches at once with the current query, so a query set through
                        // setSearchQuery shows results without waiting for a text change.
                        presenter.searchRecipes(searchView.getQuery())
                        binding.mainActionButton.hide()
                        applyContainerVisibility(binding, isVisible = false)
                    } else {
                        presenter.onSearchEnded()
                        binding.mainActionButton.show()
                        // Same rule as updateMissingContent: the button is shown only for a shared
                        // folder that has accounts.
                        shareAccountsButton.visibility =
                            if (presenter.type == FolderType.shared && presenter.hasSharedAccounts()) View.VISIBLE else View.GONE
                        applyContainerVisibility(binding, isVisible = true)
                    }
                }

                override fun onQueryTextChanged(text: String) {
                    presenter.searchRecipes(text)
                }
            }

            shareAccountsButton.setOnClickWithHaptic {
                openShareAccountsDialog()
            }
        }
    }

    override fun setSearchQuery(initialQuery: String) {
        binding.searchView.startSearch(initialQuery)
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller the back press was used to leave search; false lets
        // normal back handling run.
        return if (presenter.isSearchActive()) {
            binding.searchView.resetSearch()
            true
        } else {
            false
        }
    }

    private fun applyContainerVisibility(binding: FragmentFolderBinding, isVisible: Boolean) {
        // Only the header container is a target, so the slide animates only that view.
        val transition = Slide(48).apply {
            addTarget(binding.header.container)
        }
        // The transition must begin before the visibility change below, or the change is not
        // animated.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.header.container.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun openPhotoCreate() {
        // Passes the result key so the photo screen posts on the key that onCreate listens for;
        // this needs presenter.currentFolder() to be loaded already.
        val param = RecipeCreatePhotoFragment.Param(folderId = presenter.currentFolder().id)
        navigateSafe(
            FolderDirections.actions.actionToRecipePhoto(
                FolderAction.CreateRecipePhoto.key,
                param
            )
        )
    }

    fun openTypeCreate() {
        navigateSafe(
            FolderDirections.actions.actionToRecipeType(
                FolderAction.CreateRecipeTyping.key,
                RecipeCreateTypeFragment.Param(presenter.currentFolder().id)
            )
        )
    }

    fun openWebCreate() {
        // Unlike the other two create routes, this action takes the param first and the key
        // second.
        val key = FolderAction.CreateRecipeWeb.key
        navigateSafe(
            FolderDirections.actions.actionToRecipeWeb(
                RecipeCreateWebFragment.Param(
                    presenter.currentFolder().id,
                    isFromBookmark = false
                ), key
            )
        )
    }

    private fun readFolderIdArgument() {
        // Missing arguments throw; a missing "folderId" key does not, since Bundle.getInt then
        // returns 0.
        val args = arguments ?: throw IllegalArgumentException()
        val folderId = args.getInt("folderId")
        presenter.loadFolder(folderId)
    }

    private fun setupRecipeTypeSelector() {
        // The type selector is shown only to logged-in users.
        binding.recipeTypeSelector.visibility =
            if (presenter.isUserLoggedIn()) View.VISIBLE else View.GONE
        binding.recipeTypeSelector.setStateListener(object :
            RecipeTypeSelector.TypeSelectorListener {
            override fun onStateChanged(state: RecipeTypeSelector.TypeSelectorState) {
                // An active search is reset before the new filter is applied.
                if (presenter.isSearchActive()) {
                    binding.searchView.resetSearch()
                }
                presenter.setRecipeFilter(state.toRecipeFilter())
            }
        })
    }

    private fun openShareAccountsDialog() {
        navigateSafe(FolderDirections.actions.actionToFolderList())
    }

    /**
     * For example, a non-shared folder with 0 recipes and no search shows the placeholder and the
     * main button and hides the list. With 3 recipes the list shows and the placeholder hides. A
     * shared folder with accounts hides the placeholder even when it has 0 recipes.
     */
    private fun updateMissingContent(folderType: FolderType, itemCount: Int) {
        // Keeps the selector's chosen type in step with the folder type on every list update.
        binding.recipeTypeSelector.selectType(folderType.toSelectorType())

        val hasRecipes = itemCount > 0
        binding.recyclerView.isVisible = hasRecipes

        with(binding) {
            when (folderType) {
                // For shared folders, the share button and the placeholder depend on whether
                // accounts exist, not on the item count: the button shows with accounts, the
                // placeholder without. The main button is always hidden.
                FolderType.shared -> {
                    val hasAccounts = presenter.hasSharedAccounts()
                    mainActionButton.hide()
                    shareAccountsButton.isVisible = hasAccounts
                    missingContentIcon.setImageResource(R.drawable.ic_share_mc)
                    missingContentContainer.isVisible = !hasAccounts
                    missingContentTitle.text = getString(R.string.title_folder_missing_content_shared)
                    missingContentText.text = getString(R.string.text_folder_missing_content_shared)
                }
                else -> {
                    shareAccountsButton.visibility = View.GONE
                    // The main button stays hidden during search because onSearchStateChanged hid
                    // it.
                    if (!presenter.isSearchActive()) {
                        mainActionButton.show()
                    }

                    missingContentIcon.setImageResource(presenter.currentFolder().getDrawableFolder())
                    missingContentContainer.isVisible = !hasRecipes && !presenter.isSearchActive()
                    missingContentTitle.text = getString(R.string.title_folder_missing_content_default)
                    missingContentText.text = getString(R.string.text_folder_missing_content_default)
                }
            }
        }
    }

    override fun openRecipe(recipeId: String) {
        navigateSafe(FolderDirections.actions.actionToRecipeDetail(recipeId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded without calling super; the presenter handles the result using the host
        // activity.
        presenter.onActivityResult(requireActivity(), requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The qualified super picks PermissionRequestHandler's implementation instead of the base
        // fragment's.
        super<PermissionRequestHandler>.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onActionDialogResult(action: BaseActionDialogFragment.DialogActionResult, source: String) {
        super.onActionDialogResult(action, source)
        // Only Action does anything; Cancel and ActionOrCancel are ignored after the base class
        // handles the result.
        when (action) {
            BaseActionDialogFragment.DialogActionResult.Cancel -> noOp()
            BaseActionDialogFragment.DialogActionResult.Action -> handleDialogSource(source)
            BaseActionDialogFragment.DialogActionResult.ActionOrCancel -> noOp()
        }
    }

    private fun handleDialogSource(source: String) {
        // Only the dialog whose source string matches navigates to the folder root; other sources
        // do nothing.
        if (TextUtils.equals(source, "In Folder Recipe Rights")) {
            navigateSafe(FolderDirections.actions.actionToFolderRoot())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the view state each time the fragment resumes, for example after returning
        // from a recipe screen.
        presenter.onUpdateViewState()
    }

    override fun updateRecipeType(type: FolderType, itemCount: Int) {
        binding.recipeTypeSelector.setTypeCount(type.toSelectorType(), itemCount)
    }

    override fun showCreateRecipeDialog(itemCount: Int) {
        // Stops a second tap from stacking another dialog while one is open.
        if (activeDialog.get() != null) return

        val dialog = ActionDialog.factory.create(
            childFragmentManager,
            FolderAction.CreateRecipeDialog.key,
            itemCount
        )
        activeDialog.set(dialog)
    }

    override fun showFolderName(folder: Folder) {
        binding.header.folderName.text = folder.getFolderName(requireContext())
    }

    override fun showRecipes(recipeList: List<Recipe>) {
        // The item id is localRecipeId, which ItemClickHandler later passes to
        // presenter.onRecipeClick.
        val items = recipeList.map {
            FavoriteFolderAdapter.FavoriteItem(
                it.localRecipeId,
                it.name,
                it.getCoverImageUrl(),
                it.isFavorite
            )
        }
        adapter.submitList(items)

        val currentFolderType = presenter.type

        // Uses the size of the full incoming list to decide list and placeholder visibility.
        updateMissingContent(currentFolderType, recipeList.size)
    }

    inner class ItemClickHandler : FavoriteFolderAdapter.FavoriteClickListener {
        override fun onItemClick(item: FavoriteFolderAdapter.FavoriteItem) {
            presenter.onRecipeClick(item.id)
        }
    }

    /**
     * Handles only the create-dialog key; other keys are ignored.
     */
    private fun handleDialogResult(key: String, bundle: Bundle) {
        if (key == FolderAction.CreateRecipeDialog.key) {
            // Cleared before dispatching, so even a cancelled or unknown choice lets
            // showCreateRecipeDialog open a new dialog.
            activeDialog.set(null)

            val positionResult = bundle.getInt(key)
            // The int is used as an index into ActionDialogType.entries: 1 selects the second
            // entry, an out-of-range value gives null, and a missing key gives 0, the first entry.
            val selectedAction = ActionDialogType.entries.getOrNull(positionResult)

            when (selectedAction) {
                ActionDialogType.PhotoAction -> openPhotoCreate()
                ActionDialogType.TypeAction -> openTypeCreate()
                ActionDialogType.WebAction -> openWebCreate()
                ActionDialogType.Cancel, null -> noOp()
            }
        }
    }

    /**
     * Each key is a fragment-result key. CreateRecipeDialog is used on the child manager; the
     * three create keys are used on the parent manager.
     */
    sealed class FolderAction(val key: String) {
        data object CreateRecipeDialog : FolderAction("FolderCreateRecipe")

        data object CreateRecipeWeb : FolderAction("FolderCreateRecipeWeb")

        data object CreateRecipePhoto : FolderAction("FolderCreateRecipePhoto")

        data object CreateRecipeTyping : FolderAction("FolderCreateRecipeTyping")
    }
}
