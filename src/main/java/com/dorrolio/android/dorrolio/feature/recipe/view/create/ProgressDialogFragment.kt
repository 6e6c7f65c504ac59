package com.dorrolio.android.dorrolio.feature.recipe.view.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import unnamed.DialogCreateRecipeModeBinding
import unnamed.setOnClickWithHaptic

/**
 * Asks the web import how to make the recipe: read it from the page, or from screenshots. The
 * choice goes back as the Action ordinal under the request key, on the manager it was shown on.
 */
class ProgressDialogFragment : DialogFragment() {

    enum class Action {
        Auto,
        Screenshot,
        Cancel
    }

    companion object {
        private const val TAG = "CreateRecipeModeDialog"
        private const val ARG_REQUEST_KEY = "create.recipe.mode.request.key"

        fun show(fragmentManager: FragmentManager, requestKey: String) {
            // One dialog at a time, for example after a double tap.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            ProgressDialogFragment().apply {
                arguments = bundleOf(ARG_REQUEST_KEY to requestKey)
            }.show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: DialogCreateRecipeModeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCreateRecipeModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.autoTextView.setOnClickWithHaptic { choose(Action.Auto) }
        binding.screenshotTextView.setOnClickWithHaptic { choose(Action.Screenshot) }
        binding.cancelTextView.setOnClickWithHaptic { choose(Action.Cancel) }
    }

    private fun choose(action: Action) {
        val requestKey = requireArguments().getString(ARG_REQUEST_KEY) ?: ""
        setFragmentResult(requestKey, bundleOf(requestKey to action.ordinal))
        dismiss()
    }
}
