/*
 * Shows testimonials (title, author, message and star rating) as rows in a RecyclerView. Callers
 * pass whole lists to the ListAdapter, and DiffCallback lets it work out which rows to add, move
 * or rebind. Each row is inflated once per ViewHolder and then refilled in onBind.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.ItemPaywallTestimonialBinding

class PaywallTestimonialItemsAdapter : ListAdapter<PaywallTestimonialItemsAdapter.ViewItem, PaywallTestimonialItemsAdapter.ViewHolder>(DiffCallback()) {
    interface OnItemListener {
        fun onClicked(item: ViewItem)
    }

    data class ViewItem(
        val id: Int,
        val title: String,
        val author: String,
        val message: String,
        val rating: Float,
    )

    /**
     * Rows count as the same item when their ids match. Their contents count as unchanged only
     * when all five fields are equal under the data-class equals, so a changed rating alone still
     * rebinds the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<ViewItem>() {
        override fun areItemsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(private val binding: ItemPaywallTestimonialBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Writes every field on each bind, so a recycled holder never shows text or a rating left
         * over from an earlier row.
         */
        fun onBind(item: ViewItem) {
            binding.titleView.setText(item.title)
            binding.authorView.setText(item.author)
            binding.ratingBar.rating = item.rating
            binding.messageView.setText(item.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passes false for attach because RecyclerView adds the row view to the parent itself.
        val binding = ItemPaywallTestimonialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }
}
