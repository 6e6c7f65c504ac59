/*
 * Lists folders on a manage screen. Each row shows a title and icon, an edit button, a container
 * that starts a move on long press, and a radio button for visibility. bindViewHolder builds three
 * lambdas per row that lead to dispatchEdit, dispatchMove and dispatchVisibility. bind attaches
 * them to the edit icon, the move container and the radio button. Each dispatcher forwards to
 * ManageListener when one was given and does nothing otherwise.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.CustomRadioButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FolderManageItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderManageAdapter extends ListAdapter {

    
    public interface ManageListener {

        void onEdit(ManageItem manageItem);

        /**
         * Receives the row's adapter position when the long press starts the move.
         */
        void onMove(int i);

        void onVisibilityChanged(ManageItem manageItem);
    }

    /**
     * May be null, through the no-argument constructor. Each dispatcher checks it before calling.
     */
    public final ManageListener listener;

    public FolderManageAdapter(ManageListener manageListener) {
        super(new ManageDiffCallback());
        this.listener = manageListener;
    }

    // Bit 0 of mask set means the listener was left out and defaults to null.
    public FolderManageAdapter(ManageListener manageListener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : manageListener);
    }

    public FolderManageAdapter() {
        // Passes mask 1, so the listener ends up null.
        this((ManageListener) null, 1, null);
    }

    /**
     * Row model. isVisible sets the radio button's checked state when the row is bound.
     */
    public final static class ManageItem {
        public final int id;
        public final String title;
        public final int drawable;
        public final boolean isVisible;

        public ManageItem(int id, String title, int drawable, boolean isVisible) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.title = title;
            this.drawable = drawable;
            this.isVisible = isVisible;
        }

        public final int getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getDrawable() {
            return this.drawable;
        }

        public final boolean isVisible() {
            return this.isVisible;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ManageItem)) {
                return false;
            }

            final ManageItem manageItem = (ManageItem) o;
            // Compares all four fields. areContentsTheSame relies on this, so toggling visibility
            // counts as changed contents and rebinds the row.
            if (id != manageItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(title, manageItem.title)) {
                return false;
            }
            if (drawable != manageItem.drawable) {
                return false;
            }
            return isVisible == manageItem.isVisible;
        }

        @Override
        public int hashCode() {
            // Mixes the fields with the multiplier 31, in the same order that equals compares
            // them, so equal items hash alike.
            int result = id;
            result = 31 * result + title.hashCode();
            result = 31 * result + drawable;
            result = 31 * result + Boolean.hashCode(isVisible);
            return result;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + id + ", title=" + title + ", drawable=" + drawable + ", isVisible=" + isVisible + ")";
        }
    }

    public final static class ManageDiffCallback extends DiffUtil.ItemCallback {

        /**
         * Rows are matched by their int id, so a reordered list is seen as moved rows, not as new
         * ones.
         */
        public boolean areItemsTheSame(ManageItem manageItem, ManageItem manageItem2) {
            Intrinsics.checkNotNullParameter(manageItem, "oldItem");
            Intrinsics.checkNotNullParameter(manageItem2, "newItem");
            return manageItem.getId() == manageItem2.getId();
        }

        public boolean areContentsTheSame(ManageItem manageItem, ManageItem manageItem2) {
            Intrinsics.checkNotNullParameter(manageItem, "oldItem");
            Intrinsics.checkNotNullParameter(manageItem2, "newItem");
            return Intrinsics.areEqual(manageItem, manageItem2);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // ListAdapter calls these untyped overrides. An item that is not a ManageItem fails
            // the cast.
            return areContentsTheSame((ManageItem) oldItem, (ManageItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((ManageItem) oldItem, (ManageItem) newItem);
        }
    }

    public final static class ManageViewHolder extends RecyclerView.ViewHolder {
        public final FolderManageItemBinding binding;

        public ManageViewHolder(FolderManageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public static final Unit runClick(Function0 clickAction) {
            clickAction.invoke();
            return Unit.INSTANCE;
        }

        /**
         * Returns true, so the long press counts as handled and the view does not go on to fire an
         * ordinary click.
         */
        public static final boolean runLongClick(Function0 clickAction, View view) {
            clickAction.invoke();
            return true;
        }

        /**
         * Runs the visibility action in the same way runClick runs the edit action.
         */
        public static final Unit runCheckedChange(Function0 clickAction) {
            clickAction.invoke();
            return Unit.INSTANCE;
        }

        public final void bind(ManageItem manageItem, Function0 onEdit, Function0 onMove, Function0 onVisibilityChanged) {
            Intrinsics.checkNotNullParameter(manageItem, "item");
            Intrinsics.checkNotNullParameter(onEdit, "onEdit");
            Intrinsics.checkNotNullParameter(onMove, "onMove");
            Intrinsics.checkNotNullParameter(onVisibilityChanged, "onVisibilityChanged");
            FolderManageItemBinding folderManageItemBinding = binding;

            // Every view and handler is set on each bind, because the holder may be reused for
            // another item.
            folderManageItemBinding.titleTextView.setText(manageItem.getTitle());
            folderManageItemBinding.iconImageView.setImageResource(manageItem.getDrawable());

            ImageView imageView = folderManageItemBinding.editImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "editImageView");
            UiExtensions.setOnClickWithHaptic(imageView, () -> runClick(onEdit));

            // Only the move container gets a long-press handler here. The rest of the row has none
            // set by this code.
            folderManageItemBinding.moveContainer.setOnLongClickListener((v) -> {
                return runLongClick(onMove, v);
            });

            // The checked state comes from the bound item. The click callback then reports that
            // same item, so its isVisible is the value shown before the click.
            folderManageItemBinding.visibilityRadioButton.setChecked(manageItem.isVisible());
            CustomRadioButton customRadioButton = folderManageItemBinding.visibilityRadioButton;
            Intrinsics.checkNotNullExpressionValue(customRadioButton, "visibilityRadioButton");
            UiExtensions.setOnClickWithHaptic(customRadioButton, () -> runCheckedChange(onVisibilityChanged));
        }
    }

    /**
     * Does nothing without a listener. Otherwise it reports the item captured at bind time.
     */
    public static final Unit dispatchEdit(FolderManageAdapter folderManageAdapter, ManageItem manageItem) {
        if (folderManageAdapter.listener != null) {
            Intrinsics.checkNotNull(manageItem);
            folderManageAdapter.listener.onEdit(manageItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * No range check is made here, so a position of RecyclerView.NO_POSITION, which is -1, would
     * be passed on as is.
     */
    public static final Unit dispatchMove(FolderManageAdapter folderManageAdapter, int position) {
        if (folderManageAdapter.listener != null)
            folderManageAdapter.listener.onMove(position);
        return Unit.INSTANCE;
    }

    /**
     * Does nothing without a listener. Otherwise it reports the item as it was when bound, not a
     * toggled copy.
     */
    public static final Unit dispatchVisibility(FolderManageAdapter folderManageAdapter, ManageItem manageItem) {
        if (folderManageAdapter.listener != null) {
            Intrinsics.checkNotNull(manageItem);
            folderManageAdapter.listener.onVisibilityChanged(manageItem);
        }
        return Unit.INSTANCE;
    }

    public void bindViewHolder(ManageViewHolder manageViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(manageViewHolder, "holder");
        // Read once per bind, and this single value is shared by the edit and visibility
        // callbacks.
        final ManageItem manageItem = (ManageItem) getItem(position);
        Intrinsics.checkNotNull(manageItem);
        ManageViewHolder manageViewHolder2 = manageViewHolder;

        // The callbacks capture this item at bind time; the move reads the row's position when it
        // starts, since a drag moves rows without binding them again.
        manageViewHolder2.bind((ManageItem) manageItem, () -> dispatchEdit(this, manageItem), () -> dispatchMove(this, manageViewHolder2.getBindingAdapterPosition()), () -> dispatchVisibility(this, manageItem));
    }

    @Override
    public ManageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed for
        // layout params.
        FolderManageItemBinding inflate = FolderManageItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ManageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder here.
        bindViewHolder((ManageViewHolder) holder, position);
    }
    
}
