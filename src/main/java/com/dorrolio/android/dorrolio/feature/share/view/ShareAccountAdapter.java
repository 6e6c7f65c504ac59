package com.dorrolio.android.dorrolio.feature.share.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemSharedAccountBinding;
import unnamed.Jz;
import unnamed.Oj;
import unnamed.UiExtensions;
import unnamed.XF;
import unnamed.mw0;

/**
 * Shows ViewItem rows. A single deleteMode flag applies to every row.
 */
public final class ShareAccountAdapter
extends ListAdapter {
    public boolean deleteMode;
    public final ItemClickListener listener;

    public ShareAccountAdapter() {
        // Mask bit 1 makes the listener null, so delete taps are ignored.
        this(null, 1, null);
    }

    public ShareAccountAdapter(ItemClickListener itemClickListener) {
        super(new ItemDiffCallback());
        this.listener = itemClickListener;
    }

    public ShareAccountAdapter(ItemClickListener itemClickListener, int defaultsMask, Oj marker) {
        // When bit 1 is set, the given listener is replaced by null.
        this((defaultsMask & 1) != 0 ? null : itemClickListener);
    }

    public final boolean isDeleteMode() {
        return this.deleteMode;
    }

    public final void toggleDeleteMode() {
        this.deleteMode = !this.isDeleteMode();
        // The full refresh is needed because delete mode changes every row while the list is
        // unchanged, so diffing would rebind nothing.
        this.notifyDataSetChanged();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        XF.e(viewHolder, "holder");
        ViewItem viewItem = (ViewItem) this.getItem(position);
        XF.b(viewItem);
        // The callback holds this row's item. With a null listener the tap is dropped.
        viewHolder.bindData(viewItem, this.isDeleteMode(), () -> {
            ItemClickListener itemClickListener = this.listener;
            if (itemClickListener != null) {
                XF.b(viewItem);
                itemClickListener.onItemDeleteRequested(viewItem);
            }
            return mw0.a;
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        XF.e(viewGroup, "parent");
        ItemSharedAccountBinding binding = ItemSharedAccountBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        XF.d(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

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

        /**
         * Row identity is the id alone, while contents use full equality. The same id with a new
         * email keeps the row and rebinds it.
         */
        public boolean areItemIdsEqual(ViewItem viewItem, ViewItem viewItem2) {
            XF.e(viewItem, "oldItem");
            XF.e(viewItem2, "newItem");
            return viewItem.getId() == viewItem2.getId();
        }

        public boolean areViewItemsEqual(ViewItem viewItem, ViewItem viewItem2) {
            XF.e(viewItem, "oldItem");
            XF.e(viewItem2, "newItem");
            return XF.a(viewItem, viewItem2);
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
        public final void bindData(ViewItem viewItem, boolean deleteMode, Jz onDelete) {
            XF.e(viewItem, "item");
            XF.e(onDelete, "onDelete");
            ItemSharedAccountBinding binding = this.binding;
            View deleteImageView = binding.deleteImageView;
            XF.d(deleteImageView, "deleteImageView");
            // 0 = VISIBLE, 8 = GONE. Pending rows never get the delete icon.
            deleteImageView.setVisibility(viewItem.isApproved() && deleteMode ? 0 : 8);
            binding.emailTextView.setText(viewItem.getEmail());
            View statusImageView = binding.statusImageView;
            XF.d(statusImageView, "statusImageView");
            // Exactly one status view shows: the image for approved rows, the text for pending
            // rows.
            statusImageView.setVisibility(viewItem.isApproved() ? 0 : 8);
            View statusTextView = binding.statusTextView;
            XF.d(statusTextView, "statusTextView");
            statusTextView.setVisibility(viewItem.isApproved() ? 8 : 0);
            // The delete click is attached only while delete mode is on.
            if (deleteMode) {
                ImageView deleteButton = binding.deleteImageView;
                XF.d(deleteButton, "deleteImageView");
                UiExtensions.setOnClickWithHaptic(deleteButton, () -> {
                    onDelete.invoke();
                    return mw0.a;
                });
            }
        }

    }

    public static interface ItemClickListener {
        public void onItemDeleteRequested(ViewItem viewItem);
    }

    /**
     * equals and hashCode cover all three fields, so content diffing and hashing agree.
     */
    public static final class ViewItem {
        public final long id;
        public final String email;
        public final boolean isApproved;

        public ViewItem(long id, String email, boolean isApproved) {
            XF.e(email, "email");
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
            if (!XF.a(this.email, other.email)) {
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
            // For example, id 0 and approved gives (0 * 31 + email hash) * 31 + 1231; a pending
            // row uses 1237 instead.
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
