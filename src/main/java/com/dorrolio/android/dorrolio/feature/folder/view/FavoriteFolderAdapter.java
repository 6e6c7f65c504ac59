/*
 * Shows favourite entries in a RecyclerView, each row with a name, a remotely loaded image, a
 * badge and a click action. Rows are FavoriteItem values submitted to the ListAdapter.
 * FavoriteDiffCallback matches rows by id and redraws a row when any of its fields changes.
 * onCreateViewHolder inflates one row binding per holder. onBindViewHolder casts to
 * FavoriteViewHolder and passes the item at that position, plus the adapter's single listener,
 * into bind. A click on a row calls that listener with the item the row held at its latest bind.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrolio.android.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.FavoriteFolderItemBinding;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FavoriteFolderAdapter extends ListAdapter {
    
    public interface FavoriteClickListener {
        void onItemClick(FavoriteItem favoriteItem);
    }

    /**
     * Set once in the constructor and handed to every bind. The constructor rejects null, so bind
     * never receives a missing listener.
     */
    public final FavoriteClickListener listener;

    public FavoriteFolderAdapter(FavoriteClickListener favoriteClickListener) {
        // The diff callback is fixed at construction, and ListAdapter compares each submitted list
        // against the current one with it.
        super(new FavoriteDiffCallback());
        Intrinsics.checkNotNullParameter(favoriteClickListener, "listener");
        this.listener = favoriteClickListener;
    }

    /**
     * Immutable row model. id and name are checked as non-null, while imageUrl is not checked and
     * may be null.
     */
    public final static class FavoriteItem {
        public final String id;
        public final String name;
        public final String imageUrl;
        public final boolean isFavorite;

        public FavoriteItem(String id, String name, String imageUrl, boolean isFavorite) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.isFavorite = isFavorite;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final boolean isFavorite() {
            return this.isFavorite;
        }

        @Override
        public boolean equals(Object o) {
            // Equality covers all four fields, and areEqual treats two null imageUrl values as
            // equal. areContentsTheSame relies on this, so a change in any field counts as changed
            // contents.
            if (this == o) {
                return true;
            }
            if (!(o instanceof FavoriteItem)) {
                return false;
            }

            final FavoriteItem favoriteItem = (FavoriteItem) o;
            if (!Intrinsics.areEqual(id, favoriteItem.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, favoriteItem.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(imageUrl, favoriteItem.imageUrl)) {
                return false;
            }
            return isFavorite == favoriteItem.isFavorite;
        }

        @Override
        public int hashCode() {
            // Mixes the fields with the usual multiplier 31, in the same order that equals
            // compares them, so equal items hash alike. A null imageUrl contributes 0 instead of a
            // string hash.
            int result = id.hashCode();
            result = 31 * result + name.hashCode();
            String str = imageUrl;
            result = 31 * result + (str == null ? 0 : str.hashCode());
            result = 31 * result + Boolean.hashCode(isFavorite);
            return result;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + ", isFavorite=" + isFavorite + ")";
        }
    }

    /**
     * The id decides whether an old and a new entry are the same row. Full equality then decides
     * whether that row must be rebound.
     */
    public final static class FavoriteDiffCallback extends DiffUtil.ItemCallback {

        public boolean areItemsTheSame(FavoriteItem favoriteItem, FavoriteItem favoriteItem2) {
            Intrinsics.checkNotNullParameter(favoriteItem, "oldItem");
            Intrinsics.checkNotNullParameter(favoriteItem2, "newItem");
            return Intrinsics.areEqual(favoriteItem.getId(), favoriteItem2.getId());
        }

        public boolean areContentsTheSame(FavoriteItem favoriteItem, FavoriteItem favoriteItem2) {
            Intrinsics.checkNotNullParameter(favoriteItem, "oldItem");
            Intrinsics.checkNotNullParameter(favoriteItem2, "newItem");
            return Intrinsics.areEqual(favoriteItem, favoriteItem2);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // ListAdapter calls these untyped overrides, and they cast and forward to the typed
            // versions. An item of any other type would fail with a ClassCastException.
            return areContentsTheSame((FavoriteItem) oldItem, (FavoriteItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((FavoriteItem) oldItem, (FavoriteItem) newItem);
        }
    }

    public final static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final FavoriteFolderItemBinding binding;

        public FavoriteViewHolder(FavoriteFolderItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Runs the listener and returns Unit, which is the value the click lambda in bind must
         * produce.
         */
        public static final Unit dispatchClick(FavoriteClickListener favoriteClickListener, FavoriteItem favoriteItem) {
            favoriteClickListener.onItemClick(favoriteItem);
            return Unit.INSTANCE;
        }

        public final void bind(FavoriteItem favoriteItem, FavoriteClickListener favoriteClickListener) {
            Intrinsics.checkNotNullParameter(favoriteItem, "item");
            Intrinsics.checkNotNullParameter(favoriteClickListener, "listener");
            FavoriteFolderItemBinding favoriteFolderItemBinding = this.binding;

            // Text, image, badge and click handler are all set on every bind, because a holder is
            // reused for other positions. The image request that follows caches on disk and shows
            // the placeholder drawable in place of the image.
            favoriteFolderItemBinding.nameTextView.setText(favoriteItem.getName());
            
            ((RequestBuilder) Glide.with(this.itemView.getContext()).load(favoriteItem.getImageUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .placeholder(R.drawable.place_holder_missing_content))
                .into(favoriteFolderItemBinding.imageView);

            // Visibility is set on every bind for both values of isFavorite, so a recycled holder
            // never keeps a badge state from an earlier item.
            View view = favoriteFolderItemBinding.favoriteImageView;
            Intrinsics.checkNotNullExpressionValue(view, "favoriteImageView");
            view.setVisibility(favoriteItem.isFavorite() ? 0 : 8);
            ConstraintLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The lambda captures this bind's item and listener, so a click reports the item the
            // row showed when it was last bound.
            UiExtensions.setOnClickWithHaptic(root, () -> {
                return dispatchClick(favoriteClickListener, favoriteItem);
            });
        }
    }

    public void bindViewHolder(FavoriteViewHolder favoriteViewHolder, int i) {
        Intrinsics.checkNotNullParameter(favoriteViewHolder, "holder");
        // getItem reads from the adapter's current list. The null check fails at once rather than
        // binding an empty row.
        FavoriteItem favoriteItem = (FavoriteItem) getItem(i);
        Intrinsics.checkNotNull(favoriteItem);
        FavoriteViewHolder favoriteViewHolder2 = favoriteViewHolder;
        final FavoriteClickListener favoriteClickListener = this.listener;
        favoriteViewHolder2.bind((FavoriteItem) favoriteItem, favoriteClickListener);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row gets layout params suited to it.
        FavoriteFolderItemBinding inflate = FavoriteFolderItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new FavoriteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this untyped overload. The cast holds because every holder comes from
        // onCreateViewHolder here.
        bindViewHolder((FavoriteViewHolder) holder, position);
    }
}
