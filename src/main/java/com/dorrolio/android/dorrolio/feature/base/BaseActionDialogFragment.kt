package com.dorrolio.android.dorrolio.feature.base

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Base of the row and column action dialogs: the button the user chose and the param the dialog
 * shows. The chosen button is posted as the ordinal of DialogActionResult.
 */
abstract class BaseActionDialogFragment : DialogFragment() {

    var actionResult: DialogActionResult = DialogActionResult.Cancel

    abstract fun getSource(): String

    // The order is the wire value: BaseScreenFragment reads the posted ordinal back.
    enum class DialogActionResult {
        Cancel,
        ActionOrCancel,
        Action
    }

    @Parcelize
    data class Param(
        val title: String,
        val message: String,
        val cancel: String?,
        val actionOrCancel: String?,
        val action: String?,
        val tag: String
    ) : Parcelable
}
