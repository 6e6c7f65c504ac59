/*
 * Provides a base for MVP screen fragments that wires child dialogs, window insets and screen
 * orientation into the fragment lifecycle. onCreate registers result listeners on the child
 * fragment manager under the two DialogKey strings. onDialogResult unpacks each result bundle,
 * passes it to an overridable hook and then dismisses the matching dialog. The many showInfoDialog
 * and showActionDialog overloads funnel into a six-argument and a seven-argument version; the
 * action one does nothing here, so subclasses must override it to display anything. onViewCreated
 * installs an insets listener that turns system bar and keyboard insets into root-view margins
 * before the presenter is attached.
 */
package com.dorrolio.android.dorrolio.feature.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dorrolio.android.R
import unnamed.BaseActivity
import unnamed.MvpFragment
import unnamed.MvpView
import unnamed.MvpPresenter
import unnamed.setPanOnSoftInput

abstract class BaseScreenFragment <V : MvpView, P : MvpPresenter> : MvpFragment<V, P>() {

    var actionDialogFragment: BaseActionDialogFragment? = null
    private var notificationDialogFragment: NotificationDialogFragment? = null
    private var progressDialog: LoadingDialogFragment? = null

    /**
     * Calling this throws, so subclasses that depend on it must override it.
     */
    override fun obtainLayoutResId(): Int {
        throw IllegalStateException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPanOnSoftInput()

        // The listener uses this fragment as its lifecycle owner, and the dialogs must set their
        // results under these same keys.
        childFragmentManager.setFragmentResultListener(DialogKey.Notification.key, this) { key, bundle ->
            onDialogResult(key, bundle)
        }

        childFragmentManager.setFragmentResultListener(DialogKey.Action.key, this) { key, bundle ->
            onDialogResult(key, bundle)
        }
    }

    // Routes the results delivered by the child notification and action dialogs.
    private fun onDialogResult(requestKey: String, bundle: Bundle) {
        if (requestKey == DialogKey.Notification.key) {
            // A missing user-action flag defaults to true and a missing source to an empty string.
            // The dismissal comes after the hook, so the hook still sees
            // notificationDialogFragment set.
            val userAction = bundle.getBoolean("notification.dialog.user.action.result.key", true)
            val source = bundle.getString("notification.dialog.source.key", "")!!
            onInfoDialogResult(userAction, source)
            dismissInfoDialog()
            return
        }
        if (requestKey == DialogKey.Action.key) {
            val result = bundle.getInt("action.dialog.result.key")
            val source = bundle.getString("action.dialog.source.key") ?: ""
            // The int is an ordinal into DialogActionResult. getInt returns 0 when the key is
            // absent, which maps to the first entry. An out-of-range value gives null, so neither
            // the hook nor the dismissal runs.
            BaseActionDialogFragment.DialogActionResult.entries.getOrNull(result)?.let {
                onActionDialogResult(it, source)
                dismissActionDialog()
            }
        }
    }

    override fun onResume() {

        // Runs before super.onResume, so the orientation is requested before the rest of resume
        // handling.
        initializeScreenOrientation()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached last, after services and the insets listener are in place.
        initializeServices(view)
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets(view)
        presenter.attach(getMVPView())
    }

    override fun getCurrentActivity(): Activity = requireActivity()

    override fun showProgressDialog() {
        // Only the most recent dialog is kept for dismissProgressDialog.
        progressDialog = LoadingDialogFragment.show(childFragmentManager)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun showInfoDialog(message: String, buttonText: String, tag: String, progress: Int) {
        // The progress variant shows the progress value and forces success to false.
        showInfoDialog(message, buttonText, tag, true, progress, false)
    }

    override fun showInfoDialog(message: String, buttonText: String, tag: String, success: Boolean) {
        showInfoDialog(message, buttonText, tag, false, 0, success)
    }

    override fun showRightsErrorDialog() {
        showActionDialog(
            true,
            getString(R.string.error),
            getString(R.string.sync_right_missing),
            null,
            null,
            getString(R.string.ok),
            "error"
        )
    }

    override fun showActionDialog(throwable: Throwable) {
        // A throwable whose message is null shows nothing.
        throwable.message?.let { showActionDialog(it) }
    }

    override fun showActionDialog(message: String) {
        showActionDialog(true, getString(R.string.error), message, null, null, getString(R.string.ok), "error")
    }

    override fun showActionDialog(flag: Boolean, title: String, message: String, second: String?, action: String, tag: String) {
        // The Boolean is passed through as canCancel, and no negative button text is given.
        showActionDialog(flag, title, message, null, second, action, tag)
    }

    override fun showActionDialog(title: String, message: String, second: String?, action: String, tag: String) {
        showActionDialog(true, title, message, null, second, action, tag)
    }

    override fun showInfoDialog(message: String, buttonText: String, tag: String) {
        showInfoDialog(message, buttonText, tag, false, 0, false)
    }

    override fun showActionDialog(
        canCancel: Boolean,
        title: String,
        message: String,
        no: String?,
        yes: String?,
        action: String,
        tag: String
    ) {
        // No dialog is shown by default.
    }

    open fun dismissActionDialog() {
        // Clearing the field after dismissing makes a later call a no-op.
        actionDialogFragment?.dismiss()
        actionDialogFragment = null
    }

    open fun onActionDialogResult(action: BaseActionDialogFragment.DialogActionResult, source: String) {

    }

    open fun showInfoDialog(
        message: String,
        buttonText: String,
        tag: String,
        showProgress: Boolean,
        progress: Int,
        isSuccess: Boolean
    ) {
        val param = NotificationDialogFragment.Param(message, buttonText, showProgress, progress, isSuccess, tag)
        notificationDialogFragment = NotificationDialogFragment.show(
            childFragmentManager,
            DialogKey.Notification.key,
            param
        )
    }

    open fun onInfoDialogResult(userActionResult: Boolean, source: String) {

    }

    override fun dismissInfoDialog() {
        // If dismiss throws, the exception is only printed and the reference stays set, because
        // the assignment after it is skipped.
        try {
            notificationDialogFragment?.dismiss()
            notificationDialogFragment = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun initializeScreenOrientation() {
        // Tablets rotate with the sensor while landscape mode is on; otherwise the screen is locked to portrait.
        (requireActivity() as? BaseActivity)?.setLandscapeMode()
    }

    fun setupWindowInsets(view: View) {
        // Returning the insets unconsumed from the hook lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> onWindowsInsetsChanged(insets) }
    }

    open fun onWindowsInsetsChanged(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        view?.let { rootView ->
            val p = rootView.layoutParams as ViewGroup.MarginLayoutParams
            p.topMargin = systemInsets.top
            // The bottom margin adds the navigation bar and keyboard heights. For example, a 48 px
            // bar plus an 800 px keyboard gives 848, and with the keyboard hidden it is just 48.
            p.bottomMargin = navigationInsets.bottom + imeInsets.bottom
            rootView.layoutParams = p
        }
        // This fires on every insets dispatch, not only when visibility flips, so the hook can
        // receive the same value repeatedly.
        onImeVisibilityChanged(imeInsets.bottom > 0)
        return windowInsets
    }

    open fun onImeVisibilityChanged(isVisible: Boolean) {

    }

    /**
     * These keys are shared by the result listeners, the show call and onDialogResult. The two
     * strings must stay distinct so that each result reaches the right branch.
     */
    sealed class DialogKey(val key: String) {
        data object Action: DialogKey("BaseActionDialog")
        data object Notification: DialogKey("BaseNotificationDialog")
    }
}
