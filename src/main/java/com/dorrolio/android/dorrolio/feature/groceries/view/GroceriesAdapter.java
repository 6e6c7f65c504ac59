/*
 * Renders a grocery list of two row kinds, category headers and item rows, in a RecyclerView
 * through ListAdapter, which diffs each submitted list with GroceryItemDiffCallback.
 * getItemViewType maps ItemRow to 0 and HeaderRow to 1, onCreateViewHolder inflates the matching
 * binding for that number, and onBindViewHolder hands each row to its holder. Item holders get two
 * lambdas that, when tapped, read the holder's current adapter position and forward the row to the
 * listener through dispatchDelete or dispatchClick. Rows are immutable value objects whose equals
 * covers every field, and the diff callback relies on that.
 */
package com.dorrolio.android.dorrolio.feature.groceries.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AmountScaler;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import unnamed.ItemGroceryBinding;
import unnamed.ItemGroceryHeaderBinding;
import kotlin.text.StringsKt;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class GroceriesAdapter extends ListAdapter<GroceriesAdapter.GroceryRow, GroceriesAdapter.GroceryViewHolder> {

    public static final Companion Companion = new Companion();

    /**
     * Receives item rows only; headers get no click handling.
     */
    public final GroceryItemListener listener;

    public GroceriesAdapter(GroceryItemListener listener) {
        super(new GroceryItemDiffCallback());
        this.listener = listener;
    }

    /**
     * The cast holds because both dispatchers are called only from lambdas built in the ItemRow
     * branch of onBindViewHolder.
     */
    public static Unit dispatchDelete(GroceriesAdapter adapter, GroceryRow item, int position) {
        adapter.listener.onItemDelete((GroceryRow.ItemRow) item, position);
        return Unit.INSTANCE;
    }

    public static Unit dispatchClick(GroceriesAdapter adapter, GroceryRow item, int position) {
        adapter.listener.onItemClick((GroceryRow.ItemRow) item, position);
        return Unit.INSTANCE;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroceryViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The numbers must match getItemViewType, where 0 is an item row and 1 a header; any other
        // value throws.
        switch (viewType) {
            case 0: {
                ItemGroceryBinding binding = ItemGroceryBinding.inflate(inflater, parent, false);
                holder = new ItemViewHolder(binding);
                break;
            }
            case 1: {
                ItemGroceryHeaderBinding hBinding = ItemGroceryHeaderBinding.inflate(inflater, parent, false);
                holder = new HeaderViewHolder(hBinding);
                break;
            }
            default:
                throw new IllegalStateException();
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        GroceryRow item = getItem(position);
        if (item instanceof GroceryRow.ItemRow) {
            return 0;
        }
        if (item instanceof GroceryRow.HeaderRow) {
            return 1;
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder groceryViewHolder, int i) {
        GroceryRow item = getItem(i);
        if (item instanceof GroceryRow.HeaderRow) {
            // A holder of the other kind would be left unbound without an error; with matching
            // view types the pairing agrees.
            if (groceryViewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) groceryViewHolder).bind((GroceryRow.HeaderRow) item);
            }
        } else if (item instanceof GroceryRow.ItemRow) {
            if (groceryViewHolder instanceof ItemViewHolder) {
                ((ItemViewHolder) groceryViewHolder).bind((GroceryRow.ItemRow) item,
                        () -> GroceriesAdapter.dispatchDelete(this, item, groceryViewHolder.getAdapterPosition()),
                        () -> GroceriesAdapter.dispatchClick(this, item, groceryViewHolder.getAdapterPosition()));
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface GroceryItemListener {

        void onItemDelete(GroceryRow.ItemRow item, int position);

        void onItemClick(GroceryRow.ItemRow item, int position);
    }

    public static abstract class GroceryViewHolder extends RecyclerView.ViewHolder {
        public GroceryViewHolder(View view) {
            super(view);
        }
    }

    public static final class ItemViewHolder extends GroceryViewHolder {

        public final ItemGroceryBinding binding;

        public ItemViewHolder(ItemGroceryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Builds "amount unit name", dropping each of the first two parts when its check fails,
         * then passes the text and the row's scale to AmountScaler.scale. For amount "2", unit
         * "cups" and name "flour" the text before scaling is "2 cups flour"; for amount "2" and
         * name "2 eggs" the amount is dropped.
         */
        public final void bind(GroceryRow.ItemRow item, Function0 onDelete, Function0 onClick) {
            ItemGroceryBinding binding = this.binding;
            StringBuilder sb = new StringBuilder();
            if (shouldShowAmount(item)) {
                sb.append(item.getAmount()).append(" ");
            }
            if (shouldShowUnit(item)) {
                sb.append(item.getUnit()).append(" ");
            }
            String formattedText = sb.append(item.getName()).toString();
            String scaledText = AmountScaler.scale(formattedText, item.getScale());
            binding.itemTextView.setText(scaledText);

            if (item.isDone()) {
                View checkIconImageView = binding.checkIconImageView;
                checkIconImageView.setVisibility(View.VISIBLE);
                // Strike through finished items.
                binding.itemTextView.setPaintFlags(binding.itemTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                View checkIconImageView = binding.checkIconImageView;
                checkIconImageView.setVisibility(View.GONE);
                // Clearing the flag removes the strike-through when a recycled holder is bound to an
                // unfinished item.
                binding.itemTextView.setPaintFlags(binding.itemTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            ConstraintLayout rootContainer = binding.rootContainer;
            // Listeners are set on every bind, so a recycled holder never keeps the lambdas, and
            // with them the row, of its previous item.
            UiExtensions.setOnClickWithHaptic(rootContainer, onClick);

            TextView deleteTextView = binding.deleteTextView;
            UiExtensions.setOnClickWithHaptic(deleteTextView, onDelete);
        }

        public final boolean shouldShowAmount(GroceryRow.ItemRow item) {
            String amount = item.getAmount();
            // contains is case-sensitive and matches anywhere in the name: amount "1" is hidden
            // for name "10 eggs" as well as for "1 lemon". An empty amount is contained in every
            // name, so it is hidden too, and so is an amount of "0".
            boolean isAmountInName = StringsKt.contains(item.getName(), amount, false);
            boolean isZeroAmount = Objects.equals(amount, "0");
            return !isAmountInName && !isZeroAmount;
        }

        public final boolean shouldShowUnit(GroceryRow.ItemRow item) {
            // An empty unit is contained in every name, so it is never printed; unit "cups" is
            // hidden for name "2 cups milk" but shown for "2 Cups milk", since case counts.
            boolean isUnitInName = StringsKt.contains(item.getName(), item.getUnit(), false);
            boolean isZeroAmount = Objects.equals(item.getUnit(), "0");
            return !isUnitInName && !isZeroAmount;
        }
    }

    public static final class HeaderViewHolder extends GroceryViewHolder {

        public final ItemGroceryHeaderBinding binding;

        public HeaderViewHolder(ItemGroceryHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(GroceryRow.HeaderRow item) {
            ItemGroceryHeaderBinding binding = this.binding;
            binding.nameTextView.setText(item.getName());
            ImageLoader.loadResource(item.getDrawableResId(), binding.iconImageView);
        }
    }

    /**
     * Identity and contents both use full equality, so a row with any changed field, such as
     * isDone flipping, is not the same item. DiffUtil then reports a removal plus an insertion
     * rather than a change, while rows that compare equal are left untouched.
     */
    public static final class GroceryItemDiffCallback extends DiffUtil.ItemCallback<GroceryRow> {
        public boolean contentsEqual(GroceryRow oldItem, GroceryRow newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(GroceryRow oldItem, GroceryRow newItem) {
            return contentsEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(GroceryRow oldItem, GroceryRow newItem) {
            return itemsEqual(oldItem, newItem);
        }

        public boolean itemsEqual(GroceryRow oldItem, GroceryRow newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

    public static abstract class GroceryRow {

        /**
         * Private, so subclasses can only be declared inside GroceriesAdapter, which keeps rows to
         * the kinds the adapter knows how to show.
         */
        private GroceryRow() {
        }

        public static final class HeaderRow extends GroceryRow {
            public final int id;
            public final String name;
            public final int drawableResId;

            public HeaderRow(int id, String name, int drawableResId) {
                super();
                this.id = id;
                this.name = name;
                this.drawableResId = drawableResId;
            }

            public final int getDrawableResId() {
                return drawableResId;
            }

            public final String getName() {
                return name;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof HeaderRow)) {
                    return false;
                }
                HeaderRow other = (HeaderRow) o;
                if (id != other.id) {
                    return false;
                }
                if (!Objects.equals(name, other.name)) {
                    return false;
                }
                return drawableResId == other.drawableResId;
            }

            @Override
            public int hashCode() {
                // Combines the same three fields as equals with multiplier 31, so equal rows get
                // equal hashes; for id 2, a name hash of 100 and drawableResId 5 it gives
                // (2*31+100)*31+5 = 5027.
                return (id * 31 + name.hashCode()) * 31 + drawableResId;
            }

            @Override
            public String toString() {
                return "Header(id=" + id + ", name=" + name + ", drawableResId=" + drawableResId + ")";
            }
        }

        public static final class ItemRow extends GroceryRow {
            public final String id;
            public final String name;
            public final String amount;
            public final String unit;
            /**
             * Multiplier handed to AmountScaler.scale together with the formatted text in
             * ItemViewHolder.bind.
             */
            public final double scale;
            public final boolean isDone;

            public ItemRow(String id, String name, String amount, String unit, double scale, boolean isDone) {
                super();
                this.id = id;
                this.name = name;
                this.amount = amount;
                this.unit = unit;
                this.scale = scale;
                this.isDone = isDone;
            }

            public final String getAmount() {
                return amount;
            }

            public final String getId() {
                return id;
            }

            public final String getName() {
                return name;
            }

            public final double getScale() {
                return scale;
            }

            public final String getUnit() {
                return unit;
            }

            public final boolean isDone() {
                return isDone;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ItemRow)) {
                    return false;
                }
                ItemRow other = (ItemRow) o;
                if (!Objects.equals(id, other.id)) {
                    return false;
                }
                if (!Objects.equals(name, other.name)) {
                    return false;
                }
                if (!Objects.equals(amount, other.amount)) {
                    return false;
                }
                if (!Objects.equals(unit, other.unit)) {
                    return false;
                }
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which matches Double.hashCode below, so equal rows keep equal hashes.
                if (Double.compare(scale, other.scale) != 0) {
                    return false;
                }
                return isDone == other.isDone;
            }

            @Override
            public int hashCode() {
                // Folds all six fields in the order equals checks them, using multiplier 31, with
                // Double.hashCode and Boolean.hashCode for the primitive fields.
                return ((((id.hashCode() * 31 + name.hashCode()) * 31 + amount.hashCode()) * 31 + unit.hashCode()) * 31
                        + Double.hashCode(scale)) * 31 + Boolean.hashCode(isDone);
            }

            @Override
            public String toString() {
                return "Item(id=" + id + ", name=" + name + ", amount=" + amount + ", unit=" + unit + ", scale=" + scale
                        + ", isDone=" + isDone + ")";
            }
        }
    }
}
