/*
 * Shows recipe cards through a RecyclerView ListAdapter. Each ViewItem carries a recipe's id,
 * name, cover url and folder icon, and RecipeViewHolder fills a card from it and sends the card's
 * tap to the ItemClickListener. DiffCallback lets ListAdapter compare a newly submitted list with
 * the old one: it matches rows by local recipe id and redraws a row only when ViewItem.equals
 * reports a change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrolio.android.R;

import java.util.Objects;

import kotlin.Unit;

/**
 * Rows of the recipe list screens, one recipe card each; a tap reports the row's item and position.
 */
public final class RecipeListAdapter extends ListAdapter<RecipeListAdapter.ViewItem, RecipeListAdapter.RecipeViewHolder> {

    public final ItemClickListener listener;

    public RecipeListAdapter(ItemClickListener listener) {
        // DiffCallback decides a row's identity and whether it changed when a new list is
        // submitted, so ViewItem.equals must cover every field a card shows.
        super(new DiffCallback());
        this.listener = listener;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecipeCardBinding binding = RecipeCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecipeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {
        // bind runs again each time a holder is reused, replacing the previous item's title, image
        // request and click handler.
        holder.bind(getItem(position), listener);
    }

    public interface ItemClickListener {
        void onItemClick(ViewItem viewItem, int position);
    }

    public static final class RecipeViewHolder extends RecyclerView.ViewHolder {
        public final RecipeCardBinding binding;

        public RecipeViewHolder(RecipeCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The cover photo is loaded over the folder icon, or over the missing-content picture when
         * the recipe has no folder icon.
         */
        public void bind(ViewItem item, ItemClickListener listener) {
            binding.titleView.setText(item.getName());
            int placeholder = item.getFolderIcon() != 0 ? item.getFolderIcon() : R.drawable.place_holder_missing_content;
            // Glide ties the request to the image view, so a reused holder's new request replaces
            // any earlier one on that view. DiskCacheStrategy.ALL caches both the source image and
            // the transformed image.
            Glide.with(binding.iconView)
                    .load(item.getImageUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(placeholder)
                    .into(binding.iconView);
            UiExtensions.setOnClickWithHaptic(binding.getRoot(), () -> {
                // The position is read at tap time rather than captured in bind, because rows can
                // move after binding.
                int position = getBindingAdapterPosition();
                // NO_POSITION means the holder is no longer bound to a row, for example while it
                // is being removed, and the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(item, position);
                }
                // setOnClickWithHaptic takes a Kotlin function returning Unit, so the Java lambda
                // returns Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<ViewItem> {
        @Override
        public boolean areItemsTheSame(ViewItem oldItem, ViewItem newItem) {
            // The same id means the same row, even if its name or image changed; that row is
            // updated in place rather than removed and inserted.
            return Objects.equals(oldItem.getLocalRecipeId(), newItem.getLocalRecipeId());
        }

        @Override
        public boolean areContentsTheSame(ViewItem oldItem, ViewItem newItem) {
            // Full equality over all four fields; a difference in any one of them rebinds the row.
            return Objects.equals(oldItem, newItem);
        }
    }

    public static final class ViewItem {
        public final String localRecipeId;
        public final String name;
        public final String imageUrl;
        public final int folderIcon;

        public ViewItem(String localRecipeId, String name, String imageUrl, int folderIcon) {
            this.localRecipeId = localRecipeId;
            this.name = name;
            this.imageUrl = imageUrl;
            this.folderIcon = folderIcon;
        }

        public String getLocalRecipeId() {
            return localRecipeId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getFolderIcon() {
            return folderIcon;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ViewItem)) {
                return false;
            }
            ViewItem item = (ViewItem) other;
            return Objects.equals(localRecipeId, item.localRecipeId)
                    && Objects.equals(name, item.name)
                    && Objects.equals(imageUrl, item.imageUrl)
                    && folderIcon == item.folderIcon;
        }

        @Override
        public int hashCode() {
            return Objects.hash(localRecipeId, name, imageUrl, folderIcon);
        }

        @Override
        public String toString() {
            return "ViewItem(localRecipeId=" + localRecipeId + ", name=" + name + ", imageUrl=" + imageUrl
                    + ", folderIcon=" + folderIcon + ")";
        }
    }
}
