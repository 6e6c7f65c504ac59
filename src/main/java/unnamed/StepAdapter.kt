/*
 * Shows recipe step rows and placeholder rows through a ListAdapter fed with ListItem values.
 * getItemViewType maps each item's class to a view type, onCreateViewHolder inflates the matching
 * row binding, and onBindViewHolder hands the item to that holder's bind. Clicks go to the
 * optional Listener with the position the row had when it was last bound. isEditMode is fixed at
 * construction, so every step row in one adapter shows the same controls.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A recipe's steps, and in edit mode the add row. In edit mode a step row reports taps and its
 * delete icon, and shows its drag handle.
 */
class StepAdapter(
    private val listener: Listener?,
    private val isEditMode: Boolean,
) : ListAdapter<StepAdapter.ListItem, RecyclerView.ViewHolder>(DiffCallback()) {

    sealed class ListItem {
        data class StepItem(val ordinal: Int, val text: String) : ListItem()
        data object PlaceHolder : ListItem()
    }

    interface Listener {
        fun onItemClick(viewItem: ListItem, position: Int)
        fun onStepDelete(viewItem: ListItem.StepItem, position: Int)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ListItem.StepItem -> STEP
        ListItem.PlaceHolder -> PLACE_HOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than STEP gets a placeholder row.
        return if (viewType == STEP) {
            StepViewHolder(StepItemBinding.inflate(inflater, parent, false))
        } else {
            PlaceHolderViewHolder(PlaceholderItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListItem.StepItem -> (holder as? StepViewHolder)?.bind(item, position)
            ListItem.PlaceHolder -> (holder as? PlaceHolderViewHolder)?.bind(item, position)
        }
    }

    inner class StepViewHolder(private val binding: StepItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.StepItem, position: Int) {
            // An ordinal of 3 is shown as "3.".
            binding.ordinalTextView.text = "${item.ordinal}."
            binding.stepTextView.text = item.text
            val editVisibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.deleteImageView.visibility = editVisibility
            binding.handlerImageView.visibility = editVisibility
            // Outside edit mode no click handler is set here, so step rows report no taps.
            if (isEditMode) {
                binding.stepTextView.setOnClickWithHaptic { listener?.onItemClick(item, position) }
                binding.deleteImageView.setOnClickWithHaptic { listener?.onStepDelete(item, position) }
            }
        }
    }

    inner class PlaceHolderViewHolder(private val binding: PlaceholderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem, position: Int) {
            binding.root.setOnClickWithHaptic { listener?.onItemClick(item, position) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Any two StepItems count as the same item whatever their ordinal or text, and PlaceHolder
         * matches itself. A changed ordinal or text then shows up through areContentsTheSame,
         * which compares both data-class fields.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem::class == newItem::class

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
    }

    companion object {
        private const val STEP = 0
        private const val PLACE_HOLDER = 1
    }
}
