/*
 * Shows shared-account rows in a RecyclerView through a diffing ListAdapter and passes delete taps
 * to an optional listener. New lists come in through submitList; ItemDiffCallback matches rows by
 * id and compares whole ViewItems to decide which rows to redraw. One deleteMode flag, flipped by
 * toggleDeleteMode, is handed to every ViewHolder at bind time. bindData shows the delete icon
 * only on approved rows while the flag is on, and a tap on it runs a callback that reports the
 * bound ViewItem to the listener.
 */
package com.dorrolio.android.dorrolio.feature.share.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemSharedAccountBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ShareAccountAdapter
extends ListAdapter {
    /**
     * Read by bindItem for every row, so changing it directly without a rebind leaves the visible
     * rows showing the old mode.
     */
    public boolean deleteMode;
    public final ItemClickListener listener;

    /**
     * Goes through the default-arguments constructor with mask 1, so the listener is null and
     * delete taps are ignored.
     */
    public ShareAccountAdapter() {
        this(null, 1, null);
    }

    public ShareAccountAdapter(ItemClickListener itemClickListener) {
        super(new ItemDiffCallback());
        this.listener = itemClickListener;
    }

    /**
     * Bit 0 of defaultsMask marks the listener as defaulted; for example, mask 1 yields null
     * whatever listener is passed, while mask 0 keeps it.
     */
    public ShareAccountAdapter(ItemClickListener itemClickListener, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : itemClickListener);
    }

    public final boolean isDeleteMode() {
        return this.deleteMode;
    }

    public final void toggleDeleteMode() {
        this.deleteMode = !this.isDeleteMode();
        // The item list does not change here, so submitList's diffing would find nothing;
        // notifyDataSetChanged rebinds every row so each one re-reads the flag.
        this.notifyDataSetChanged();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ViewItem viewItem = (ViewItem) this.getItem(position);
        Intrinsics.checkNotNull(viewItem);
        // The lambda captures this position's ViewItem, so a later tap reports the item that was
        // bound here, not one looked up at tap time.
        viewHolder.bindData(viewItem, this.isDeleteMode(), () -> {
            ItemClickListener itemClickListener = this.listener;
            // With no listener, a tap does nothing.
            if (itemClickListener != null) {
                Intrinsics.checkNotNull(viewItem);
                itemClickListener.onItemDeleteRequested(viewItem);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemSharedAccountBinding binding = ItemSharedAccountBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Same id means the same row, which may then be animated as a change; contents are equal only
     * when id, email and approval all match. For example, an id 7 row whose email changes keeps
     * its position but is rebound.
     */
    public static final class ItemDiffCallback
    extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object object, Object object2) {
            return this.areViewItemsEqual((ViewItem) object, (ViewItem) object2);
        }

        @Override
        public boolean areItemsTheSame(Object object, Object object2) {
            return this.areItemIdsEqual((ViewItem) object, (ViewItem) object2);
        }

        public boolean areItemIdsEqual(ViewItem viewItem, ViewItem viewItem2) {
            Intrinsics.checkNotNullParameter(viewItem, "oldItem");
            Intrinsics.checkNotNullParameter(viewItem2, "newItem");
            return viewItem.getId() == viewItem2.getId();
        }

        public boolean areViewItemsEqual(ViewItem viewItem, ViewItem viewItem2) {
            Intrinsics.checkNotNullParameter(viewItem, "oldItem");
            Intrinsics.checkNotNullParameter(viewItem2, "newItem");
            return Intrinsics.areEqual(viewItem, viewItem2);
        }
    }

    public static final class ViewHolder
    extends RecyclerView.ViewHolder {
        public final ItemSharedAccountBinding binding;

        public ViewHolder(ItemSharedAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The delete button is only shown and clickable for approved accounts while delete mode is on.
         */
        public final void bindData(ViewItem viewItem, boolean deleteMode, Function0<Unit> onDelete) {
            Intrinsics.checkNotNullParameter(viewItem, "item");
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            ItemSharedAccountBinding binding = this.binding;
            View deleteImageView = binding.deleteImageView;
            Intrinsics.checkNotNullExpressionValue(deleteImageView, "deleteImageView");
            // 0 is View.VISIBLE and 8 is View.GONE: approved with delete mode on shows the icon,
            // and any other combination removes it.
            deleteImageView.setVisibility(viewItem.isApproved() && deleteMode ? 0 : 8);
            binding.emailTextView.setText(viewItem.getEmail());
            View statusImageView = binding.statusImageView;
            Intrinsics.checkNotNullExpressionValue(statusImageView, "statusImageView");
            // The status icon and status text are mutually exclusive, so approved rows show the
            // icon and pending rows show the text.
            statusImageView.setVisibility(viewItem.isApproved() ? 0 : 8);
            View statusTextView = binding.statusTextView;
            Intrinsics.checkNotNullExpressionValue(statusTextView, "statusTextView");
            statusTextView.setVisibility(viewItem.isApproved() ? 8 : 0);
            // The click handler is only attached in delete mode; on pending rows the icon is still
            // GONE, so it cannot be tapped.
            if (deleteMode) {
                ImageView deleteButton = binding.deleteImageView;
                Intrinsics.checkNotNullExpressionValue(deleteButton, "deleteImageView");
                UiExtensions.setOnClickWithHaptic(deleteButton, () -> {
                    onDelete.invoke();
                    return Unit.INSTANCE;
                });
            }
        }

    }

    /**
     * Implemented by ShareAccountListFragment.SelectionListener, which maps the item back to an
     * account by id.
     */
    public static interface ItemClickListener {
        public void onItemDeleteRequested(ViewItem viewItem);
    }

    /**
     * Immutable row model; equals and hashCode cover all three fields, and ItemDiffCallback relies
     * on them for its content check.
     */
    public static final class ViewItem {
        public final long id;
        public final String email;
        public final boolean isApproved;

        public ViewItem(long id, String email, boolean isApproved) {
            Intrinsics.checkNotNullParameter(email, "email");
            this.id = id;
            this.email = email;
            this.isApproved = isApproved;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ViewItem)) {
                return false;
            }
            ViewItem other = (ViewItem) object;
            if (this.id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, other.email)) {
                return false;
            }
            return this.isApproved == other.isApproved;
        }

        public final String getEmail() {
            return this.email;
        }

        public final long getId() {
            return this.id;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals with the usual 31 multiplier, so equal
            // items always hash equally.
            return (Long.hashCode(this.id) * 31 + this.email.hashCode()) * 31 + Boolean.hashCode(this.isApproved);
        }

        public final boolean isApproved() {
            return this.isApproved;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + this.id + ", email=" + this.email + ", isApproved=" + this.isApproved + ")";
        }
    }

}
