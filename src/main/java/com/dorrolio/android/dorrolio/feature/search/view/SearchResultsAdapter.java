/*
 * Displays search results in a RecyclerView as rows, each with a title, a cover photo and a folder
 * icon. As a ListAdapter it receives whole lists of ViewItem through submitList, and DiffCallback
 * works out the changes: rows match by id and rebind only when some field differs, which relies on
 * ViewItem.equals. onCreateViewHolder inflates one SearchItemBinding per holder and
 * onBindViewHolder fills it through ItemViewHolder.bind. Every row tap is handed to the
 * ItemClickListener given to the constructor.
 */
package com.dorrolio.android.dorrolio.feature.search.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.SearchItemBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class SearchResultsAdapter
        extends ListAdapter<
        SearchResultsAdapter.ViewItem,
        SearchResultsAdapter.ItemViewHolder
        > {

    @NonNull
    public final ItemClickListener listener;

    public SearchResultsAdapter(@NonNull ItemClickListener listener) {
        // ListAdapter uses this callback to compare each newly submitted list with the current
        // one.
        super(new DiffCallback());
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        SearchItemBinding binding = SearchItemBinding.inflate(
                inflater, parent, false
        );
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(
            @NonNull ItemViewHolder holder,
            int position) {
        SearchResultsAdapter.ViewItem item = getItem(position);

        // The item is looked up at bind time, so the click lambda set in bind captures whatever
        // item currently occupies this position.
        holder.bind(item, listener);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final SearchItemBinding binding;

        public ItemViewHolder(@NonNull SearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every rebind of a recycled holder, so the title, photo, icon and click lambda
         * are all set again for the new item.
         */
        public final void bind(
                @NonNull ViewItem item,
                @NonNull ItemClickListener listener) {
            binding.title.setText(item.getName());

            // The URL may be null. It goes to Glide with DiskCacheStrategy.ALL and the
            // missing-content placeholder, and the result loads into the photo view.
            String imageUrl = item.getImageUrl();

            ((RequestBuilder) Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.place_holder_missing_content))
                    .into(binding.photo);

            // The icon is the drawable resource id stored in the item.
            binding.icon.setImageResource(item.getFolderImageRes());

            ConstraintLayout view = binding.getRoot();
            UiExtensions.setOnClickWithHaptic(view, () -> {
                listener.onItemClick(item);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * SearchFragment implements this through ResultClickHandler and receives the tapped row's
     * ViewItem.
     */
    public interface ItemClickListener {

        void onItemClick(@NonNull SearchResultsAdapter.ViewItem item);
    }

    /**
     * areItemsTheSame decides identity by id alone, so a recipe whose name or image changed keeps
     * its row and is rebound. areContentsTheSame then compares all four fields through
     * ViewItem.equals.
     */
    public static final class DiffCallback
            extends DiffUtil.ItemCallback<SearchResultsAdapter.ViewItem> {

        @Override
        public boolean areItemsTheSame(
                @NonNull SearchResultsAdapter.ViewItem oldItem,
                @NonNull SearchResultsAdapter.ViewItem newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(
                @NonNull SearchResultsAdapter.ViewItem oldItem,
                @NonNull SearchResultsAdapter.ViewItem newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

    /**
     * Immutable row model. equals and hashCode cover all four fields, which DiffCallback relies on
     * to detect content changes.
     */
    public static final class ViewItem {

        @NonNull
        public final String id;
        @NonNull
        public final String name;
        @Nullable
        public final String imageUrl;
        @DrawableRes
        public final int folderImageRes;

        public ViewItem(
                @NonNull String id,
                @NonNull String name,
                @Nullable String imageUrl,
                @DrawableRes int folderImageRes
        ) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.folderImageRes = folderImageRes;
        }

        @NonNull
        public final String getId() {
            return this.id;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @Nullable
        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final int getFolderImageRes() {
            return this.folderImageRes;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // A quick identity check comes first; the fields are then compared in declaration
            // order, stopping at the first difference.
            if (this == other) {
                return true;
            }

            if (!(other instanceof ViewItem)) {
                return false;
            }

            ViewItem item = (ViewItem) other;

            if (!Objects.equals(id, item.id)) {
                return false;
            }

            if (!Objects.equals(name, item.name)) {
                return false;
            }

            // imageUrl is nullable, and Objects.equals counts two nulls as equal.
            if (!Objects.equals(imageUrl, item.imageUrl)) {
                return false;
            }

            return (folderImageRes == item.folderImageRes);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields as equals, so equal items hash alike. The result is
            // ((h(id)*31 + h(name))*31 + h(imageUrl))*31 + folderImageRes, with a null imageUrl
            // counting as 0.
            int result = id.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + (
                    imageUrl != null
                            ? imageUrl.hashCode()
                            : 0
            );
            result = 31 * result + folderImageRes;

            return result;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints each field in declaration order, and a null imageUrl appears as "null".
            return "ViewItem(" +
                    "id=" + id +
                    ", name=" + name +
                    ", imageUrl=" + imageUrl +
                    ", folderImageRes=" + folderImageRes +
                    ')';
        }
    }
}
