package com.dorrolio.android.dorrolio.feature.base

import unnamed.MvpPresenter
import unnamed.MvpView

/**
 * A screen shown as a tab of the host: the host resets it when its tab is selected again and
 * hands it the back press first.
 */
abstract class BaseFragment<V : MvpView, P : MvpPresenter> : BaseActionDialogHostFragment<V, P>() {

    open fun onReset() {
    }

    // True when the screen handled the back press itself.
    open fun handleBackPressed(): Boolean = false

    open fun onBackPressed(): Boolean = handleBackPressed()
}
