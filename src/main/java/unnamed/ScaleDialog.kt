/*
 * Shows a bottom sheet with a title and one row for each scale factor, with the current factor
 * coloured with the accent. Tapping a row stores its factor and dismisses the sheet. onDismiss
 * runs however the sheet is closed, and it posts a fragment result only when a factor was stored.
 * show() passes the request key and the current scale as arguments and uses the request key as the
 * fragment tag.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.R

/**
 * Asks by how much to scale the ingredients. The factor picked is posted under the request key, as
 * a Double stored under that same key; closing the sheet without a pick posts nothing.
 */
class ScaleDialog : BottomSheetDialogFragment() {

    private var picked: Double? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bundle.getDouble gives 0.0 when no scale was passed, which matches none of the factors,
        // so no row is highlighted.
        val current = requireArguments().getDouble(SCALE_KEY)
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(TextView(requireContext(), null, 0, R.style.RecipeActionText).apply {
            setText(R.string.scale_title)
        })
        for (factor in FACTORS) {
            rows.addView(TextView(requireContext(), null, 0, R.style.RecipeActionText).apply {
                text = "× " + IngredientScaler.format(factor)
                // The factor in use is told apart by its colour.
                val color = if (factor == current) R.color.colorAccent else R.color.colorText
                // The match is exact Double equality: a current scale of 1.5 colours the × 1.5
                // row, while 1.25 colours none.
                setTextColor(ContextCompat.getColor(requireContext(), color))
                setOnClickWithHaptic {
                    // The factor is stored before dismiss(), so onDismiss finds it set when the
                    // sheet closes.
                    picked = factor
                    dismiss()
                }
            })
        }
        return rows
    }

    override fun onDismiss(dialog: DialogInterface) {
        picked?.let { factor ->
            val requestKey = arguments?.getString(REQUEST_KEY).orEmpty()
            setFragmentResult(requestKey, bundleOf(requestKey to factor))
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "scale.dialog.request.key"
        private const val SCALE_KEY = "scale.dialog.scale.key"
        private val FACTORS = listOf(0.5, 1.0, 1.5, 2.0, 3.0, 4.0)

        fun show(fragmentManager: FragmentManager, requestKey: String, scale: Double) {
            // A sheet already shown under this tag blocks a second one, so a quick double tap
            // opens only one sheet.
            if (fragmentManager.findFragmentByTag(requestKey) != null) return
            ScaleDialog().apply {
                arguments = bundleOf(REQUEST_KEY to requestKey, SCALE_KEY to scale)
            }.show(fragmentManager, requestKey)
        }
    }
}
