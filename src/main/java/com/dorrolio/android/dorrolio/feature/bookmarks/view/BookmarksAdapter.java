/*
 * Feeds a RecyclerView with bookmark rows, each showing one URL and forwarding taps to an optional
 * listener. ListAdapter diffs submitted lists with ItemDiffCallback, which compares rows by full
 * value equality of id and url. onBindViewHolder hands each holder a callback that routes the
 * tapped ViewItem through invokeListener, which does nothing when no listener was given.
 */
package com.dorrolio.android.dorrolio.feature.bookmarks.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemBookmarkBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class BookmarksAdapter extends ListAdapter<BookmarksAdapter.ViewItem, BookmarksAdapter.BookmarkViewHolder> {
    public final OnItemClickListener listener;

    public BookmarksAdapter() {
        this(null, 1, null);
    }

    /**
     * Bit 1 of defaultsMask selects the default null listener; the no-argument constructor passes
     * 1, so its rows ignore taps.
     */
    public BookmarksAdapter(OnItemClickListener listener, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : listener);
    }

    public BookmarksAdapter(OnItemClickListener listener) {
        super(new BookmarksAdapter.ItemDiffCallback());
        this.listener = listener;
    }

    @Override
    public BookmarksAdapter.BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBookmarkBinding itemBinding = ItemBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BookmarksAdapter.BookmarkViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final BookmarksAdapter.BookmarkViewHolder holder, final int position) {
        final ViewItem item = this.getItem(position);
        // The lambda captures the item bound now, so a recycled holder reports the item of its
        // latest bind.
        holder.bind(item, () -> invokeListener(this, item));
    }

    public static final Unit invokeListener(final BookmarksAdapter adapter, final ViewItem viewItem) {
        OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(viewItem);
        }

        return Unit.INSTANCE;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewItem viewItem);
    }

    /**
     * Both checks use full equality, so a row whose id or url changed counts as removed and
     * re-inserted rather than updated. When ids are list positions, deleting the first of [a, b,
     * c] turns b from id 1 into id 0, so no old row matches a new one.
     */
    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<ViewItem> {
        @Override
        public boolean areItemsTheSame(ViewItem oldItem, ViewItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(ViewItem oldItem, ViewItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public static final class ViewItem {
        public final int id;
        public final String url;

        public ViewItem(int id, String url) {
            this.id = id;
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * Two items are equal only when both id and url match; url is compared null-aware.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ViewItem)) {
                return false;
            } else {
                ViewItem item = (ViewItem) other;
                if (this.id != item.id) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.url, item.url);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines id and the url hash with the usual 31 multiplier, consistent with equals.
            return this.id * 31 + this.url.hashCode();
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + this.id + ", url=" + this.url + ")";
        }
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final ItemBookmarkBinding binding;

        public BookmarkViewHolder(ItemBookmarkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(BookmarksAdapter.ViewItem item, Function0 onClick) {
            final ItemBookmarkBinding viewBinding = this.binding;
            viewBinding.tvUrl.setText(item.getUrl());
            ConstraintLayout root = viewBinding.getRoot();
            // The whole row root is the tap target.
            UiExtensions.setOnClickWithHaptic(root, onClick);
        }
    }
}
