/*
 * Lists folders as rows that show a name with an optional coloured recipe count, an icon, and a
 * background marking the chosen folder. The adapter holds selectedPosition, set through
 * setSelectedPosition. At bind time it compares that value with each item's id to pick the
 * background. A click on a row goes through the lambda made in bindViewHolder to onItemClick,
 * which forwards to the listener when there is one. Rows whose item is flagged isSelected get no
 * click handler.
 */
package com.dorrolio.android.dorrolio.feature.folder.view;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FolderCreateItemBinding;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class FolderListAdapter extends ListAdapter {
    
    public interface FolderClickListener {
        void onItemClick(FolderItem folderItem);
    }

    /**
     * May be null, through the no-argument constructor. onItemClick checks it before calling.
     */
    public final FolderClickListener listener;
    /**
     * Starts at -1 and is compared with item ids, not adapter positions. Assigning it does not
     * refresh any row.
     */
    public int selectedPosition;

    public FolderListAdapter(FolderClickListener folderClickListener) {
        super(new FolderItemDiffCallback());
        this.listener = folderClickListener;
        this.selectedPosition = -1;
    }

    // Bit 0 of mask set means the listener was left out and defaults to null.
    public FolderListAdapter(FolderClickListener folderClickListener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : folderClickListener);
    }

    public FolderListAdapter() {
        // Passes mask 1, so the listener ends up null.
        this((FolderClickListener) null, 1, null);
    }

    /**
     * Row model. drawable is handed to ImageLoader.load for the icon, and isSelected here is
     * separate from the adapter's selectedPosition.
     */
    public final static class FolderItem {
        public final int id;
        public final String name;
        public final int recipeCount;
        public final int drawable;
        public final boolean isSelected;

        public FolderItem(int id, String name, int recipeCount, int drawable, boolean isSelected) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.recipeCount = recipeCount;
            this.drawable = drawable;
            this.isSelected = isSelected;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getRecipeCount() {
            return this.recipeCount;
        }

        public final int getDrawable() {
            return this.drawable;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof FolderItem))
                return false;

            final FolderItem folderItem = (FolderItem) o;
            // Compares all five fields. areContentsTheSame relies on this, so a change in the
            // count or the flag rebinds the row.
            if (this.id != folderItem.id)
                return false;
            if (!Intrinsics.areEqual(this.name, folderItem.name))
                return false;
            if (this.recipeCount != folderItem.recipeCount)
                return false;
            if (this.drawable != folderItem.drawable)
                return false;
            return (this.isSelected == folderItem.isSelected);
        }

        @Override
        public int hashCode() {
            // Mixes the fields with the multiplier 31, in the same order that equals compares
            // them, so equal items hash alike.
            int result = this.id;
            result = (31 * result) + this.name.hashCode();
            result = (31 * result) + this.recipeCount;
            result = (31 * result) + this.drawable;
            result = (31 * result) + Boolean.hashCode(this.isSelected);
            return result;
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + this.id + ", name=" + this.name + ", recipeCount=" + this.recipeCount + ", drawable=" + this.drawable + ", isSelected=" + this.isSelected + ")";
        }
    }

    /**
     * Rows are matched by their int id. Contents are compared by full equality.
     */
    public final static class FolderItemDiffCallback extends DiffUtil.ItemCallback {

        public boolean areItemsTheSame(FolderItem folderItem, FolderItem folderItem2) {
            Intrinsics.checkNotNullParameter(folderItem, "oldItem");
            Intrinsics.checkNotNullParameter(folderItem2, "newItem");
            return folderItem.getId() == folderItem2.getId();
        }

        public boolean areContentsTheSame(FolderItem folderItem, FolderItem folderItem2) {
            Intrinsics.checkNotNullParameter(folderItem, "oldItem");
            Intrinsics.checkNotNullParameter(folderItem2, "newItem");
            // The argument order is swapped relative to the other methods, which makes no
            // difference, since equals compares the same fields both ways.
            return Intrinsics.areEqual(folderItem2, folderItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((FolderItem) oldItem, (FolderItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((FolderItem) oldItem, (FolderItem) newItem);
        }
    }

    public final static class FolderViewHolder extends RecyclerView.ViewHolder {
        public final FolderCreateItemBinding binding;

        public FolderViewHolder(FolderCreateItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Runs the bound action and returns Unit, which is the value the click lambda must
         * produce.
         */
        public static final Unit runClick(Function0 clickAction) {
            clickAction.invoke();
            return Unit.INSTANCE;
        }

        public final void bind(FolderItem folderItem, boolean isSelected, Function0 onClick) {
            Intrinsics.checkNotNullParameter(folderItem, "item");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            FolderCreateItemBinding folderCreateItemBinding = this.binding;

            CharSequence text;
            // The count suffix appears only for a positive count. A count of 0 or less shows the
            // bare name with no span.
            if (folderItem.getRecipeCount() > 0) {
                // For example, name "Soup" with count 3 gives "Soup (3)". The last "(" is at 5 and
                // the last ")" is at 7, so the span covers indices 5 to 7. A name "A(b)" with
                // count 2 gives "A(b) (2)", with the same indices 5 and 7.
                final String label = folderItem.getName() + " (" + folderItem.getRecipeCount() + ")";
                // Both searches take the last match, which belongs to the appended "(count)".
                final int openIndex = label.lastIndexOf("(");
                int closeIndex = label.lastIndexOf(")");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence)label);
                text = spannableStringBuilder;
                // The colour is resolved from the row's context on each bind.
                int color = ContextCompat.getColor(folderCreateItemBinding.getRoot().getContext(), R.color.color_12);
                // Colour the "(count)" part, parentheses included.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), openIndex, closeIndex + 1, 33);
            } else {
                text = folderItem.name;
            }

            folderCreateItemBinding.nameTextView.setText(text);
            // The icon comes from the item's drawable value.
            ImageLoader.load(folderItem.drawable, folderCreateItemBinding.iconImageView);

            // Both branches set a background, so a recycled row never keeps the look of the other
            // state.
            if (isSelected) {
                folderCreateItemBinding.container.setBackgroundResource(R.drawable.shape_rounded_corner_red);
            } else {
                folderCreateItemBinding.container.setBackgroundResource(R.drawable.shape_rounded_corner);
            }

            // Rows whose item is flagged isSelected have any earlier click handler cleared.
            if (!folderItem.isSelected()) {
                ConstraintLayout conRoot = folderCreateItemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(conRoot, "getRoot(...)");
                UiExtensions.setOnClickWithHaptic(conRoot, () -> runClick(onClick));
            } else {
                folderCreateItemBinding.getRoot().setOnClickListener(null);
            }
        }
    }

    /**
     * Reached only from a row click. It does nothing when no listener was given, and otherwise
     * reports the item captured at bind time.
     */
    public static final Unit onItemClick(FolderListAdapter folderListAdapter, FolderItem folderItem) {
        if (folderListAdapter.listener != null) {
          Intrinsics.checkNotNull(folderItem);
          folderListAdapter.listener.onItemClick(folderItem);
        }
        return Unit.INSTANCE;
    }
    
    public void bindViewHolder(FolderViewHolder folderViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(folderViewHolder, "holder");

        FolderItem folderItem = (FolderItem) getItem(position);
        Intrinsics.checkNotNull(folderItem);

        // For example, after setSelectedPosition(4), only a row whose item has id 4 gets the red
        // background. With the initial value of -1, only an item with id -1 would match.
        boolean isSelected = folderItem.getId() == this.selectedPosition;
        FolderViewHolder folderViewHolder2 = folderViewHolder;

        // The lambda captures this item, so a click reports the item the row showed at its latest
        // bind.
        folderViewHolder2.bind((FolderItem) folderItem, isSelected, () -> {
            return onItemClick(this, folderItem);
        });
    }
    
    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed for
        // layout params.
        FolderCreateItemBinding inflate = FolderCreateItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new FolderViewHolder(inflate);
    }

    /**
     * Only stores the value. A row shows the new selection only when it is bound again.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder here.
        bindViewHolder((FolderViewHolder) holder, position);
    }

}
