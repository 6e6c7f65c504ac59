/*
 * A bottom sheet offering Create, Edit or Cancel for folders, built the same way as ActionDialog.
 * A field holding the choice starts at Cancel. Each button's handler sets it and dismisses, and
 * onDismiss posts the field's ordinal. The factory stores the request key in the arguments, where
 * onDismiss reads it back, and also uses it as the fragment tag.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DialogFolderModificationBinding
import unnamed.setOnClickWithHaptic

/**
 * Asks whether to create a folder or edit the folders. The choice is posted on dismissal under
 * the request key, as the ordinal of FolderModificationOption stored under that same key; any way
 * out other than a choice posts Cancel.
 */
class FolderModificationDialog : BottomSheetDialogFragment() {

    /**
     * Listeners decode the posted int by ordinal, so Create, Edit and Cancel are 0, 1 and 2, and
     * their order must stay in step with those listeners.
     */
    enum class FolderModificationOption {
        Create,
        Edit,
        Cancel
    }

    private lateinit var binding: DialogFolderModificationBinding
    /**
     * Read only in onDismiss; a swipe or back press leaves it at its initial value.
     */
    private var choice = FolderModificationOption.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFolderModificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createTextView.setOnClickWithHaptic { choose(FolderModificationOption.Create) }
        binding.editTextView.setOnClickWithHaptic { choose(FolderModificationOption.Edit) }
        binding.cancelTextView.setOnClickWithHaptic { choose(FolderModificationOption.Cancel) }
    }

    /**
     * onDismiss reads choice, so it is set before dismiss is called.
     */
    private fun choose(option: FolderModificationOption) {
        choice = option
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = requireArguments().getString(REQUEST_KEY).orEmpty()
        // The bundle's only entry uses the request key as its name; for example, tapping Edit
        // posts the request key mapped to 1.
        setFragmentResult(requestKey, bundleOf(requestKey to choice.ordinal))
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "folder.modification.request.key"

        fun create(fragmentManager: FragmentManager, requestKey: String): FolderModificationDialog {
            val dialog = FolderModificationDialog()
            dialog.arguments = bundleOf(REQUEST_KEY to requestKey)
            dialog.show(fragmentManager, requestKey)
            return dialog
        }
    }
}
