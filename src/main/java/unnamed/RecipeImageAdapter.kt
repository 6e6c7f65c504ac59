/*
 * Shows recipe images in a RecyclerView, where each entry is either a photo or a placeholder tile,
 * as chosen by the sealed RecipeImageItem type. getItemViewType maps the item subclass to a view
 * type. onCreateViewHolder inflates the matching binding and sizes its root with the width and
 * height from the setters, and onBindViewHolder binds the item and routes clicks to the listener.
 * ListAdapter diffs submitted lists with ItemDiffCallback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class RecipeImageAdapter(private val listener: ImageClickListener) :
    ListAdapter<RecipeImageAdapter.RecipeImageItem, RecipeImageAdapter.BaseViewHolder>(ItemDiffCallback()) {

    /**
     * Both sizes stay WRAP_CONTENT until a setter runs, and they are only read in
     * onCreateViewHolder, so holders that already exist keep their old size.
     */
    private var imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setImageHeight(height: Int) {
        imageHeight = height
    }

    fun setImageWidth(width: Int) {
        imageWidth = width
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The when covers both sealed subclasses, and the safe cast skips binding if the holder
        // type does not match the item.
        when (val item = getItem(position)) {
            is RecipeImageItem.Image -> {
                (holder as? PhotoViewHolder)?.bind(item, position) { view ->
                    val current = holder.adapterPosition
                    if (current != RecyclerView.NO_POSITION) listener.onImageClick(view, item, current)
                }
            }
            is RecipeImageItem.PlaceHolder -> {
                (holder as? PlaceholderViewHolder)?.bind(item) {
                    val current = holder.adapterPosition
                    if (current != RecyclerView.NO_POSITION) listener.onImageClick(it, item, current)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is RecipeImageItem.Image -> IMAGE_ITEM
            is RecipeImageItem.PlaceHolder -> PLACE_HOLDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than IMAGE_ITEM gets a placeholder.
        if (viewType == IMAGE_ITEM) {
            RecipeSectionPhotoBinding.inflate(inflater, parent, false).apply {
                // Inflating with the parent gives the root layout params; they are changed and
                // then assigned back so the view applies the new size.
                this.root.layoutParams = this.root.layoutParams.apply {
                    width = imageWidth
                    height = imageHeight
                }
                return PhotoViewHolder(this)
            }
        } else {
            PlaceholderItemBinding.inflate(inflater, parent, false).apply {
                this.root.layoutParams = this.root.layoutParams.apply {
                    width = imageWidth
                    height = imageHeight
                }
                return PlaceholderViewHolder(this)
            }
        }
    }

    class PhotoViewHolder(private val binding: RecipeSectionPhotoBinding) :
        BaseViewHolder(binding.root) {
        fun bind(
            item: RecipeImageItem.Image,
            position: Int,
            onClick: (ImageView) -> Unit
        ) = with(binding) {
            ImageLoader.loadUrl(
                item.imageUrl,
                recipeImageView,
                progressBar
            )
            // The name carries the position at bind time, so the third item gets
            // "RecipePhotoSource2".
            ViewCompat.setTransitionName(recipeImageView, "RecipePhotoSource$position")
            // A click anywhere on the root hands the listener recipeImageView rather than the
            // root.
            root.setOnClickListener { onClick(recipeImageView) }
        }
    }

    class PlaceholderViewHolder(private val binding: PlaceholderItemBinding) :
        BaseViewHolder(binding.root) {
        fun bind(
            item: RecipeImageItem.PlaceHolder,
            onClick: (ImageView) -> Unit
        ) =
            with(binding) {
                // A disabled root does not respond to touch clicks, so the listener only fires for
                // enabled placeholders.
                root.isEnabled = item.isEnabled
                root.setOnClickListener {
                    onClick(placeHolderImageView)
                }
            }
    }

    interface ImageClickListener {
        fun onImageClick(
            view: ImageView,
            item: RecipeImageItem,
            position: Int
        )
    }

    abstract class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    class ItemDiffCallback : DiffUtil.ItemCallback<RecipeImageItem>() {
        override fun areContentsTheSame(
            oldItem: RecipeImageItem,
            newItem: RecipeImageItem
        ): Boolean {
            // Data-class equality means two Images match only when both id and imageUrl are equal.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: RecipeImageItem,
            newItem: RecipeImageItem
        ): Boolean {
            // Any two items of the same subclass count as the same item, even two Images with
            // different ids, so DiffUtil treats such a change as new contents for that entry
            // rather than a removal and insertion.
            return oldItem::class.java == newItem::class.java
        }
    }

    sealed class RecipeImageItem {
        data class Image(val id: String, val imageUrl: String) : RecipeImageItem()
        data class PlaceHolder(val isEnabled: Boolean = true) : RecipeImageItem()
    }

    companion object {
        /**
         * These are the values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val IMAGE_ITEM = 0
        private const val PLACE_HOLDER = 1
    }
}
