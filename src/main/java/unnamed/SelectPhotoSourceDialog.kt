/*
 * Shows a bottom sheet where the user toggles folders on and off, then returns the whole list with
 * its selection flags to the caller as a fragment result. The items and the request key go in
 * through the arguments in show(). The view is built from those arguments and clicks update the
 * items field. Only dismissal after Done posts the result.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrolio.android.dorrolio.feature.recipe.view.base.FolderItemSelectionAdapter
import com.dorrolio.android.dorrolio.feature.recipe.view.base.FolderItemSelectionAdapter.ViewItem

class SelectPhotoSourceDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * Nothing happens while a fragment with TAG is already attached, so repeated calls do not
         * stack sheets. The items are copied into an ArrayList because putParcelableArrayList
         * needs one.
         */
        fun show(fragmentManager: FragmentManager, items: List<ViewItem>, requestKey: String) {
            val dialogFragment = fragmentManager.findFragmentByTag(TAG)
            if (dialogFragment == null) {
                SelectPhotoSourceDialog().apply {
                    arguments = Bundle()
                    arguments?.putParcelableArrayList(ARG_FOLDERS_KEY, ArrayList(items))
                    arguments?.putString(ARG_REQUEST_KEY, requestKey)
                }.show(fragmentManager, TAG)
            }
        }

        private const val TAG = "SelectPhotoSourceDialog"
        private const val ARG_FOLDERS_KEY = "select.photo.source.folders.key"
        private const val ARG_REQUEST_KEY = "select.photo.source.request.key"
    }

    /**
     * Only Done sets this to true, so Cancel, Back or a tap outside the sheet dismiss without a
     * result.
     */
    private var confirmed = false

    private val listener = FolderSelectionListener()
    private val adapter = FolderItemSelectionAdapter(listener)

    private lateinit var binding: DialogSelectFolderBinding

    /**
     * Working copy that starts from the arguments and is replaced on each toggle. It is not saved
     * with instance state, so a recreated view starts from the arguments again.
     */
    private var items: List<ViewItem> = emptyList()

    private fun setupRecyclerView() {
        items = getFolders()
        binding.recyclerView.adapter = adapter
    }

    private fun onCancelClicked() {
        confirmed = false
        dismiss()
    }

    private fun onDoneClicked() {
        confirmed = true
        dismiss()
    }

    private fun getRequestKey(): String {
        return arguments?.getString(ARG_REQUEST_KEY) ?: ""
    }

    private fun initializeViews() {
        binding.cancelActionTextView.setOnClickWithHaptic {
            onCancelClicked()
        }

        binding.doneActionTextView.setOnClickWithHaptic { onDoneClicked() }
    }

    /**
     * Throws IllegalStateException when the arguments hold no folder list, for example when the
     * dialog was not created through show().
     */
    fun getFolders(): List<ViewItem> = this.arguments?.getParcelableArrayList(ARG_FOLDERS_KEY) ?: run { throw IllegalStateException() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectFolderBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The selection is only delivered when the user confirmed with "done".
        if (confirmed) {
            // The request key is used both as the result key and as the key of the list inside the
            // bundle, so the listener must read the list with that same key.
            getRequestKey().also { requestKey ->
                setFragmentResult(requestKey, bundleOf(requestKey to items))
            }
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        adapter.submitList(items)
    }

    override fun onStart() {
        super.onStart()
        // Treats the parent of the fragment's view as the sheet that carries the
        // BottomSheetBehavior, and sets it to expanded so the sheet opens fully.
        val view: View = requireView().parent.let { it as View }
        val behavior = BottomSheetBehavior.from(view).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       initializeViews()
       setupRecyclerView()
   }

    inner class FolderSelectionListener : FolderItemSelectionAdapter.OnItemClickListener {
        // Toggles the selection of the folder that was clicked.
        override fun onItemClicked(item: ViewItem) {
            // Matches by id, not by instance. With A(off) and B(on), clicking B gives A(off),
            // B(off).
            items = items.map { currentItem ->
                val newItem = if (currentItem.id == item.id) {
                    currentItem.copy(currentItem.id, currentItem.name, currentItem.imageResId, !currentItem.isSelected)
                } else {
                    currentItem
                }
                newItem
            }
            adapter.submitList(items)
        }
    }
}
