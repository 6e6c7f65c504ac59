/*
 * Shows a list of selectable folders in a RecyclerView, where each row has an icon, a name and a
 * radio button that reflects ViewItem.selected. The ListAdapter diffs each submitted list with
 * DiffCallback, which matches rows by id and compares their contents by full equality.
 * ViewHolder.bind connects both the radio button and the whole row to the shared
 * OnItemClickListener and passes it the bound ViewItem. The adapter never changes selection
 * itself, so the listener's owner must submit a new list for a click to show. ViewItem is
 * Parcelable so that lists of it can travel in a Bundle.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemFolderSelectionBinding;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Holds no selection state of its own; the single listener given to the constructor is handed to
 * every row that gets bound.
 */
public final class FolderItemSelectionAdapter extends ListAdapter {
    public final OnItemClickListener listener;

    public FolderItemSelectionAdapter(OnItemClickListener onItemClickListener) {
        super(new DiffCallback());
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
        this.listener = onItemClickListener;
    }

    /**
     * Takes the row's item from the currently submitted list; the cast assumes only ViewItem lists
     * are submitted, so any other element type throws ClassCastException here.
     */
    public void bindItem(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNull(item);
        viewHolder.bind((ViewItem) item, this.listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        ItemFolderSelectionBinding binding = ItemFolderSelectionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to this adapter's ViewHolder
        // holds.
        bindItem((ViewHolder) holder, position);
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public final boolean isContentSame(ViewItem oldItem, ViewItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Relies on ViewItem.equals, so a change in name, icon or selected flag makes DiffUtil
            // rebind the row.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isContentSame((ViewItem) oldItem, (ViewItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameId((ViewItem) oldItem, (ViewItem) newItem);
        }

        public final boolean isSameId(ViewItem oldItem, ViewItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone, so a row whose selected flag flips counts as the same item
            // with changed contents and is updated in place, not removed and reinserted.
            return oldItem.getId() == newItem.getId();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemFolderSelectionBinding binding;

        public ViewHolder(ItemFolderSelectionBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Both click helpers report the ViewItem captured at bind time and return Unit so they can
         * serve as the lambda bodies passed to setOnClickWithHaptic.
         */
        public static final Unit notifyCheckboxClicked(OnItemClickListener listener, ViewItem viewItem) {
            listener.onItemClicked(viewItem);
            return Unit.INSTANCE;
        }

        public static final Unit notifyRootClicked(OnItemClickListener listener, ViewItem viewItem) {
            listener.onItemClicked(viewItem);
            return Unit.INSTANCE;
        }

        public final void bind(ViewItem viewItem, OnItemClickListener listener) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            Intrinsics.checkNotNullParameter(listener, "listener");
            ItemFolderSelectionBinding binding = this.binding;
            binding.imageView.setImageResource(viewItem.getImageResId());
            binding.titleTextView.setText(viewItem.getName());
            // Listeners are set again on every bind because holders are recycled; otherwise a
            // reused row would report the item from its previous position.
            binding.checkbox.setChecked(viewItem.isSelected());
            RadioButton radioButton = binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(radioButton, "checkbox");
            UiExtensions.setOnClickWithHaptic(radioButton, () -> notifyCheckboxClicked(listener, viewItem));
            ConstraintLayout constraintLayout = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            // A click on the row and a click on the radio button both end in the same
            // onItemClicked call with the same item.
            UiExtensions.setOnClickWithHaptic(constraintLayout, () -> notifyRootClicked(listener, viewItem));
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(ViewItem viewItem);
    }

    public static final class ViewItem implements Parcelable {
        public final String name;
        public final int imageResId;
        public final int id;
        public final boolean selected;
        /**
         * Rebuilds ViewItems from a Parcel; its read order must match the write order in
         * writeToParcel.
         */
        public static final Creator<ViewItem> CREATOR = new ViewItemCreator();

        public ViewItem(int id, String name, int imageResId, boolean selected) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.imageResId = imageResId;
            this.selected = selected;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getImageResId() {
            return this.imageResId;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        // Each set bit of the mask takes that property from the given item instead of the argument.
        public static ViewItem copyWithDefaults(ViewItem item, int id, String name, int imageResId, boolean selected, int mask, Object marker) {
            // Example: mask 6 sets bits 2 and 4, so the passed id and selected flag are kept while
            // name and imageResId come from item; the marker argument is never read.
            if((mask & 1) != 0) {
                id = item.id;
            }

            if((mask & 2) != 0) {
                name = item.name;
            }

            if((mask & 4) != 0) {
                imageResId = item.imageResId;
            }

            if((mask & 8) != 0) {
                selected = item.selected;
            }

            return item.copy(id, name, imageResId, selected);
        }

        public final ViewItem copy(int id, String name, int imageResId, boolean selected) {
            Intrinsics.checkNotNullParameter(name, "name");
            return new ViewItem(id, name, imageResId, selected);
        }

        @Override
        public boolean equals(Object other) {
            // All four fields must match; their order only decides which mismatch returns first.
            if(this != other) {
                if(!(other instanceof ViewItem)) {
                    return false;
                } else {
                    ViewItem item = (ViewItem)other;
                    if(this.id != item.id) {
                        return false;
                    } else if(!Intrinsics.areEqual(this.name, item.name)) {
                        return false;
                    } else if(this.imageResId != item.imageResId) {
                        return false;
                    } else {
                        return this.selected == item.selected;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = this.id;
            int partHash = this.name.hashCode();
            // Combines id, name, imageResId and selected with the multiplier 31, the same fields
            // equals compares, so equal items get equal hashes.
            result = ((result * 31 + partHash) * 31 + this.imageResId) * 31;
            partHash = Boolean.hashCode(this.selected);
            return result + partHash;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + this.id + ", name=" + this.name + ", imageResId=" + this.imageResId + ", isSelected=" + this.selected + ")";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Writes id, name, imageResId, then selected as 1 or 0; createFromParcel reads them in
            // this exact order, so both must change together.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.imageResId);
            dest.writeInt(this.selected ? 1 : 0);
        }

        public static final class ViewItemCreator implements Creator {
            @Override
            public final ViewItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates the arguments left to right, which matches the write order, and
                // any nonzero int reads back as selected; the constructor rejects a null name, so
                // a parcel holding a null string throws here.
                return new ViewItem(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
            }

            @Override
            public final ViewItem[] newArray(int size) {
                return new ViewItem[size];
            }
        }
    }
}
