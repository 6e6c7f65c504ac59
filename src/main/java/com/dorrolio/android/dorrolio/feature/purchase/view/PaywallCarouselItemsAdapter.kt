/*
 * Supplies a paywall image carousel that repeats a short list of images across a fixed number of
 * positions, binding each image resource.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.PaywallCarouselItemBinding

class PaywallCarouselItemsAdapter(private val viewItems: List<ViewItem>) :
  RecyclerView.Adapter<PaywallCarouselItemsAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Inflating without attaching leaves it to RecyclerView to add the view, which it requires.
    val binding = PaywallCarouselItemBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  // Wraps the position so the carousel repeats its items.
  private fun getItem(position: Int): ViewItem {
    // With three items, position 7 gives 7 % 3 = 1; an empty list would divide by zero, so
    // viewItems must hold at least one item.
    val normalizedPosition = position % viewItems.count()
    return viewItems[normalizedPosition]
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.onBind(getItem(position))
  }

  override fun getItemCount(): Int {
    // Reports 100 positions however many items exist, so scrolling continues past the list's end
    // and repeats it.
    return 100
  }

  data class ViewItem(val id: Int, val imageResId: Int)

  class ViewHolder(private val binding: PaywallCarouselItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: ViewItem) {
      binding.image.setImageResource(item.imageResId)
    }
  }
}
