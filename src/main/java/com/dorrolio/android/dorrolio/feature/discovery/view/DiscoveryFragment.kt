/*
 * Runs an in-app browser screen as a passive view: toolbar taps and link clicks go to the
 * presenter, and the presenter calls back through loadUrl, goBack, goForward and the enabled or
 * visibility setters. Links tapped in the page never navigate the WebView directly, so pages load
 * only when the presenter calls loadUrl. When the presenter asks for evaluateHtml, the page body
 * is read with JavaScript, processed by PageSourceProcessor in a coroutine, and sent back to the
 * presenter. showRecipe keeps the recipe and folders and opens the folder dialog on the child
 * fragment manager. The result listener registered in onCreate then either saves a bookmark or
 * updates the recipe's folders.
 */
package com.dorrolio.android.dorrolio.feature.discovery.view

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Recipe
import com.dorrolio.android.dorrolio.feature.base.BaseFragment
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectDialogFragment
import com.dorrolio.android.dorrolio.feature.folder.view.FolderSelectViewItemsAdapter.ViewItem
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity
import kotlinx.coroutines.launch
import unnamed.ActionDialogListener
import unnamed.DiscoveryPresenter
import unnamed.DiscoveryView
import unnamed.FragmentDiscoveryBinding
import androidx.core.view.WindowInsetsCompat
import unnamed.PageSourceProcessor
import androidx.core.view.ViewCompat
import unnamed.ViewMode
import unnamed.copyFontToFiles
import unnamed.getCoverImageUrl
import androidx.core.content.ContextCompat
import unnamed.setOnClickWithHaptic
import unnamed.popIfCurrent

class DiscoveryFragment : BaseFragment<DiscoveryView, DiscoveryPresenter>(),
    DiscoveryView, ActionDialogListener {

    /**
     * Assigned in onCreateView and read by the toolbar handlers, both web clients and every view
     * callback, so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentDiscoveryBinding

    /**
     * Set by showRecipe and read only in handleDialogResult, which ignores folder results while
     * this or folderList is null; neither is ever cleared afterwards.
     */
    private var recipe: Recipe? = null
    private var folderList: List<Folder>? = null

    /**
     * The key string is the fragment result request key; toString only shortens how the object
     * prints.
     */
    private sealed class ScreenKey(val key: String) {
        data object SelectFolder : ScreenKey("DiscoverySelectFolder") {
            override fun toString(): String = "SelectFolder"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as owner, so it outlives view recreation; the
        // dialog must be shown on childFragmentManager with this same key for its result to arrive
        // here.
        childFragmentManager.setFragmentResultListener(ScreenKey.SelectFolder.key, this) { requestKey, bundle ->
            handleDialogResult(requestKey, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDiscoveryBinding.inflate(layoutInflater, container, false)
        copyFontToFiles()

        // Assumes the host is MainHostActivity, because the cast fails for any other activity.
        ViewCompat.setOnApplyWindowInsetsListener(binding.webView) { v, insets ->
            val inset = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The host navigation is shown only while these insets are hidden
            (activity as MainHostActivity).setNavigationVisible(inset.not())
            // The insets are returned unchanged, so this listener does not consume them.
            insets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        setupWebView()
        initializeContent()
    }

    /**
     * Back to the start: the discovery mode's home page, with a fresh history.
     */
    override fun onReset() {
        presenter.switchToDiscovery()
    }

    /**
     * Pushes the toolbar below the status bar, so a top system-bar inset of 24 px gives a 24 px
     * top margin.
     */
    override fun onWindowsInsetsChanged(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.toolbar.updateLayoutParams<MarginLayoutParams> {
            topMargin = insets.top
        }
        return windowInsets
    }

    /**
     * The bookmark flag is checked first and wins over any folder selection. Otherwise the
     * selected ids are matched against folderList, keeping folderList order: folders 1, 2, 3 with
     * selection [3, 1] become [1, 3]. An empty selection stores an empty folder list. A missing
     * list in the bundle returns without any update.
     */
    private fun handleDialogResult(requestKey: String, bundle: Bundle) {
        if (requestKey == ScreenKey.SelectFolder.key && bundle.getBoolean(FolderSelectDialogFragment.SAVE_AS_BOOKMARK)) {
            // The URL is whatever the WebView currently shows and is null before any page has
            // loaded.
            presenter.saveBookmark(binding.webView.url)
            return
        }
        if (requestKey == ScreenKey.SelectFolder.key && recipe != null && folderList != null) {
            val selectedFolderList = bundle.getParcelableArrayList<ViewItem>(requestKey)
                ?.map { it.id }
                ?.let { selectedFolderIds ->
                    folderList?.filter { it.id in selectedFolderIds }
                } ?: return
            // The stored recipe is changed in place before being handed to the presenter.
            recipe?.folderList = selectedFolderList

            recipe?.let {
                presenter.updateRecipe(it)
            }
        }
    }

    private fun initializeContent() {
        presenter.onUpdateViewState()
    }

    private fun initializeToolbar() {
        binding.backImageView.setOnClickWithHaptic {
            presenter.goBack()
        }
        binding.homeImageView.setOnClickWithHaptic {
            presenter.goHome()
        }
        binding.forwardImageView.setOnClickWithHaptic {
            presenter.goForward()
        }
        binding.discoveryViewModeImageView.setOnClickWithHaptic {
            presenter.switchToDiscovery()
        }
        binding.searchViewModeImageView.setOnClickWithHaptic {
            presenter.switchToSearch()
        }
        binding.saveTextView.setOnClickWithHaptic {
            presenter.save()
        }
    }

    /**
     * JavaScript must stay on for evaluateHtml to read the page.
     */
    private fun setupWebView() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // This is a static WebView switch, so it applies to every WebView in the process and
            // not only this one.
            WebView.setWebContentsDebuggingEnabled(false)

            webViewClient = PageViewClient()
            webChromeClient = ProgressChromeClient()
        }
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun goBack() {
        binding.webView.goBack()
    }

    override fun goForward() {
        binding.webView.goForward()
    }

    /**
     * Always consumes back; the presenter then chooses between goBack on the WebView and popBack.
     */
    override fun handleBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * WebView hands the script result back JSON-encoded, as a quoted string or "null", and it is
     * passed to parseHtml unchanged.
     */
    override fun evaluateHtml(url: String) {
        binding.webView.evaluateJavascript("(function() { return document.body.outerHTML; })();") { html ->
            parseHtml(url, html)
        }
    }

    /**
     * Back on the first page leaves the tab, as the host's back does.
     */
    override fun popBack() {
        log("popBack")
        popIfCurrent(R.id.discoveryDest)
    }

    override fun backEnabledChanged(isEnabled: Boolean) {
        setBackEnabled(isEnabled)
    }

    override fun saveColorChanged(isAttention: Boolean) {
        setSaveTextColor(isAttention)
    }

    override fun forwardEnabledChanged(isEnabled: Boolean) {
        setForwardEnabled(isEnabled)
    }

    override fun homeEnabledChanged(isEnabled: Boolean) {
        setHomeEnabled(isEnabled)
    }

    override fun viewModeChanged(viewMode: ViewMode, isAvailable: Boolean) {
        showViewMode(viewMode, isAvailable)
    }

    override fun setViewModesEnabled(isEnabled: Boolean) {
        binding.searchViewModeImageView.isEnabled = isEnabled
        binding.discoveryViewModeImageView.isEnabled = isEnabled
    }

    /**
     * Only the button that switches to the other mode can show, and only when isAvailable is true.
     * Discovery with isAvailable false hides both buttons.
     */
    private fun showViewMode(viewMode: ViewMode, isAvailable: Boolean) {
        when (viewMode) {
            ViewMode.Discovery -> {
                binding.searchViewModeImageView.isVisible = isAvailable
                binding.discoveryViewModeImageView.isVisible = false
            }

            ViewMode.Search -> {
                binding.searchViewModeImageView.isVisible = false
                binding.discoveryViewModeImageView.isVisible = isAvailable
            }
        }
    }

    private fun setBackEnabled(isEnabled: Boolean) {
        binding.backImageView.isEnabled = isEnabled
    }

    private fun setForwardEnabled(isEnabled: Boolean) {
        binding.forwardImageView.isEnabled = isEnabled
    }

    private fun setHomeEnabled(isEnabled: Boolean) {
        binding.homeImageView.isEnabled = isEnabled
    }

    private fun setSaveTextColor(isAttention: Boolean) {
        // Attention uses the app colour; otherwise the platform's darker gray is used.
        val colorResId = if (isAttention) {
            R.color.color_9
        } else {
            android.R.color.darker_gray
        }
        val color = ContextCompat.getColor(requireContext(), colorResId)
        binding.saveTextView.setTextColor(color)
    }

    private inner class PageViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            log("onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            log("onPageFinished: $url")
            // The progress bar is hidden here and not in onProgressChanged, so a page reaching 100
            // keeps the bar visible until it finishes.
            presenter.onPageLoaded()
            binding.progressBar.isVisible = false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // A null request yields the text "null", which fails the http check below.
            val url = request?.url.toString()
            // Both http and https pass this prefix check; other schemes such as mailto are logged
            // nowhere and dropped.
            if (url.startsWith("http")) {
                log("shouldOverrideUrlLoading: $url")
                presenter.onUrlClicked(url)
            }
            // Returning true cancels the WebView's own navigation for every link, so the presenter
            // alone decides whether a clicked URL is loaded.
            return true
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            log("onProgressChanged: $newProgress")
            binding.progressBar.progress = newProgress
            // Progress 30 shows the bar at 30; values of 100 never show it, only update its
            // progress.
            if (newProgress < 100 && !binding.progressBar.isVisible) {
                binding.progressBar.isVisible = true
            }
        }
    }

    private fun parseHtml(url: String?, html: String?) {
        // lifecycleScope cancels this work when the fragment is destroyed, so a late result never
        // reaches the presenter.
        lifecycleScope.launch {
            // A null script result throws here.
            val parsedHtml = PageSourceProcessor.process(html!!)
            presenter.sendHtml(url, parsedHtml)
        }
    }

    /**
     * Keeps both values so handleDialogResult can map the chosen ids back to Folder objects later.
     */
    override fun showRecipe(recipe: Recipe, folderList: List<Folder>) {
        this.recipe = recipe
        this.folderList = folderList
        // A Java method takes no named arguments, so they go by position: fragment manager,
        // request key, recipe name, recipe image URL, folders, and whether the list is editable.
        FolderSelectDialogFragment.show(
            childFragmentManager,
            ScreenKey.SelectFolder.key,
            recipe.name,
            recipe.getCoverImageUrl(),
            folderList.map { folder ->
                folder.toFolderViewItem()
            },
            false,
        )
    }

    /**
     * The item carries the folder id, which handleDialogResult uses to find the Folder again;
     * requireContext needs the fragment to be attached.
     */
    private fun Folder.toFolderViewItem(): ViewItem = ViewItem(
        id,
        getFolderName(requireContext()),
        false,
        drawableFolder,
    )

    private fun log(message: String) {
        // Every message uses the fixed tag DiscoveryFragment at debug level.
        Log.d("DiscoveryFragment", message)
    }

    companion object
}
