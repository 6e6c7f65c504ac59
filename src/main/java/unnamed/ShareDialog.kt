package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.R

/**
 * Asks how to share: by email, copied, as text or as a PDF. The choice is posted on dismissal under
 * the request key, as the ordinal of ShareType stored under that same key; closing the sheet any
 * other way posts Cancel.
 */
class ShareDialog : BottomSheetDialogFragment() {

    // The posted ordinal indexes these entries, so callers read it back with ShareType.entries.
    enum class ShareType { ShareViaEmail, Copy, ShareAsText, ShareAsPDF, Cancel }

    private var selected = ShareType.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val hideShareOptions = args.getBoolean(HIDE_SHARE_OPTIONS_KEY)
        val compactMode = args.getBoolean(COMPACT_MODE_KEY)
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        if (!hideShareOptions) {
            rows.addView(row(R.string.share_via_email, ShareType.ShareViaEmail))
        }
        // The copy row shows only when the caller asks for it.
        if (args.getBoolean(OPEN_IN_WEB_VISIBLE_KEY) && !hideShareOptions && !compactMode) {
            rows.addView(row(R.string.share_copy, ShareType.Copy))
        }
        if (!hideShareOptions) {
            rows.addView(row(R.string.share_as_text, ShareType.ShareAsText))
        }
        if (!compactMode) {
            rows.addView(row(R.string.share_as_pdf, ShareType.ShareAsPDF))
        }
        rows.addView(row(R.string.cancel, ShareType.Cancel))
        return rows
    }

    private fun row(text: Int, type: ShareType): TextView {
        return TextView(requireContext(), null, 0, R.style.RecipeActionText).apply {
            setText(text)
            setOnClickWithHaptic {
                selected = type
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = arguments?.getString(REQUEST_KEY).orEmpty()
        setFragmentResult(requestKey, bundleOf(requestKey to selected.ordinal))
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "share.dialog.request.key"
        private const val OPEN_IN_WEB_VISIBLE_KEY = "share.dialog.open.in.web.visible.key"
        private const val HIDE_SHARE_OPTIONS_KEY = "share.dialog.hide.share.options.key"
        private const val COMPACT_MODE_KEY = "share.dialog.compact.mode.key"

        /**
         * hideShareOptions leaves only the PDF; compactMode drops copy and PDF.
         */
        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            isOpenInWebVisible: Boolean,
            hideShareOptions: Boolean = false,
            compactMode: Boolean = false,
        ) {
            if (fragmentManager.findFragmentByTag(requestKey) != null) return
            ShareDialog().apply {
                arguments = bundleOf(
                    REQUEST_KEY to requestKey,
                    OPEN_IN_WEB_VISIBLE_KEY to isOpenInWebVisible,
                    HIDE_SHARE_OPTIONS_KEY to hideShareOptions,
                    COMPACT_MODE_KEY to compactMode,
                )
            }.show(fragmentManager, requestKey)
        }
    }
}
