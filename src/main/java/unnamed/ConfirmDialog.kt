/*
 * A confirmation DialogFragment. show() packs the title, message, button labels and request key
 * into the fragment arguments, and onViewCreated copies them onto the DialogConfirmationBinding
 * views. Each button calls answer, which posts the result and dismisses the dialog. Fragment
 * arguments survive recreation, so a restored dialog shows the same texts.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

/**
 * Asks the user to confirm. The answer is posted under the request key, as a Boolean stored under
 * that same key: true for the accept button, false for the denied one. Only the buttons close it.
 */
class ConfirmDialog : DialogFragment() {

    private lateinit var binding: DialogConfirmationBinding

    /**
     * The binding is assigned here and read in onViewCreated, so it cannot be used before
     * onCreateView has run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Set on every view creation, so it also applies to dialogs restored after recreation.
        isCancelable = false
        binding.titleTextView.text = args.getString(TITLE_KEY)
        binding.messageTextView.text = args.getString(MESSAGE_KEY)
        binding.acceptButton.text = args.getString(ACCEPT_KEY)
        binding.deniedButton.text = args.getString(DENIED_KEY)
        binding.acceptButton.setOnClickWithHaptic { answer(true) }
        binding.deniedButton.setOnClickWithHaptic { answer(false) }
    }

    private fun answer(accepted: Boolean) {
        // A missing request key becomes the empty string, and the result is then still posted
        // under that empty key.
        val requestKey = requireArguments().getString(REQUEST_KEY).orEmpty()
        setFragmentResult(requestKey, bundleOf(requestKey to accepted))
        dismiss()
    }

    companion object {
        private const val REQUEST_KEY = "confirm.dialog.request.key"
        private const val TITLE_KEY = "confirm.dialog.title.key"
        private const val MESSAGE_KEY = "confirm.dialog.message.key"
        private const val ACCEPT_KEY = "confirm.dialog.accept.key"
        private const val DENIED_KEY = "confirm.dialog.denied.key"

        // The request key is also the fragment tag, so one dialog per key is shown.
        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            title: String?,
            message: String,
            acceptText: String,
            deniedText: String
        ): ConfirmDialog {
            (fragmentManager.findFragmentByTag(requestKey) as? ConfirmDialog)?.let { return it }
            // When a dialog with this tag already exists, that dialog is returned as it is and the
            // new title and texts are dropped.
            val dialog = ConfirmDialog()
            dialog.arguments = bundleOf(
                REQUEST_KEY to requestKey,
                TITLE_KEY to title,
                MESSAGE_KEY to message,
                ACCEPT_KEY to acceptText,
                DENIED_KEY to deniedText
            )
            dialog.show(fragmentManager, requestKey)
            return dialog
        }
    }
}
