/*
 * Shows selectable image tiles whose items can also be passed through a Parcel. Each ViewItem
 * supplies an image resource and a selected flag, which bind applies to the tile's image view.
 * ItemDiffCallback lets ListAdapter match tiles by id and redraw a tile when any field changes. A
 * tap goes through the lambda made in bindViewHolder, which reads the holder's current position,
 * and then to onItemClick and the listener. The listener therefore receives an index into the
 * current list, not the item.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FolderSelectItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderSelectViewItemsAdapter extends ListAdapter {
    
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Required. The only constructor rejects null.
     */
    public final ItemClickListener listener;

    public FolderSelectViewItemsAdapter(ItemClickListener listener) {
        super(new ItemDiffCallback());
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Immutable tile model. Changing a field means making a new item, through copy or
     * copy$default.
     */
    public final static class ViewItem implements Parcelable {
        public final int id;
        public final String name;
        public final boolean isSelected;
        public final int imageResId;

        public ViewItem(int id, String name, boolean isSelected, int imageResId) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
            this.imageResId = imageResId;
        }

        // Bits of mask mark the arguments left out, which keep this item's values.
        public static ViewItem copy$default(ViewItem item, int id, String name, boolean isSelected, int imageResId, int mask, Object marker) {
            // For example, to change only the selection, pass mask 11 (bits 1, 2 and 8) with
            // isSelected true. An item (3, "Soup", false, r) then becomes (3, "Soup", true, r),
            // and the name argument is ignored even if it is null.
            return item.copy((mask & 1) != 0 ? item.id : id, (mask & 2) != 0 ? item.name : name,
                    (mask & 4) != 0 ? item.isSelected : isSelected, (mask & 8) != 0 ? item.imageResId : imageResId);
        }

        public final ViewItem copy(int id, String name, boolean isSelected, int imageResId) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Checks the name again before building the new item, so a null name is rejected here
            // as well.
            return new ViewItem(id, name, isSelected, imageResId);
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        public final int getImageResId() {
            return this.imageResId;
        }

        @Override
        public final int describeContents() {
            // A value of 0 means no special objects, such as file descriptors, are written.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // The fields are written as id, name, isSelected as 1 or 0, then imageResId.
            // createFromParcel must read them in that same order, or values land in the wrong
            // fields.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.isSelected ? 1 : 0);
            dest.writeInt(this.imageResId);
        }

        public final static class ViewItemCreator implements Parcelable.Creator {
            
            @Override
            public final ViewItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates constructor arguments left to right, which keeps the reads in
                // write order. Any non-zero int reads back as selected. A null name from the
                // parcel fails the constructor's check.
                return new ViewItem(parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt());
            }
            
            @Override
            public final ViewItem[] newArray(int size) {
                // Returns an array of nulls of the requested size, for the framework to fill.
                return new ViewItem[size];
            }
        }

        /**
         * Android looks up this public static CREATOR field to rebuild a ViewItem from a Parcel.
         */
        public static final Parcelable.Creator<ViewItem> CREATOR = new ViewItemCreator();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ViewItem)) {
                return false;
            }

            final ViewItem viewItem = (ViewItem) o;
            // Compares all four fields. areContentsTheSame relies on this, so toggling isSelected
            // rebinds the tile.
            if (id != viewItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(name, viewItem.name)) {
                return false;
            }
            if (isSelected != viewItem.isSelected) {
                return false;
            }
            return (imageResId == viewItem.imageResId);
        }

        @Override
        public int hashCode() {
            // Mixes the fields with the multiplier 31, in the same order that equals compares
            // them, so equal items hash alike.
            int result = id;
            result = (31 * result) + name.hashCode();
            result = (31 * result) + Boolean.hashCode(isSelected);
            result = (31 * result) + imageResId;
            return result;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + id + ", name=" + name + ", isSelected=" + isSelected + ", imageResId=" + imageResId + ")";
        }
    }

    public final static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final FolderSelectItemBinding binding;

        public ItemViewHolder(FolderSelectItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final Unit runClick(Function0 clickAction) {
            clickAction.invoke();
            return Unit.INSTANCE;
        }

        public final void bind(ViewItem viewItem, Function0 onClick) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            FolderSelectItemBinding folderSelectItemBinding = this.binding;

            // Only the image and its selected view state are set from the item. setSelected
            // changes the view's state on each bind, so a recycled tile never keeps an earlier
            // item's selection.
            folderSelectItemBinding.imageView.setImageResource(viewItem.getImageResId());
            folderSelectItemBinding.imageView.setSelected(viewItem.isSelected());
            ConstraintLayout root = folderSelectItemBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // A new click lambda is attached on each bind.
            UiExtensions.setOnClickWithHaptic(root, () -> runClick(onClick));
        }
    }

    public static final Unit onItemClick(FolderSelectViewItemsAdapter folderSelectViewItemsAdapter, int i) {
        // The constructor already rejects a null listener, so this check does not skip the call
        // for an adapter built there.
        ItemClickListener itemClickListener = folderSelectViewItemsAdapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(i);
        }
        return Unit.INSTANCE;
    }
    
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        ViewItem viewItem = (ViewItem) getItem(i);
        // The item is read at bind time only for drawing. The click path later uses the position
        // instead.
        Intrinsics.checkNotNull(viewItem);
        ItemViewHolder itemViewHolder2 = itemViewHolder;

        // The position is read at click time, and the listener receives that index.
        itemViewHolder2.bind((ViewItem) viewItem, () -> {
            // getAdapterPosition gives NO_POSITION when the holder no longer stands for a row, for
            // example while it is being removed. The tap is then ignored.
            int position = itemViewHolder2.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return Unit.INSTANCE;
            }
            return onItemClick(this, position);
        });
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed for
        // layout params.
        FolderSelectItemBinding inflate = FolderSelectItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder here.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * Identity uses the id, and contents use full equality, so two items have the same contents
     * only when all four fields match.
     */
    public final static class ItemDiffCallback extends DiffUtil.ItemCallback {

        public boolean areItemsTheSame(ViewItem viewItem, ViewItem viewItem2) {
            Intrinsics.checkNotNullParameter(viewItem, "oldItem");
            Intrinsics.checkNotNullParameter(viewItem2, "newItem");
            return viewItem.getId() == viewItem2.getId();
        }

        public boolean areContentsTheSame(ViewItem viewItem, ViewItem viewItem2) {
            Intrinsics.checkNotNullParameter(viewItem, "oldItem");
            Intrinsics.checkNotNullParameter(viewItem2, "newItem");
            return Intrinsics.areEqual(viewItem, viewItem2);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // ListAdapter calls these untyped overrides. An item that is not a ViewItem fails the
            // cast.
            return areContentsTheSame((ViewItem) oldItem, (ViewItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((ViewItem) oldItem, (ViewItem) newItem);
        }
    }
}
