/*
 * Runs the home screen: a grid of folders followed by an add-folder tile and a footer, plus
 * buttons that open search, a side menu and a recipe-creation chooser. The presenter drives the
 * screen through view callbacks such as showFolders, showSyncReminder and onSyncStateChanged, and
 * the fragment answers user actions with presenter calls, dialogs or navigation. Dialogs post
 * their choice as fragment results under the DialogType keys, and handleDialogResult turns that
 * choice into an action. Two AtomicReference guards keep a second side menu or create-recipe
 * chooser from opening while one is tracked. The binding made in onCreateView must exist before
 * onViewCreated wires the views, and onResume reloads the folders on every return.
 */
package com.dorrolio.android.dorrolio.feature.main.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreateWebFragment
import unnamed.FragmentHomeBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.core.view.WindowInsetsCompat
import unnamed.PermissionRequestHandler
import unnamed.DeviceUtils
import unnamed.SyncContract
import unnamed.SyncStatus
import unnamed.SyncView
import unnamed.navigateSafe
import unnamed.noOp
import unnamed.setOnClickWithHaptic
import unnamed.MainNavDirections
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

class HomeFragment : BaseActionDialogHostFragment<SyncView, SyncContract>(), SyncView, PermissionRequestHandler {

  /**
   * Each key is used twice: as the fragment-result request key and as the bundle key holding the
   * chosen option's ordinal.
   */
  sealed class DialogType(val key: String) {
    data object SideMenuDialog : DialogType("SideMenu")
    data object CreateRecipeDialog : DialogType("CreateRecipe")
    data object CreateRecipePhoto : DialogType("CreateRecipePhoto")
    data object CreateRecipeWeb : DialogType("CreateRecipeWeb")
    data object CreateRecipeTyping : DialogType("CreateRecipeTyping")
    data object SelectFolderModificationType : DialogType("SelectFolderModificationType")
  }

  companion object {
    /**
     * Tag of an action dialog whose outcomes send the user to the pantry or the shopping list, in
     * onInfoAction and onActionResult.
     */
    private const val ACTION_TAG_LOGIN = "logIn"
    private const val UC_LINK_HOW_USE_BOOKMARKS = "https://vimeo.com/342527329"
    private const val UC_LINK_HOW_SAVE_FROM_WEB = "https://vimeo.com/153216216"
  }

  /**
   * Set in onCreateView; the view code reads it with ?. so calls made with no view do nothing.
   */
  private var binding: FragmentHomeBinding? = null

  /**
   * Holds the open side menu. showSideMenu refuses to open another while it is set, and only a
   * result under the SideMenu key clears it.
   */
  private val sideMenuDialog = AtomicReference<SideMenuDialogFragment?>(null)
  /**
   * Guards the create-recipe chooser in showCreateRecipeDialog; results under both the
   * CreateRecipe and the folder-modification keys clear it.
   */
  private val actionDialog = AtomicReference<ActionDialog?>(null)

  private val folderItemListener = FolderItemListener()
  /**
   * One adapter for the fragment's lifetime; showFolders replaces its list, and the listener
   * receives its clicks.
   */
  private val adapter = FolderListAdapter(folderItemListener)

  override fun obtainLayoutResId(): Int {
    // Layout comes from view binding in onCreateView, so this resource path is not meant to be
    // reached and throws if it is.
    throw IllegalStateException("Use view binding to inflate a view")
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Stores the binding before returning the root, so the setup in onViewCreated finds it.
    return FragmentHomeBinding.inflate(layoutInflater, parent, false).let {
      binding = it
      initializeServices(it.root)

      it.root
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Listeners are registered with this fragment as lifecycle owner, so a result that arrives
    // while it is stopped is delivered once it starts again.
    childFragmentManager.setFragmentResultListener(
      DialogType.SideMenuDialog.key, this
    ) { resultKey, bundle -> handleDialogResult(resultKey, bundle) }

    childFragmentManager.setFragmentResultListener(
      DialogType.CreateRecipeDialog.key, this
    ) { resultKey, bundle -> handleDialogResult(resultKey, bundle) }

    childFragmentManager.setFragmentResultListener(
      DialogType.SelectFolderModificationType.key, this
    ) { resultKey, bundle -> handleDialogResult(resultKey, bundle) }

    // The create screens post on the fragment manager they share with this one; a recipe made
    // there changes the folder counts.
    listOf(DialogType.CreateRecipePhoto, DialogType.CreateRecipeWeb, DialogType.CreateRecipeTyping).forEach {
      // Any of the three create screens posting a result triggers a full folder reload; the bundle
      // content is ignored.
      parentFragmentManager.setFragmentResultListener(it.key, this) { _, _ -> loadData() }
    }
  }

  /**
   * Dispatches a dialog's choice by its result key; a key with no branch is ignored.
   */
  private fun handleDialogResult(resultKey: String, bundle: Bundle) {
    when (resultKey) {
      DialogType.SideMenuDialog.key -> {
        sideMenuDialog.set(null)

        // getInt returns 0 when the key is missing, so an empty bundle selects the first option.
        val optionIndex = bundle.getInt(resultKey)
        // An ordinal past the end of the enum, such as 9 for a four-entry enum, gives null and the
        // result is dropped.
        val option = SideMenuDialogFragment.SideMenuOption.entries.getOrNull(optionIndex) ?: return
        when (option) {
          // Each of the four menu entries maps to a fixed presenter action index, 0 to 3; other
          // entries do nothing.
          SideMenuDialogFragment.SideMenuOption.ShowFavorites -> binding?.root?.apply { presenter.onActionClick(this, 0) }
          SideMenuDialogFragment.SideMenuOption.ShowThisWeek -> binding?.root?.apply { presenter.onActionClick(this, 1) }
          SideMenuDialogFragment.SideMenuOption.ShowAllRecipes -> binding?.root?.apply { presenter.onActionClick(this, 2) }
          SideMenuDialogFragment.SideMenuOption.ShowBookmarks -> binding?.root?.apply { presenter.onActionClick(this, 3) }
          else -> Unit
        }
      }
      DialogType.CreateRecipeDialog.key -> {
        actionDialog.set(null)

        val rawChoice = bundle.getInt(resultKey)
        // An unknown ordinal becomes null and is handled as a no-op, like Cancel.
        val type = ActionDialog.ActionDialogType.entries.getOrNull(rawChoice)

        when (type) {
          ActionDialog.ActionDialogType.PhotoAction -> openRecipeFromPhoto()
          ActionDialog.ActionDialogType.WebAction -> openRecipeFromWeb()
          ActionDialog.ActionDialogType.TypeAction -> openRecipeFromTyping()
          ActionDialog.ActionDialogType.Cancel -> noOp()
          null -> noOp()
        }
      }

      DialogType.SelectFolderModificationType.key -> {
        // The guard is cleared here too, even though showFolderModificationDialog never sets it.
        actionDialog.set(null)

        val rawChoice = bundle.getInt(resultKey)
        val type = FolderModificationDialog.FolderModificationOption.entries.getOrNull(rawChoice)

        when (type) {
          FolderModificationDialog.FolderModificationOption.Create -> createFolder()
          FolderModificationDialog.FolderModificationOption.Edit -> showEditFolder()
          FolderModificationDialog.FolderModificationOption.Cancel -> noOp()
          null -> noOp()
        }
      }
    }
  }

  override fun showSyncReminder() {
    // Every call leaves the dialog open until a button is pressed.
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_reminder)
    dialog.show()

    val syncNowButton = dialog.findViewById<Button>(R.id.buttonSyncNow)
    val laterButton = dialog.findViewById<Button>(R.id.buttonLater)

    // Both buttons dismiss the dialog after their presenter call: one checks login status, the
    // other records the sync time.
    syncNowButton.setOnClickListener { onSyncNowClicked(dialog, it) }
    laterButton.setOnClickListener { onLaterClicked(dialog, it) }
  }

  private fun onSyncNowClicked(dialog: Dialog, view: View) {
    presenter.checkLoginStatus()
    dialog.dismiss()
  }

  private fun onLaterClicked(dialog: Dialog, view: View) {
    presenter.recordSyncTime()
    dialog.dismiss()
  }

  override fun showCreateRecipeDialog(purchasedItems: Int) {
    // While a chooser is tracked, repeated calls show nothing.
    if (actionDialog.get() != null) return

    val actionDialog = ActionDialog.create(
      childFragmentManager, DialogType.CreateRecipeDialog.key, purchasedItems
    )

    this.actionDialog.set(actionDialog)
  }

  override fun openProfile() {
    navigateSafe(Navigation.Companion.showProfile())
  }

  override fun openBookmarks() {
    // With nothing synced, a help dialog replaces the bookmarks screen.
    if (presenter.isNoRecipesSynced()) {
      showBookmarksMissingDialog()
    } else {
      navigateSafe(MainNavDirections.showBookmarksDest())
    }
  }

  override fun openFolderCreation() {
    navigateSafe(Navigation.Companion.showFolderList())
  }

  override fun openFolderHome() {
    navigateSafe(Navigation.Companion.showFolderHome())
  }

  override fun openCategories() {
    navigateSafe(Navigation.Companion.showCategories())
  }

  override fun showDataSize(size: Long) {
  }

  override fun showInviteAcceptedDialog() {
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_accepted_invite)
    dialog.show()

    val okButton = dialog.findViewById<Button>(R.id.buttonOk)
    okButton.setOnClickListener { onOkClicked(dialog, it) }
  }

  override fun hideProgress() {}

  override fun onSyncStateChanged(state: SyncStatus) {
    when (state) {
      SyncStatus.Init -> noOp()
      SyncStatus.Sync -> noOp()
      // Complete and Error both stop the pull-to-refresh animation started in onRefresh; Init and
      // Sync leave it running.
      SyncStatus.Complete -> binding?.refreshLayout?.finishRefresh()
      SyncStatus.Error -> binding?.refreshLayout?.finishRefresh()
    }
  }

  /**
   * Offers cancel or one of two help videos; each choice closes the dialog.
   */
  fun showBookmarksMissingDialog() {
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_bookmarks_doesnt_exist)
    dialog.show()

    val cancelTextView = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvHowUseBookmarks = dialog.findViewById<TextView>(R.id.tvShowHowUseBookmarks)
    val howSaveFromWebTextView = dialog.findViewById<TextView>(R.id.tvShowHowSaveFromWeb)

    cancelTextView.setOnClickListener { onCancelClicked(dialog, it) }
    tvHowUseBookmarks.setOnClickListener { onHowUseBookmarksClicked(dialog, it) }
    howSaveFromWebTextView.setOnClickListener { onHowSaveFromWebClicked(dialog, it) }
  }

  private fun onCancelClicked(dialog: Dialog, view: View) {
    dialog.dismiss()
  }

  private fun onHowUseBookmarksClicked(dialog: Dialog, view: View) {
    openUrl(UC_LINK_HOW_USE_BOOKMARKS)
    dialog.dismiss()
  }

  private fun onHowSaveFromWebClicked(dialog: Dialog, view: View) {
    openUrl(UC_LINK_HOW_SAVE_FROM_WEB)
    dialog.dismiss()
  }

  private fun onOkClicked(dialog: Dialog, view: View) {
    dialog.dismiss()
  }

  override fun getCurrentActivity(): Activity = requireActivity()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    presenter.onActivityResult(requireActivity(), requestCode, resultCode, data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // These read the binding, so they must run after onCreateView has set it.
    initializeViews()
    setupRecyclerView()

    // Called once per view creation, after views and list are ready.
    presenter.promptSyncIfNeeded()
  }

  override fun onResume() {
    super.onResume()

    presenter.checkUserRights()
    presenter.checkSyncReminder()

    // Reloads on every resume, so changes made on other screens show on return.
    loadData()
  }

  override fun onInfoDialogResult(approved: Boolean, tag: String) {
    super.onInfoDialogResult(approved, tag)

    // Only the "MainAccept" tag triggers a fresh rights check, after the base handler has run.
    if (tag == "MainAccept") presenter.checkUserRights()
  }

  override fun onActionDialogResult(action: BaseActionDialogFragment.DialogActionResult, tag: String) {
    super.onActionDialogResult(action, tag)

    // Routes the three outcomes of an action dialog to per-tag handlers by its tag.
    when (action) {
      BaseActionDialogFragment.DialogActionResult.Cancel -> onCancelResult(tag)
      BaseActionDialogFragment.DialogActionResult.Action -> onActionResult(tag)
      BaseActionDialogFragment.DialogActionResult.ActionOrCancel -> onInfoAction(tag)
    }
  }

  override fun onWindowsInsetsChanged(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    // The top value of the selected inset becomes the top margin of insetView. The insets are
    // returned unchanged, so other views still receive them.
    val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

    binding?.insetView?.apply {
      // The cast assumes the parent gives margin params; reassigning layoutParams makes the view
      // lay out again with the new margin.
      val oldParams = layoutParams as ViewGroup.MarginLayoutParams
      oldParams.topMargin = inset.top
      layoutParams = oldParams
    }

    return windowInsets
  }

  override fun onRequestPermissionsResult(
    activity: Activity,
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Names the interface explicitly so its default handling runs for permission results.
    super<PermissionRequestHandler>.onRequestPermissionsResult(
      activity, requestCode, permissions, grantResults
    )
  }

  /**
   * ActionOrCancel outcome: the login tag opens the pantry and "Reminder" records the sync time;
   * other tags are ignored.
   */
  private fun onInfoAction(tag: String) {
    when (tag) {
      ACTION_TAG_LOGIN -> navigateSafe(Navigation.Companion.showPantry())
      "Reminder" -> presenter.recordSyncTime()
      else -> Unit
    }
  }

  /**
   * Every tag, named or not, ends with no action on cancel.
   */
  fun onCancelResult(tag: String) {
    when (tag) {
      ACTION_TAG_LOGIN -> Unit
      "Recipe Rights" -> Unit
      else -> Unit
    }
  }

  /**
   * Action outcome: "Need sync" and "Reminder" both lead to a login-status check; unknown tags are
   * ignored.
   */
  private fun onActionResult(tag: String) {
    when (tag) {
      ACTION_TAG_LOGIN -> navigateSafe(Navigation.Companion.showShoppingList())
      "Recipe Rights" -> navigateSafe(Navigation.Companion.showSettings())
      "Need sync" -> presenter.checkLoginStatus()
      "Reminder" -> presenter.checkLoginStatus()
      else -> Unit
    }
  }

  fun loadData() {
    presenter.refreshView()
  }

  override fun showFolders(folderList: List<Folder>) {
    // Each folder becomes a tile with its id, localized name, counter and icon; the list is
    // mutable so the extra items can be appended.
    val folderItemList = folderList.map { folder ->
      FolderListAdapter.FolderListItem.Folder(
        folder.id,
        folder.getFolderName(requireContext()),
        folder.getCounter(),
        folder.getDrawableFolder()
      )
    }.toMutableList<FolderListAdapter.FolderListItem>()

    // Id -1 marks the add-folder tile; FolderItemListener checks for it and opens the create/edit
    // chooser.
    val addFolder = FolderListAdapter.FolderListItem.Folder(
      -1, getString(R.string.add_folder), 0, R.drawable.ic_plus_add_folder
    )
    folderItemList.add(addFolder)

    // The footer always comes last, so 4 folders yield 6 items: 4 folders, the add tile, the
    // footer.
    folderItemList.add(FolderListAdapter.FolderListItem.Footer.INSTANCE)

    // The scroll runs in the commit callback, after the new list has been applied, so position 0
    // is the new first item.
    adapter.submitList(folderItemList) {
      scrollToTop()
    }
  }

  private fun initializeViews() {
    binding?.apply {
      mainActionButton.setOnClickWithHaptic { onMainButtonClicked() }
      searchImageView.setOnClickWithHaptic { onSearchClicked() }
      menuImageView.setOnClickWithHaptic { onMenuClicked() }
    }
  }

  private fun setupRecyclerView() {
    // Without a binding the grid is not set up at all.
    val binding = this.binding ?: return

    // A phone gets 3 columns, a tablet in landscape 8, and any other tablet 5. On a tablet the
    // three-column footer fills only part of a row.
    val spanCount = if (DeviceUtils.isTablet(requireContext())) {
      if (DeviceUtils.isLandscape(requireActivity())) 8 else 5
    } else 3
    val layoutManager = GridLayoutManager(requireContext(), spanCount)
    layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
      // folder items take one column, the footer three
      override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
        // View type 0 spans one column and type 1 three; on a 3-column phone the footer fills a
        // whole row, and any other view type throws.
        0 -> 1
        1 -> 3
        else -> throw IllegalStateException()
      }
    })

    binding.recyclerView.setLayoutManager(layoutManager)
    binding.recyclerView.setAdapter(adapter)

    binding.refreshLayout.apply {
      setEnableRefresh(true)
      // The refresh header is stamped once with the setup time, not on each refresh.
      binding.refreshHeaderContainer.setLastUpdateTime(Date())
      setOnRefreshListener { layout -> onRefresh(layout) }
    }
  }

  /**
   * Pull-to-refresh starts a login-status check; the spinner keeps turning until
   * onSyncStateChanged reports Complete or Error.
   */
  private fun onRefresh(refreshLayout: RefreshLayout) {
    presenter.checkLoginStatus()
  }

  private fun onMainButtonClicked() {
    presenter.checkRecipeLimit()
  }

  private fun onSearchClicked() {
    showSearch()
  }

  private fun onMenuClicked() {
    showSideMenu()
  }

  private fun showSideMenu() {
    // Ignores taps while a menu is tracked in the guard.
    if (sideMenuDialog.get() != null) return

    // syncCounts is read by position: 0 reminders, 1 members, 2 items, 3 bookmarks; a missing or
    // null entry gives 0, so a two-entry list shows 0 items and 0 bookmarks.
    val sideMenuDialog = SideMenuDialogFragment.create(
      fragmentManager = childFragmentManager,
      resultKey = DialogType.SideMenuDialog.key,
      initialItemCount = presenter.syncCounts.getOrNull(2)?.toInt() ?: 0,
      initialReminders = presenter.syncCounts.getOrNull(0)?.toInt() ?: 0,
      initialMembers = presenter.syncCounts.getOrNull(1)?.toInt() ?: 0,
      initialBookmarks = presenter.syncCounts.getOrNull(3)?.toInt() ?: 0
    )

    this.sideMenuDialog.set(sideMenuDialog)
  }

  private fun scrollToTop() {
    val recyclerView = binding?.recyclerView ?: return
    recyclerView.scrollToPosition(0)
  }

  /**
   * Hands the URL to whichever app handles a view intent.
   */
  fun openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }

  fun createFolder() {
    presenter.checkFolders()
  }

  fun showEditFolder() {
    navigateSafe(Navigation.Companion.showMealPlans())
  }

  fun showSearch() {
    navigateSafe(Navigation.Companion.showSearchView())
  }

  private fun openRecipeFromWeb() {
    val params = RecipeCreateWebFragment.Param(isFromMain = true)
    // Passes the CreateRecipeWeb key so the web screen's result reaches the reload listener set in
    // onCreate.
    navigateSafe(Navigation.Companion.showRecipeCreateWeb(params, DialogType.CreateRecipeWeb.key))
  }

  private fun openRecipeFromPhoto() {
    navigateSafe(Navigation.Companion.showRecipeCreatePhoto(DialogType.CreateRecipePhoto.key, null))
  }

  private fun openRecipeFromTyping() {
    navigateSafe(Navigation.Companion.showRecipeCreateType(DialogType.CreateRecipeTyping.key, null))
  }

  /**
   * Not tracked in actionDialog, so repeated taps can open more than one.
   */
  fun showFolderModificationDialog() {
    FolderModificationDialog.create(childFragmentManager, DialogType.SelectFolderModificationType.key)
  }

  /**
   * Inner so it can navigate through the enclosing fragment.
   */
  inner class FolderItemListener : FolderListAdapter.OnFolderClickListener {
    override fun onFolderClick(viewItem: FolderListAdapter.FolderListItem) {
      when (viewItem) {
        is FolderListAdapter.FolderListItem.Folder ->
          if (viewItem.id == -1) onAddFolderClicked() else {
            val direction = Navigation.Companion.showFolderView(viewItem.id)
            this@HomeFragment.navigateSafe(direction)
          }
        else -> Unit
      }
    }
  }

  private fun onAddFolderClicked() {
    showFolderModificationDialog()
  }
}
