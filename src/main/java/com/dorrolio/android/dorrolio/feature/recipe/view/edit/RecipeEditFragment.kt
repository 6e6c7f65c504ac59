/*
 * Drives the screen for editing one recipe: photos, name, folders, ingredients, steps, tags and
 * notes, all shown through a view interface that a presenter fills in. The presenter holds the
 * recipe, and every change made here first reads the list from presenter.getRecipe(), copies it,
 * edits and renumbers the copy, then passes it back through an update call, after which the
 * presenter calls one of the show methods to redraw. Dialogs are opened on childFragmentManager
 * and navigation screens through navigation actions. Their results all come back through
 * onDialogResult, keyed by FragmentResultKey. onCreate must register those listeners and reset the
 * load flag before onViewCreated builds the lists and loads or refreshes the recipe.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Ingredient
import com.dorrolio.android.dorrolio.data.Media
import com.dorrolio.android.dorrolio.data.Recipe
import com.dorrolio.android.dorrolio.data.Step
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity
import com.dorrolio.android.dorrolio.feature.photoeditor.view.PhotoEditorFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.base.FolderItemSelectionAdapter
import java.util.Collections
import java.util.LinkedHashSet
import unnamed.ActionDialogListener
import unnamed.EditTextUtils
import unnamed.IngredientAdapter
import unnamed.NotesBinding
import unnamed.PermissionRequestHandler
import unnamed.PhotoSourceOption
import unnamed.RecipeEditBinding
import unnamed.RecipeEditPresenter
import unnamed.RecipeEditView
import unnamed.RecipeHeaderBinding
import unnamed.RecipeImageAdapter
import unnamed.SelectPhotoSourceDialog
import unnamed.StepAdapter
import unnamed.TagAdapter
import unnamed.computeThumbnailSize
import unnamed.navigateSafe
import unnamed.navigateWithExtras
import unnamed.noOp
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import unnamed.toIngredientItem
import unnamed.toPhotoItem
import unnamed.toPhotoParam
import unnamed.toStepItem
import unnamed.toTagItem
import unnamed.vibrateActivity

class RecipeEditFragment: BaseActionDialogHostFragment<RecipeEditView, RecipeEditPresenter>(), RecipeEditView,
    PermissionRequestHandler, ActionDialogListener {

    /**
     * Turns photo strip taps into presenter calls and records which photo, if any, is open so its
     * preview can be closed on back.
     */
    inner class PhotoItemListener: RecipeImageAdapter.ImageClickListener {

        override fun onImageClick(
            imageView: ImageView,
            viewItem: RecipeImageAdapter.RecipeImageItem,
            position: Int,
        ) {
            // Haptic feedback comes first, for both item kinds.
            this@RecipeEditFragment.vibrateActivity()
            when (viewItem) {
                is RecipeImageAdapter.RecipeImageItem.Image -> {
                    // The tapped photo's local path is kept, so that onBackClicked and
                    // onBackPressed can report that preview as closed; a position past the media
                    // list records null.
                    selectedPhotoPath = presenter.getRecipe().mediaList.getOrNull(position)?.localPath
                    // Passes 0 as the third argument for an existing image and 1 for the add
                    // placeholder.
                    presenter.onPhotoClicked(imageView, position, 0)
                }

                is RecipeImageAdapter.RecipeImageItem.PlaceHolder -> {
                    // The placeholder has no photo of its own, so nothing is recorded for it, and
                    // the last media index is passed as the position; with an empty media list
                    // that index is -1.
                    selectedPhotoPath = null
                    presenter.onPhotoClicked(
                        null, presenter.getRecipe().mediaList.lastIndex, 1
                    )
                }
            }
        }

    }

    /**
     * Opens the edit dialog for a tapped ingredient or the new-ingredient dialog for the trailing
     * placeholder, and forwards delete requests.
     */
    inner class IngredientItemListener: IngredientAdapter.Listener {
        override fun onItemClick(viewItem: IngredientAdapter.ListItem, position: Int) {
            when (viewItem) {
                is IngredientAdapter.ListItem.Ingredient -> {
                    // The item id is used as an index into the recipe's ingredient list; if no
                    // ingredient is at that index, the tap is ignored.
                    val ingredient = presenter.getRecipe().ingredients.getOrNull(viewItem.id) ?: return
                    // Null fields become empty strings so the dialog always gets text. The dialog
                    // state carries the adapter position, which saveIngredient later treats as the
                    // list index to replace.
                    val viewState = EditRecipeIngredientDialog.IngredientViewState(
                        position,
                        ingredient.name ?: "",
                        ingredient.amount ?: "",
                        ingredient.unit ?: "",
                    )
                    showEditIngredientDialog(viewState)
                }

                IngredientAdapter.ListItem.PlaceHolder.INSTANCE -> showNewIngredientDialog()
            }
        }

        override fun onIngredientDelete(viewItem: IngredientAdapter.ListItem.Ingredient, position: Int) {
            deleteIngredient(viewItem)
        }
    }

    /**
     * Lets steps be reordered by long-press drag up or down; swiping is off.
     */
    inner class StepTouchCallback: ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0, // no swipe
    ) {

        override fun isLongPressDragEnabled() = true

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // Returning false for a different view type keeps a step from being dropped onto the
            // add placeholder, which showSteps places last, so adapter positions 0..n-1 line up
            // with list indices.
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }
            val fromId = viewHolder.bindingAdapterPosition
            val toId   = target.bindingAdapterPosition

            // The swap is made on a copy, so the presenter's list changes only through
            // updateSteps. During a drag, onMove fires once per neighbour passed, so swapping
            // adjacent positions moves the item one slot at a time.
            val orderedSteps = presenter.getRecipe().steps.toMutableList()
            Collections.swap(orderedSteps, fromId, toId)
            // Renumbering after the swap keeps ordinals matching list order; swapping positions 0
            // and 1 of [A1, B2, C3] gives [B1, A2, C3].
            renumberSteps(orderedSteps)
            presenter.updateSteps(orderedSteps.toList())

            // Only the adapter is told of the move, so the dragged row stays under the finger.
            stepAdapter.notifyItemMoved(fromId, toId)

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // No-op
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                // The dragged row is dimmed while held; clearView restores full opacity when the
                // drag ends or is cancelled.
                viewHolder.itemView.alpha = 0.8f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1f
        }
    }

    /**
     * Same drag-to-reorder behaviour as StepTouchCallback, applied to the ingredient list and the
     * ingredientAdapter.
     */
    inner class IngredientTouchCallback: ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0, // no swipe
    ) {

        override fun isLongPressDragEnabled() = true

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // The add placeholder has another view type, so it can neither be dragged nor swapped
            // with.
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }
            val fromId = viewHolder.bindingAdapterPosition
            val toId   = target.bindingAdapterPosition

            // Works on a copy of the presenter's list, as in the step callback. The positions
            // match list indices because showIngredients adds the placeholder last.
            val orderedIngredients = presenter.getRecipe().ingredients.toMutableList()
            Collections.swap(orderedIngredients, fromId, toId)
            renumberIngredients(orderedIngredients)
            presenter.updateIngredients(orderedIngredients.toList())

            ingredientAdapter.notifyItemMoved(fromId, toId)

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // No-op
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                viewHolder.itemView.alpha = 0.8f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1f
        }
    }

    /**
     * Opens the step editor for a tapped step or the new-step dialog for the placeholder, and
     * forwards delete requests.
     */
    inner class StepItemListener: StepAdapter.Listener {

        override fun onItemClick(viewItem: StepAdapter.ListItem, position: Int) {
            when (viewItem) {
                is StepAdapter.ListItem.StepItem -> {
                    // Steps are matched by ordinal, not by position; if no step has that ordinal,
                    // the tap does nothing.
                    val step = presenter.getRecipe().steps.firstOrNull { it.ordinal == viewItem.ordinal } ?: return
                    val viewState = EditRecipeStepDialog.StepViewState(step.ordinal, step.text)
                    showEditStepDialog(viewState)
                }

                StepAdapter.ListItem.PlaceHolder -> showNewStepDialog()
            }
        }

        override fun onStepDelete(viewItem: StepAdapter.ListItem.StepItem, position: Int) {
            deleteStep(viewItem)
        }

    }

    /**
     * Every tag item, the hint included, leads to presenter.onAddClicked, the same call the tag
     * container's click makes.
     */
    inner class TagItemListener: TagAdapter.Listener {

        override fun onItemClick(viewItem: TagAdapter.ListItem, position: Int) {
            presenter.onAddClicked()
        }

    }

    /**
     * Each key names a result channel and is also the bundle key under which onDialogResult reads
     * the returned value.
     */
    sealed class FragmentResultKey(val key: String) {
        data object SelectFolder: FragmentResultKey("RecipeEditSelectFolder")
        data object SelectPhotoSource: FragmentResultKey("RecipeEditSelectPhotoSource")
        data object EditIngredient: FragmentResultKey("RecipeEditIngredient")
        data object EditStep: FragmentResultKey("RecipeEditStep")
        data object EditTag: FragmentResultKey("RecipeEditTag")
        data object EditPhotoPreview: FragmentResultKey("EditRecipePhotoPreview")
        data object ShowPhotoEditor: FragmentResultKey("RecipeEditShowPhotoEditor")
    }

    private lateinit var binding: RecipeEditBinding
    private val photoClickListener = PhotoItemListener()
    private val ingredientClickListener = IngredientItemListener()
    private val stepClickListener = StepItemListener()
    private val tagClickListener = TagItemListener()
    /**
     * Lives with the fragment rather than the view, so after a view is rebuilt from the back
     * stack, loadRecipe refreshes instead of loading again; onCreate resets it.
     */
    private var recipeLoaded = false
    /**
     * The local path of the photo last opened from the strip; null when none is open or the add
     * placeholder was tapped.
     */
    private var selectedPhotoPath: String? = null

    /**
     * These adapters are created once per fragment and reattached to each new view, while
     * photoAdapter is rebuilt per view because its image size is computed at setup.
     */
    private val ingredientAdapter = IngredientAdapter(ingredientClickListener, true)
    private val stepAdapter = StepAdapter(stepClickListener, isEditMode = true)
    private val tagAdapter = TagAdapter(tagClickListener, isEditMode = true)
    private var photoAdapter: RecipeImageAdapter? = null

    override fun setShoppingIconVisible(visible: Boolean) {
        binding.shoppingIcons.shoppingIconImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Enables the notes field, which the layout may start disabled, before filling it.
     */
    override fun setNotes(notes: String) {
        binding.notes.editText.apply {
            isEnabled = true
            setText(notes)
        }
    }

    /**
     * Icons are shown in reverse order, with the third icon in the first slot; for [a, b], folder1
     * is hidden, folder2 shows b and folder3 shows a. Empty slots are removed from layout.
     */
    override fun setFolderIcons(icons: List<Int>?) {
        binding.header.apply {
            val folders = icons ?: emptyList()
            val icon1 = folders.getOrNull(2)
            val icon2 = folders.getOrNull(1)
            val icon3 = folders.getOrNull(0)

            folder1ImageView.visibility = if (icon1 != null) View.VISIBLE else View.GONE
            icon1?.let { folder1ImageView.setImageResource(it) }

            folder2ImageView.visibility = if (icon2 != null) View.VISIBLE else View.GONE
            icon2?.let { folder2ImageView.setImageResource(it) }

            folder3ImageView.visibility = if (icon3 != null) View.VISIBLE else View.GONE
            icon3?.let { folder3ImageView.setImageResource(it) }
        }
    }

    override fun setRecipeName(recipeName: String) {
        binding.header.nameEditText.setText(recipeName)
    }

    private fun openGallery() {
        presenter.pickFromGallery(requireActivity())
    }

    private fun openCamera() {
        presenter.takePhoto(requireActivity())
    }

    /**
     * Camera and gallery results are passed straight to the presenter, which owns the request
     * codes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        presenter.onActivityResult(requireActivity(), requestCode, resultCode, intent)
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        presenter.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    private fun onPhotoContainerClicked() {
        presenter.onAddClicked()
    }

    /**
     * The back and save buttons each run with haptic feedback.
     */
    private fun setupBottomBar() {
        binding.backImageView.setOnClickWithHaptic {
            onBackClicked()
        }
        binding.saveTextView.setOnClickWithHaptic {
            onSaveClicked()
        }
    }

    private fun onBackClicked() {
        // An open photo preview is reported as closed before leaving, as in onBackPressed.
        selectedPhotoPath?.let { presenter.onPhotoPreviewClosed(it) }
        // Pops only if this screen is still the current destination, so a repeated tap does not
        // pop a further screen.
        popIfCurrent(R.id.recipeEditDest)
    }

    private fun onSaveClicked() {
        // Name and notes are pushed first, because text typed without pressing Done has not yet
        // reached the presenter. The recipe is then saved, pending edits committed, synced and the
        // editor closed, in that order, before the screen is popped.
        with(binding) {
            presenter.apply {
                updateName(header.nameEditText.text.toString())
                updateNotes(notes.editText.text.toString())
                saveRecipe()
                commitPendingEdits()
                syncRecipe()
                closeEditor()
            }
        }
        popIfCurrent(R.id.recipeEditDest)
    }

    private fun onNotesEditorAction(
        notes: NotesBinding,
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Done clears focus, hides the keyboard and pushes the notes text. A back key only clears
        // focus and leaves the text unsent until save. Both return true to consume the event, and
        // any other action falls through.
        return when {
            actionId == EditorInfo.IME_ACTION_DONE -> {
                notes.editText.apply {
                    clearFocus()
                    EditTextUtils.hideKeyboard(this)
                    presenter.updateNotes(text.toString())
                }
                true
            }

            event?.keyCode == KeyEvent.KEYCODE_BACK -> {
                notes.editText.clearFocus()
                true
            }

            else -> false
        }
    }

    private fun onNameEditorAction(
        header: RecipeHeaderBinding,
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only Done is handled: it clears focus, hides the keyboard and commits the name. Other
        // actions return false so the default behaviour runs.
        return when {
            actionId == EditorInfo.IME_ACTION_DONE -> {
                header.nameEditText.apply {
                    clearFocus()
                    EditTextUtils.hideKeyboard(this)
                    presenter.updateName(text.toString())
                }
                true
            }

            else -> false
        }
    }

    /**
     * All three folder slots open the same folder picker.
     */
    private fun onFolder1Clicked() {
        presenter.onFolderClicked()
    }

    private fun onFolder2Clicked() {
        presenter.onFolderClicked()
    }

    private fun onFolder3Clicked() {
        presenter.onFolderClicked()
    }

    /**
     * In edit mode the favourite, this-week, meal-plan and menu actions are removed from layout.
     */
    private fun hideActionIcons() {
        binding.actionButtons.apply {
            favoriteActionImageView.visibility = View.GONE
            thisWeekActionImageView.visibility = View.GONE
            mealPlanActionImageView.visibility = View.GONE
            menuActionImageView.visibility = View.GONE
        }
    }

    /**
     * Called from onStop; if the host is not a MainHostActivity, it does nothing.
     */
    private fun showHostNavigation() {
        (requireActivity() as? MainHostActivity)?.clearKeepScreenOn()
    }

    /**
     * Called from onStart, so the host keeps the screen on only while this screen is started.
     */
    private fun hideHostNavigation() {
        (requireActivity() as? MainHostActivity)?.keepScreenOn()
    }

    private fun setupPhotoList() {
        binding.photoList.apply {
            // The thumbnail size is computed before the adapter is built, and both width and
            // height are set before it is attached.
            val size = this@RecipeEditFragment.computeThumbnailSize()
            photoAdapter = RecipeImageAdapter(photoClickListener).apply {
                setImageWidth(size.width)
                setImageHeight(size.height)
            }
            recyclerView.adapter = photoAdapter
        }
    }

    /**
     * Scaling and shopping icons start hidden; setShoppingIconVisible can show the shopping icon
     * again.
     */
    private fun setupIngredientList() {
        binding.shoppingIcons.apply {
            recyclerView.adapter = ingredientAdapter
            scaleIconImageView.visibility = View.GONE
            shoppingIconImageView.visibility = View.GONE
            with(ItemTouchHelper(IngredientTouchCallback())) {
                attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * A tap on the tag container goes through onPhotoContainerClicked, which calls
     * presenter.onAddClicked.
     */
    private fun setupTagList() {
        binding.tagList.apply {
            recyclerView.adapter = tagAdapter
            container.setOnClickWithHaptic {
                onPhotoContainerClicked()
            }
        }
    }

    private fun setupStepList() {
        binding.stepSection.apply {
            recyclerView.adapter = stepAdapter
            with(ItemTouchHelper(StepTouchCallback())) {
                attachToRecyclerView(recyclerView)
            }
        }
    }

    private fun setupNotesField() {
        binding.notes.apply {
            editText.apply {
                setHint(R.string.tap_to_edit_comment)
                setOnEditorActionListener { v, actionId, event ->
                    return@setOnEditorActionListener onNotesEditorAction(binding.notes, v, actionId, event)
                }
            }
        }
    }

    /**
     * A non-null name shows the shared-by banner and disables favourite and this-week. Null hides
     * the banner and enables them again.
     */
    private fun showSharedBy(userName: String?) {
        with(userName) {
            val visible = this != null
            binding.sharedByTextView.text = this
            binding.sharedByContainer.visibility = if (visible) View.VISIBLE else View.GONE
            binding.actionButtons.apply {
                favoriteActionImageView.isEnabled = !visible
                thisWeekActionImageView.isEnabled = !visible
            }
        }
    }

    /**
     * Tags get their list position as ordinal. An empty list shows a single hint item instead, so
     * the section is never blank.
     */
    override fun showTags(tagList: List<String>) {
        val items = tagList.mapIndexed { ordinal, tag -> tag.toTagItem(ordinal) }.toMutableList()
        if (items.isEmpty()) {
            items.add(TagAdapter.ListItem.Hint(getString(R.string.tap_to_edit_tags)))
        }
        tagAdapter.submitList(items)
    }

    /**
     * The add placeholder is always last, so it sits after every step; StepTouchCallback relies on
     * this to keep positions aligned.
     */
    override fun showSteps(steps: List<Step>) {
        val items = steps.map { it.toStepItem() }.toMutableList()
        // Add button
        items.add(StepAdapter.ListItem.PlaceHolder)
        stepAdapter.submitList(items)
    }

    /**
     * Every ingredient is built with the recipe's current scaling, read from the presenter at the
     * time of drawing.
     */
    override fun showIngredients(ingredients: List<Ingredient>) {
        val scaling = presenter.getRecipe().scaling
        val items = ingredients.mapIndexed { ordinal, ingredient ->
            ingredient.toIngredientItem(ordinal, scaling)
        }.toMutableList()
        // Add button
        items.add(IngredientAdapter.ListItem.PlaceHolder.INSTANCE)
        ingredientAdapter.submitList(items)
    }

    /**
     * Does nothing when no view exists, because photoAdapter is null then.
     */
    override fun showPhotos(mediaList: List<Media>) {
        val items = mediaList.mapIndexed { ordinal, media ->
            media.toPhotoItem(ordinal)
        }
        photoAdapter?.submitList(items)
    }

    override fun openPhotoPreview(imageView: ImageView, media: Media) {
        // Opened read-only and not as the preview screen.
        val param = media.toPhotoParam(
            presenter.getRecipe(), isPreviewScreen = false, isEditable = false,
        )
        // The shared-element name comes from the photo index, so index 2 gives "RecipeDestPhoto2".
        val extras = FragmentNavigatorExtras(
            imageView to "RecipeDestPhoto${param.initialPhotoIndex}",
        )
        navigateWithExtras(
            RecipeEditNavigation.showPhotoPreviewFromEdit(param, FragmentResultKey.EditPhotoPreview.key),
            extras,
        )
    }

    override fun showWebLink(url: String) {
        binding.actionButtons.apply {
            webLinkText.text = url
            webLinkContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The chosen option comes back under SelectPhotoSource and is handled in onDialogResult.
     */
    override fun showPhotoSourceDialog() {
        PhotoSourceOption.show(childFragmentManager, FragmentResultKey.SelectPhotoSource.key)
    }

    /**
     * Throws if the fragment was opened without a recipe id. The first view loads the recipe by
     * id; later views refresh what the presenter already holds.
     */
    private fun loadRecipe() {
        val recipeId = arguments?.getString("recipeLocalId") ?: throw IllegalStateException()
        if (!recipeLoaded) {
            recipeLoaded = true
            presenter.loadRecipe(recipeId)
        } else {
            presenter.refreshRecipe()
        }
    }

    /**
     * getInt gives 0 for a missing key, so addPhoto is called on every creation, with 0 and 0 when
     * no photo was asked for. The keys are then removed, so the same arguments cannot add the
     * photo again on a later creation.
     */
    private fun consumePhotoArguments() {
        val source = arguments?.getInt("addPhotoSource") ?: 0
        val position = arguments?.getInt("addPhotoPosition") ?: 0
        presenter.addPhoto(requireActivity(), source, position)
        arguments?.remove("addPhotoSource")
        arguments?.remove("addPhotoPosition")
    }

    override fun showSharedByUser(userName: String) {
        showSharedBy(userName)
    }

    override fun hideSharedBy() {
        showSharedBy(null)
    }

    /**
     * The load flag is reset and photo arguments used before the result listeners are registered.
     * All listeners are tied to this fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recipeLoaded = false
        consumePhotoArguments()
        // Dialogs are shown on childFragmentManager, so their results are received there. The
        // photo editor and the photo preview are navigation destinations, so they go through
        // setFragmentResultListener instead.
        childFragmentManager.setFragmentResultListener(
            FragmentResultKey.SelectFolder.key, this) { key, b -> onDialogResult(key, b) }
        // Each of these child-manager keys belongs to a dialog shown from this fragment.
        childFragmentManager.setFragmentResultListener(
            FragmentResultKey.SelectPhotoSource.key, this) { key, b -> onDialogResult(key, b) }
        childFragmentManager.setFragmentResultListener(
            FragmentResultKey.EditIngredient.key, this) { key, b -> onDialogResult(key, b) }
        childFragmentManager.setFragmentResultListener(
            FragmentResultKey.EditStep.key, this) { key, b -> onDialogResult(key, b) }
        childFragmentManager.setFragmentResultListener(
            FragmentResultKey.EditTag.key, this) { key, b -> onDialogResult(key, b) }
        // These two keys come back from navigation destinations, on this fragment's own result
        // channel.
        setFragmentResultListener(
            FragmentResultKey.ShowPhotoEditor.key, ::onDialogResult
        )
        setFragmentResultListener(
            FragmentResultKey.EditPhotoPreview.key, ::onDialogResult
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        hideHostNavigation()
    }

    /**
     * The presenter is stopped before the screen-on flag is cleared and before super.onStop.
     */
    override fun onStop() {
        presenter.onStop()
        showHostNavigation()
        super.onStop()
    }

    /**
     * Drops the per-view photo adapter so it is not kept after its RecyclerView is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        photoAdapter = null
    }

    /**
     * The toolbar and all lists are wired before loadRecipe, so the show callbacks it causes find
     * their adapters attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomBar()
        initializeToolbar()
        hideActionIcons()
        setupPhotoList()
        setupIngredientList()
        setupStepList()
        setupTagList()
        setupNotesField()
        loadRecipe()
    }

    private fun initializeToolbar() {
        binding.header.apply {
            // The header's own back button is hidden because the bottom bar provides one.
            backImageView.visibility = View.GONE
            folder1ImageView.setOnClickWithHaptic { onFolder1Clicked() }
            folder2ImageView.setOnClickWithHaptic { onFolder2Clicked() }
            folder3ImageView.setOnClickWithHaptic { onFolder3Clicked() }
            nameEditText.setOnEditorActionListener { v, actionId, event ->
                onNameEditorAction(this, v, actionId, event)
            }
        }
    }

    /**
     * A null path does nothing. The edited result comes back under ShowPhotoEditor.
     */
    override fun showPhotoEditor(path: String?) {
        path ?: return
        val param = PhotoEditorFragment.Param(path)
        navigateSafe(
            RecipeEditNavigation.photoEditorAction(FragmentResultKey.ShowPhotoEditor.key, param
        ))
    }

    /**
     * Dispatches every dialog and navigation result by its key; each value is read from the bundle
     * under that same key.
     */
    private fun onDialogResult(key: String, b: Bundle) {
        when (key) {
            FragmentResultKey.SelectFolder.key -> {
                val items = b.getParcelableArrayList<FolderItemSelectionAdapter.ViewItem>(key) ?: return
                // Only the ids of folders left selected are passed on, as the recipe's new folder
                // set.
                presenter.updateFolders(items.filter { it.selected }.map { it.id })
            }
            FragmentResultKey.SelectPhotoSource.key -> {
                // The result is an index into the option entries. An index out of range gives null
                // and, like Cancel, does nothing.
                when (PhotoSourceOption.Option.entries.getOrNull(b.getInt(key))) {
                    PhotoSourceOption.Option.Camera -> openCamera()
                    PhotoSourceOption.Option.Gallery -> openGallery()
                    PhotoSourceOption.Option.Cancel, null -> noOp()
                }
            }
            FragmentResultKey.EditIngredient.key -> {
                b.getParcelable<EditRecipeIngredientDialog.IngredientViewState>(key)?.let(::saveIngredient)
            }
            FragmentResultKey.EditStep.key -> {
                b.getParcelable<EditRecipeStepDialog.StepViewState>(key)?.let(::saveStep)
            }
            FragmentResultKey.EditTag.key -> {
                b.getString(key)?.let(::onTagSubmitted)
            }
            FragmentResultKey.EditPhotoPreview.key -> {
                // The result code 199 opens the gallery and 200 opens the camera; any other value
                // is ignored.
                when (b.getInt(key)) {
                    199 -> { openGallery() }
                    200 -> { openCamera() }
                }
            }
            FragmentResultKey.ShowPhotoEditor.key -> {
                // Passes the returned string, which may be null, to the presenter.
                presenter.onPhotoEdited(b.getString(key))
            }
        }
    }

    /**
     * A null state opens the dialog empty; its result goes through saveIngredient like an edit.
     */
    private fun showNewIngredientDialog() {
        EditRecipeIngredientDialog.show(
            childFragmentManager, FragmentResultKey.EditIngredient.key, null,
        )
    }

    private fun showEditIngredientDialog(viewState: EditRecipeIngredientDialog.IngredientViewState) {
        EditRecipeIngredientDialog.show(
            childFragmentManager, FragmentResultKey.EditIngredient.key, viewState,
        )
    }

    /**
     * An id that does not index an existing ingredient appends a new one. Otherwise the old entry
     * is replaced at that index. With 3 ingredients, id 1 replaces the second, while id 5 appends
     * a fourth with ordinal 4. Ordinals are 1-based and renumbered afterwards.
     */
    private fun saveIngredient(viewState: EditRecipeIngredientDialog.IngredientViewState) {
        val orderedIngredients = presenter.getRecipe().ingredients.let {
            val orderedIngredients = it.toMutableList()
            val ordinal = if (orderedIngredients.getOrNull(viewState.id) == null) {
                orderedIngredients.size
            } else {
                orderedIngredients.removeAt(viewState.id)
                viewState.id
            }
            val ingredient = presenter.createIngredient(
                viewState.name, viewState.amount, viewState.unit, ordinal + 1,
            )
            orderedIngredients.add(ordinal, ingredient) // edit/insert
            renumberIngredients(orderedIngredients)
            return@let orderedIngredients.toList()
        }
        presenter.updateIngredients(orderedIngredients)
    }

    /**
     * Finds the ingredient by its text, not by position, so when two share the same text the first
     * is removed. If none matches, nothing changes.
     */
    private fun deleteIngredient(viewItem: IngredientAdapter.ListItem.Ingredient) {
        val orderedIngredients = presenter.getRecipe().ingredients.let {
            val orderedIngredients = it.toMutableList()
            val ingredientIndex = orderedIngredients.indexOfFirst { ingredient ->
                ingredient.ingredientText == viewItem.text
            }.takeIf { idx -> idx != -1 } ?: return
            // delete selected
            orderedIngredients.removeAt(ingredientIndex)
            // renumber the remaining ingredients
            renumberIngredients(orderedIngredients)
            return@let orderedIngredients.toList()
        }
        presenter.updateIngredients(orderedIngredients)
    }

    /**
     * Assigns 1-based ordinals in list order, changing the Ingredient objects in place: [x, y, z]
     * becomes 1, 2, 3.
     */
    private fun renumberIngredients(orderedIngredients: MutableList<Ingredient>) {
        var ordinal = 0
        orderedIngredients.forEach { it.ordinal = ++ordinal }
    }

    private fun showNewStepDialog() {
        EditRecipeStepDialog.show(childFragmentManager, FragmentResultKey.EditStep.key, null)
    }

    private fun showEditStepDialog(viewState: EditRecipeStepDialog.StepViewState) {
        EditRecipeStepDialog.show(childFragmentManager, FragmentResultKey.EditStep.key, viewState)
    }

    /**
     * Looks the step up by ordinal. If none matches, the new step is appended with ordinal size+1;
     * otherwise it replaces the match at the same index. All steps are then renumbered 1..n.
     */
    private fun saveStep(viewState: EditRecipeStepDialog.StepViewState) {
        val orderedSteps = presenter.getRecipe().steps.let {
            var orderedSteps = it.toMutableList()
            var ordinal = orderedSteps.indexOfFirst { step -> step.ordinal == viewState.ordinal }
            if (ordinal < 0) {
                ordinal = orderedSteps.size
            } else {
                orderedSteps.removeAt(ordinal)
            }
            val step = presenter.createStep(viewState.text, ordinal + 1)
            orderedSteps.add(ordinal, step) // edit/insert
            renumberSteps(orderedSteps)
            return@let orderedSteps.toList()
        }
        presenter.updateSteps(orderedSteps)
    }

    /**
     * Removes the first step whose ordinal matches, then renumbers. Deleting step 2 of 3 leaves
     * ordinals 1 and 2; an unknown ordinal leaves the list unchanged.
     */
    private fun deleteStep(viewItem: StepAdapter.ListItem.StepItem) {
        val orderedSteps = presenter.getRecipe().steps.let {
            var orderedSteps = it.toMutableList()
            var stepIndex = orderedSteps.indexOfFirst { step -> step.ordinal == viewItem.ordinal }
                .takeIf { idx -> idx != -1 } ?: return
            // delete selected
            orderedSteps.removeAt(stepIndex)
            // renumber the remaining steps
            renumberSteps(orderedSteps)
            return@let orderedSteps.toList()
        }
        presenter.updateSteps(orderedSteps)
    }

    /**
     * Sets each step's ordinal in place to its 1-based position, as saveStep and deleteStep
     * expect.
     */
    private fun renumberSteps(orderedSteps: MutableList<Step>) {
        var ordinal = 0
        orderedSteps.forEach { it.ordinal = ++ordinal }
    }

    /**
     * Marks each folder as selected if its id is in the presenter's selected folders. The picker's
     * result returns under the SelectFolder key.
     */
    override fun showFolderSelector(folderList: List<Folder>, recipe: Recipe) {
        val selectedFolders = presenter.selectedFolders()
        val items = folderList.map { folder ->
            val selected = selectedFolders!!.any { it.id == folder.id }
            folder.toFolderViewItem(selected)
        }
        SelectPhotoSourceDialog.show(childFragmentManager, items, FragmentResultKey.SelectFolder.key)
    }

    /**
     * Builds a picker row from the folder's id, display name, icon and selection flag.
     */
    private fun Folder.toFolderViewItem(selected: Boolean): FolderItemSelectionAdapter.ViewItem {
        return FolderItemSelectionAdapter.ViewItem(
            id, getFolderName(requireContext()), drawableFolder, selected,
        )
    }

    /**
     * Current tags and suggestions are each numbered from 0, so ids are unique only within their
     * own list.
     */
    override fun showTagPicker(tags: String) {
        val tagItems = presenter.getRecipe().tagList.mapIndexed { ordinal, tag ->
            EditRecipeTagDialog.ViewItem(id = ordinal, text = tag)
        }
        val hints = loadTagSuggestions().mapIndexed { ordinal, tag ->
            EditRecipeTagDialog.ViewItem(id = ordinal, text = tag)
        }
        EditRecipeTagDialog.show(childFragmentManager, FragmentResultKey.EditTag.key, hints, tagItems)
    }

    private fun onTagSubmitted(tag: String) {
        presenter.addTag(tag)
    }

    /**
     * LinkedHashSet keeps the first position of each tag and drops repeats. Resource categories
     * come first, then the user's tags with a capital first letter, then the general tag list; a
     * user tag "soup" becomes "Soup" and merges with an earlier "Soup".
     */
    private fun loadTagSuggestions(): List<String> {
        val tags = LinkedHashSet<String>()
        tags.addAll(resources.getStringArray(R.array.canned))
        tags.addAll(resources.getStringArray(R.array.meats))
        tags.addAll(resources.getStringArray(R.array.dressings))
        tags.addAll(resources.getStringArray(R.array.deli))
        tags.addAll(resources.getStringArray(R.array.seafood))
        tags.addAll(resources.getStringArray(R.array.frozen))
        tags.addAll(resources.getStringArray(R.array.bakery))
        tags.addAll(resources.getStringArray(R.array.dairy))
        tags.addAll(resources.getStringArray(R.array.bread_pasta))
        tags.addAll(resources.getStringArray(R.array.snacks_breakfast))
        tags.addAll(resources.getStringArray(R.array.seasoning))
        tags.addAll(resources.getStringArray(R.array.fruit))
        tags.addAll(resources.getStringArray(R.array.vegetables))
        tags.addAll(resources.getStringArray(R.array.drinks))
        tags.addAll(presenter.getUsersTags().map { it.capitalize() })
        tags.addAll(resources.getStringArray(R.array.tags))
        return tags.toList()
    }

    /**
     * Only the first character is uppercased and the rest kept, so "bBQ" becomes "BBQ"; an empty
     * string is returned as is.
     */
    private fun String.capitalize(): String {
        return if (isEmpty()) this else first().toString().uppercase() + substring(1)
    }

    /**
     * Reports any open photo preview as closed, then returns false so the press is not handled
     * here.
     */
    override fun onBackPressed() : Boolean {
        selectedPhotoPath?.let { presenter.onPhotoPreviewClosed(it) }
        return false
    }
}
