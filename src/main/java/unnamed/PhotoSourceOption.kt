package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.R

/**
 * Asks where a photo comes from: the camera or the gallery. The choice is posted on dismissal
 * under the request key, as the ordinal of Option stored under that same key; closing the sheet
 * any other way posts Cancel.
 */
class PhotoSourceOption : BottomSheetDialogFragment() {

    // The posted ordinal indexes these entries, so callers read it back with Option.entries.
    enum class Option { Camera, Gallery, Cancel }

    private lateinit var binding: SelectPhotoSourceBinding
    private var selected = Option.Cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectPhotoSourceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cameraContainer.iconView.setImageResource(R.drawable.recipe_icon_camera)
        binding.cameraContainer.titleView.setText(R.string.photo_source_camera)
        binding.cameraContainer.container.setOnClickWithHaptic { select(Option.Camera) }
        binding.galleryContainer.iconView.setImageResource(R.drawable.recipe_icon_gallery)
        binding.galleryContainer.titleView.setText(R.string.photo_source_gallery)
        binding.galleryContainer.container.setOnClickWithHaptic { select(Option.Gallery) }
    }

    private fun select(option: Option) {
        selected = option
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = arguments?.getString(REQUEST_KEY).orEmpty()
        setFragmentResult(requestKey, bundleOf(requestKey to selected.ordinal))
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "photo.source.option.request.key"

        // The request key is also the tag, so a second tap does not stack a second sheet.
        fun show(fragmentManager: FragmentManager, requestKey: String) {
            if (fragmentManager.findFragmentByTag(requestKey) != null) return
            PhotoSourceOption().apply {
                arguments = bundleOf(REQUEST_KEY to requestKey)
            }.show(fragmentManager, requestKey)
        }
    }
}
