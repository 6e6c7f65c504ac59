/*
 * Shows ListItem entries, tags or hints, each in one TagItemBinding row, and ListAdapter diffs
 * each new list against the old one through DiffCallback off the main thread. Binding sets the
 * row's text and fades hints. Only an adapter built in edit mode gives its rows a click handler,
 * which reports the bound item and the row's current adapter position to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Tags: a recipe's tags, the hint shown when it has none, or the tag editor's suggestions. In edit
 * mode every row reports taps.
 */
class TagAdapter(
    private val listener: Listener?,
    private val isEditMode: Boolean,
) : ListAdapter<TagAdapter.ListItem, TagAdapter.TagViewHolder>(DiffCallback()) {

    sealed class ListItem {
        data class Tag(val id: Int, val text: String) : ListItem()
        data class Hint(val text: String) : ListItem()
    }

    interface Listener {
        fun onItemClick(viewItem: ListItem, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class TagViewHolder(private val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem, position: Int) {
            binding.tagTextView.text = when (item) {
                is ListItem.Tag -> item.text
                is ListItem.Hint -> item.text
            }
            // A hint is told apart from a tag by its faded text.
            binding.tagTextView.alpha = if (item is ListItem.Hint) 0.6f else 1f
            if (isEditMode) {
                binding.root.setOnClickWithHaptic {
                    // The position is read when the tap happens rather than when the row was
                    // bound, since rows can move in between; NO_POSITION, a row that has left the
                    // adapter, reports nothing.
                    val currentPosition = bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) listener?.onItemClick(item, currentPosition)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Items count as the same only when they are fully equal, so a tag whose text changes is
         * treated as one item removed and another inserted rather than one item changed in place.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
    }
}
