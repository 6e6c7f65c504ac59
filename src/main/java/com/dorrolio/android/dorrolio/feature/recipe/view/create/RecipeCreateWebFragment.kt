/*
 * Hosts an in-app web browser where the user picks a page and makes a recipe from it, either
 * automatically from the page's HTML or from captures of the web view. The toolbar URL field, the
 * WebView client and the two bottom bars pass URLs and navigation steps to the presenter's history
 * through updateHistory. The presenter calls back into updateNavigation, loadBookmarkUrl and the
 * other view methods to move the page. Saving opens a child dialog whose choice returns through
 * handleDialogResult, and showRecipe opens a folder dialog whose result saves the recipe with the
 * chosen folders. Arguments must carry "requestKey" and "params" before the view is created.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Media
import com.dorrolio.android.dorrolio.data.Recipe
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectViewItemsAdapter
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import unnamed.ActionDialogListener
import unnamed.CreateRecipeContract
import unnamed.EditTextUtils
import unnamed.PageSourceProcessor
import unnamed.RecipeCreateView
import unnamed.RecipeCreateWebBinding
import unnamed.copyFontToFiles
import unnamed.getCoverImageUrl
import unnamed.noOp
import unnamed.FolderUtils
import unnamed.navigateSafe
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import unnamed.onImeAction

/**
 * Serves as the presenter's RecipeCreateView and as an ActionDialogListener, so onMediaSelected
 * receives chosen media and a folder id and forwards them to the photo-create screen.
 */
class RecipeCreateWebFragment : BaseActionDialogHostFragment<RecipeCreateView, CreateRecipeContract>(), RecipeCreateView, ActionDialogListener {

    /**
     * Set in onCreateView; reading it before then, for example from a presenter callback, throws.
     */
    private lateinit var binding: RecipeCreateWebBinding

    /**
     * Read from the arguments in initializeContent and used as both the result key and the bundle
     * key in returnResult.
     */
    private lateinit var requestKey: String

    /**
     * Set by showRecipe and read back when the folder dialog returns; while it is null, a folder
     * selection result is ignored.
     */
    private var recipe: Recipe? = null

    /**
     * Paired with recipe: both must be set for a folder selection to be saved.
     */
    private var folderList: List<Folder>? = null

    /**
     * Last URL this screen treated as current; it starts empty, is updated by the URL field,
     * openUrl and loadBookmarkUrl, and is what getCurrentUrl, bookmark saving and automatic
     * creation use.
     */
    private var currentUrl: String = ""

    // The braces end the declaration: without them the next line's "sealed" is read as the
    // companion's name and Mode becomes a final class.
    companion object {}

    /**
     * Each key names the child fragment-result channel for one dialog; onCreate listens on both,
     * and handleDialogResult tells them apart by key.
     */
    sealed class Mode(val key: String) {
        data object CreateRecipeMode : Mode("WebCreateRecipeMode")
        data object SelectFolder : Mode("WebCreateSelectFolder")
    }

    /**
     * Navigation argument read in initializeContent; with all defaults it targets the default
     * folder, with edit mode off and the main-screen flag on.
     */
    @Parcelize
    data class Param(
        val folderId: Int = FolderUtils.getDefaultFolderId(),
        val isFromBookmark: Boolean = false,
        val isFromMain: Boolean = true,
        val bookmarkUrl: String = ""
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadPendingRecipe()

        copyFontToFiles()

        // The listeners are bound to this fragment's lifecycle, so results delivered while it is
        // stopped wait until it is started again.
        childFragmentManager.setFragmentResultListener(Mode.CreateRecipeMode.key, this) { key, bundle ->
            handleDialogResult(key, bundle)
        }

        childFragmentManager.setFragmentResultListener(Mode.SelectFolder.key, this) { key, bundle ->
            handleDialogResult(key, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeCreateWebBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's first setUrlText runs before its TextWatcher is attached, so that setText
        // does not go through onTextChanged; initializeContent runs last so the presenter's state
        // update meets fully wired views.
        initializeToolbar()
        initializeViews()
        setupWebView()
        setupDefaultNav()
        setupCameraNav()

        initializeContent()
    }

    private fun initializeContent() {
        // Missing arguments are not tolerated: both lookups throw IllegalStateException instead of
        // falling back to defaults.
        val requestKey = this.arguments?.getString("requestKey") ?: throw IllegalStateException()

        this.requestKey = requestKey

        val param = arguments?.let {
            // From API 33 the class-checked getParcelable overload is used; older versions use the
            // untyped one.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("params", Param::class.java)
            else it.getParcelable<Param>("params")
        } ?: throw IllegalStateException()

        // Every flag is set on the presenter before onUpdateViewState runs: isFromBookmark becomes
        // edit mode, isFromMain offline mode, and bookmarkUrl the collection id.
        presenter.setFolderId(param.folderId)
        presenter.setEditMode(param.isFromBookmark)
        presenter.setOfflineMode(param.isFromMain)
        presenter.setCollectionId(param.bookmarkUrl)
        presenter.onUpdateViewState()
    }

    private fun handleDialogResult(topic: String, bundle: Bundle) {
        if (topic == Mode.CreateRecipeMode.key) {
            // The dialog sends the chosen action's ordinal under its own key; an ordinal outside
            // the entries becomes null and is ignored like Cancel.
            when (ProgressDialogFragment.Action.entries.getOrNull(bundle.getInt(topic))) {
                ProgressDialogFragment.Action.Auto -> presenter.createWebRecipe(this.currentUrl)
                ProgressDialogFragment.Action.Screenshot -> showCameraNav()
                ProgressDialogFragment.Action.Cancel, null -> noOp()
            }
        } else if (topic == Mode.SelectFolder.key) {
            // The bookmark flag takes precedence over any folder selection in the same bundle.
            if (bundle.getBoolean(FolderSelectDialogFragment.SAVE_AS_BOOKMARK)) {
                presenter.saveBookmark(currentUrl)
                return
            }
            // Both values come from showRecipe; a result that arrives without them is dropped
            // silently.
            val recipe = this.recipe ?: return
            val folderList = this.folderList ?: return
            val selectedFolderIds = bundle.getParcelableArrayList<FolderSelectViewItemsAdapter.ViewItem>(topic)
                ?.map { it.id }
                ?: return

            // Keeps folderList's order and drops selected ids with no matching folder; for
            // example, folders 1, 2, 3 with selection [3, 1] give folders 1 and 3.
            val selectedFolders = folderList.filter { selectedFolderIds.contains(it.id) }

            recipe.folderList = selectedFolders

            presenter.saveRecipe(recipe)
        }
    }

    private fun initializeViews() {
    }

    private fun initializeToolbar() {
        val binding = this.binding

        binding.backImageView.setOnClickWithHaptic {
            presenter.goBack()
        }

        binding.actionImageView.setOnClickWithHaptic {
            handleUrl(null)
        }

        // setUrlText may call handleUrl with the field's previous text before it replaces that
        // text.
        setUrlText(binding.urlEditText, defaultUrl())

        binding.urlEditText.clearFocus()

        // The search key normalizes the typed text through the presenter, stores it as currentUrl
        // and records it via handleUrl.
        binding.urlEditText.onImeAction(EditorInfo.IME_ACTION_SEARCH) {
            currentUrl = presenter.normalizeUrl(binding.urlEditText.text.toString())!!
            handleUrl(currentUrl)
        }

        binding.urlEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every text change, including programmatic setText from setUrlText, so each
            // change normalizes and records the text and hides the keyboard and cursor.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                EditTextUtils.hideKeyboard(binding.urlEditText)
                currentUrl = presenter.normalizeUrl(binding.urlEditText.text.toString())!!
                handleUrl(currentUrl)
                binding.urlEditText.setCursorVisible(false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Focusing the field selects its whole URL, so typing replaces it.
        binding.urlEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                selectTextLater(binding.urlEditText)
            }
        }
    }

    /**
     * Posting defers the selection until the field has handled the focus change and has a layout,
     * which selectAllText reads.
     */
    private fun selectTextLater(activeField: EditText) {
        activeField.post {
            selectAllText(activeField)
        }
    }

    /**
     * Example: for a 40-character URL the selection covers 0 to 40, and the view scrolls to the
     * top of the line holding offset 40.
     */
    private fun selectAllText(activeField: EditText) {
        activeField.setSelection(0, activeField.text.toString().length)
        val line = activeField.layout.getLineForOffset(
            activeField.text.toString().length
        )
        activeField.scrollTo(0, activeField.layout.getLineTop(line))
    }

    private fun setupWebView() {
        val settings = binding.webView.settings

        // JavaScript must be enabled for requestPageSource's evaluateJavascript to return the page
        // body.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                updateProgress(newProgress)
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Links are always handled here: http(s) ones go through openUrl so they are tracked
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Returning true means the WebView never loads a link by itself; a link that does
                // not start with "http", such as "mailto:x", is swallowed with no navigation.
                if (url.startsWith("http")) {
                    openUrl(view, url)
                }

                return true
            }
        }
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * The bar is shown on every update and hidden only at 100, so a page that stops short leaves
     * it visible.
     */
    private fun updateProgress(newProgress: Int) {
        binding.progressBar.progress = newProgress
        binding.progressBar.visibility = View.VISIBLE
        if (newProgress == 100)
            binding.progressBar.visibility = View.INVISIBLE
    }

    private fun defaultUrl(): String {
        // The path is appended directly, so the resource value must end with a slash for the URL
        // to be well formed.
        return getString(R.string.server_base_url) + "static/html/web.extract.sites.2022.html"
    }

    override fun loadBookmarkUrl() {
        val binding = this.binding

        // In edit mode the collection id, set from Param.bookmarkUrl, is used as the page URL;
        // otherwise the start page is shown and handleUrl(null) loads it.
        if (presenter.isEditMode()) {
            currentUrl = presenter.getCollectionId()
            setUrlText(binding.urlEditText, currentUrl)
            handleUrl(currentUrl)
        } else {
            setUrlText(binding.urlEditText, defaultUrl())
            handleUrl(null)
        }
    }

    /**
     * Does nothing when the text already matches. Otherwise the field's previous text goes to
     * handleUrl before setText, and once the TextWatcher is attached, that setText also fires
     * onTextChanged for the new text.
     */
    private fun setUrlText(activeField: EditText, url: String) {
        val currentUrl = activeField.text.toString()
        if (currentUrl != url) {
            handleUrl(currentUrl)
            activeField.setText(url)
        }
    }

    private fun openUrl(view: WebView, url: String?) {
        // A null url skips loading and only reports code 3 to the history.
        url?.let {
            setUrlText(binding.urlEditText, it)
            view.loadUrl(it)
            if (presenter.getHistory().size == 0) {
                presenter.updateHistory(1, it)
            } else if (currentUrl
                    .isBlank().not()
            ) {
                val secureCurrentUrl =
                    currentUrl.replace(
                        "http",
                        "https"
                    )
                if (url != currentUrl && url != secureCurrentUrl) {
                    presenter.updateHistory(1, it)
                }
            } else {
                presenter.updateHistory(1, it)
            }
            currentUrl = it
        } ?: presenter.updateHistory(3, null)
    }

    override fun hideMessage() {
        binding.messageTextView.visibility = View.GONE
    }

    override fun showMessage() {
        binding.messageTextView.visibility = View.VISIBLE
    }

    override fun onCameraRequested() {
        showCameraNav()
    }

    /**
     * evaluateJavascript delivers the script result on the main thread as a JSON-encoded string;
     * processing runs in lifecycleScope, so it is cancelled if the fragment is destroyed first.
     */
    override fun requestPageSource(url: String) {
        binding.webView.evaluateJavascript("(function() { return document.body.outerHTML; })();") { value ->
            lifecycleScope.launch {
                presenter.createWebRecipeFromHtml(url, PageSourceProcessor.process(value!!))
            }
        }
    }

    /**
     * This bar starts visible, setupCameraNav hides the camera bar, and showCameraNav swaps the
     * two.
     */
    private fun setupDefaultNav() {
        binding.defaultNavContainer.visibility = View.VISIBLE

        binding.defaultBackImageView.setOnClickWithHaptic {
            binding.webView.goBack()
            // Each arrow reports a code-2 step to the presenter's history in addition to the
            // WebView's own back or forward move.
            presenter.updateHistory(2, "GO_FORWARD")
        }

        binding.defaultForwardImageView.setOnClickWithHaptic {
            binding.webView.goForward()
            presenter.updateHistory(2, "GO_BACK")
        }

        binding.reloadImageView.setOnClickWithHaptic {
            binding.webView.reload()
        }

        // Save opens the mode dialog, whose answer arrives through handleDialogResult on the
        // CreateRecipeMode key.
        binding.saveTextView.setOnClickWithHaptic {
            showCreateRecipeModeDialog()
        }
    }

    private fun setupCameraNav() {
        binding.cameraNavContainer.visibility = View.GONE

        binding.cameraBackImageView.setOnClickWithHaptic {
            binding.webView.goBack()
            presenter.updateHistory(2, "GO_FORWARD")
        }

        binding.cameraForwardImageView.setOnClickWithHaptic {
            binding.webView.goForward()
            presenter.updateHistory(2, "GO_BACK")
        }

        binding.captureImageView.setOnClickWithHaptic {
            presenter.addPhoto(binding.webView)
        }

        binding.doneTextView.setOnClickWithHaptic {
            presenter.completePhotoCapture()
        }
    }

    /**
     * No method here switches back to the default bar.
     */
    private fun showCameraNav() {
        binding.defaultNavContainer.visibility = View.GONE
        binding.cameraNavContainer.visibility = View.VISIBLE
        binding.screenshotSpaceView.visibility = View.VISIBLE
    }

    /**
     * Index i shows entry i-1, and 0 means the start page. With three entries, index 0 loads the
     * start page with back disabled, 2 loads the second entry with both arrows enabled, and 3
     * loads the third with forward disabled. A negative index or one beyond size matches no branch
     * and changes nothing.
     */
    override fun updateNavigation(navigationCash: MutableList<String>, index: Int) {
        val binding = this.binding

        // Enabled arrows are tinted with the theme's toolbar-title color, falling back to 0 when
        // the attribute is missing; the typed array is recycled right after reading.
        val attrs = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.colorToolbarTitle))
        val originalColor = attrs.getColor(0, 0)
        attrs.recycle()

        when {
            navigationCash.size == 0 -> {
                setUrlText(binding.urlEditText, defaultUrl())
                loadUrl(defaultUrl())
                binding.defaultBackImageView.isClickable = false
                binding.defaultForwardImageView.isClickable = false
                binding.defaultBackImageView.setColorFilter(resources.getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN)
                binding.defaultForwardImageView.setColorFilter(resources.getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN)
            }
            index < navigationCash.size && index == 0 -> {
                setUrlText(binding.urlEditText, defaultUrl())
                loadUrl(defaultUrl())
                binding.defaultBackImageView.setColorFilter(resources.getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN)
                binding.defaultForwardImageView.setColorFilter(originalColor, PorterDuff.Mode.SRC_IN)
                binding.defaultBackImageView.isClickable = false
                binding.defaultForwardImageView.isClickable = true
            }
            index < navigationCash.size && index > 0 -> {
                setUrlText(binding.urlEditText, navigationCash[index - 1])
                loadUrl(navigationCash[index - 1])
                binding.defaultBackImageView.setColorFilter(originalColor, PorterDuff.Mode.SRC_IN)
                binding.defaultForwardImageView.setColorFilter(originalColor, PorterDuff.Mode.SRC_IN)
                binding.defaultBackImageView.isClickable = true
                binding.defaultForwardImageView.isClickable = true
            }
            index == navigationCash.size && index > 0 -> {
                setUrlText(binding.urlEditText, navigationCash[index - 1])
                loadUrl(navigationCash[index - 1])
                binding.defaultBackImageView.setColorFilter(originalColor, PorterDuff.Mode.SRC_IN)
                binding.defaultForwardImageView.setColorFilter(resources.getColor(R.color.colorDisabled), PorterDuff.Mode.SRC_IN)
                binding.defaultBackImageView.isClickable = true
                binding.defaultForwardImageView.isClickable = false
            }
        }
    }

    /**
     * A non-null URL is only reported to the history with code 1 and is not loaded here. Null
     * loads the start page and reports code 3. Any exception is printed and swallowed, so callers
     * continue.
     */
    private fun handleUrl(url: String?) {
        try {
            url?.let {
                presenter.updateHistory(1, it)
            } ?: run {
                loadUrl(defaultUrl())
                presenter.updateHistory(3, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty until some URL has been set.
     */
    override fun getCurrentUrl(): String {
        return currentUrl
    }

    private fun showCreateRecipeModeDialog() {
        ProgressDialogFragment.show(childFragmentManager, Mode.CreateRecipeMode.key)
    }

    /**
     * Sends -1 under requestKey, used as both the result key and the bundle key, and then leaves
     * this screen.
     */
    override fun returnResult() {
        setFragmentResult(requestKey, bundleOf(requestKey to -1))
        popBack()
    }

    /**
     * Example: size 3 shows "(3)", while size 0 hides the label but still sets its text to "(0)".
     */
    override fun updateCounter(size: Int) {
        binding.counterTextView.visibility = if (size > 0)
            View.VISIBLE
        else
            View.GONE
        binding.counterTextView.text = "($size)"
    }

    /**
     * Stores both arguments for handleDialogResult before the dialog opens, because the selection
     * comes back later through the SelectFolder listener; every folder is offered unselected.
     */
    override fun showRecipe(
        recipe: Recipe,
        folderList: List<Folder>
    ) {
        this.recipe = recipe
        this.folderList = folderList

        val key = Mode.SelectFolder.key

        FolderSelectDialogFragment.show(
            childFragmentManager,
            key,
            recipe.name,
            recipe.getCoverImageUrl(),
            folderList.map { it.toViewItem() },
            false
        )
    }

    /**
     * Folder names need a Context, so this must run while the fragment is attached.
     */
    private fun Folder.toViewItem(): FolderSelectViewItemsAdapter.ViewItem {
        return FolderSelectViewItemsAdapter.ViewItem(id, getFolderName(requireContext()), false, drawableFolder)
    }

    /**
     * Always consumes the back press and leaves the decision to presenter.goBack.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    /**
     * Uses the field's text as the web URL, not currentUrl. The given folderId is passed only when
     * both edit mode and offline mode are off; otherwise Param's own default folder applies.
     */
    override fun onMediaSelected(medias: ArrayList<Media>, folderId: Int) {
        val webUrl = binding.urlEditText.text.toString()
        val params = if (!presenter.isEditMode() && !presenter.isOfflineMode()) {
            RecipeCreatePhotoFragment.Param(
                medias = medias,
                folderId = folderId,
                webUrl = webUrl
            )
        } else {
            RecipeCreatePhotoFragment.Param(
                medias = medias,
                webUrl = webUrl
            )
        }
        val navDirections = RecipeCreatePhotoNavigation.companion.createPhotoResult("", params)
        // Pops this screen first, then navigates from the resulting destination.
        popBack()
        navigateSafe(navDirections)
    }

    /**
     * popIfCurrent is given this screen's destination id.
     */
    override fun popBack() {
        popIfCurrent(R.id.createRecipeWebDest)
    }
}
