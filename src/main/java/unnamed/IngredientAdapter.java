/*
 * RecyclerView adapter that renders two row kinds, ingredient rows and one shared placeholder row,
 * and reports taps and deletes to an optional Listener. getItemViewType maps items to view types 0
 * and 1, onCreateViewHolder inflates the matching binding, and bindItem wires row callbacks that
 * pass through static dispatch helpers to the listener. The editable flag is fixed at construction
 * and passed into each holder; it decides whether ingredient rows show their icon and handle and
 * accept taps. ListAdapter diffs submitted lists with IngredientDiffCallback.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IngredientAdapter extends ListAdapter {
    public static final Companion Companion;
    public final Listener listener;
    /**
     * Copied into each view holder when the holder is created; it is final, so it cannot vary
     * between rows.
     */
    public final boolean editable;

    public IngredientAdapter() {
        // Mask 3 sets both default bits, so this is the same as passing a null listener and
        // editable false.
        this(null, false, 3, null);
    }

    public IngredientAdapter(Listener listener, boolean editable) {
        super(new IngredientDiffCallback());
        this.listener = listener;
        this.editable = editable;
    }

    public IngredientAdapter(Listener listener, boolean editable, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces the listener with null and bit 2 replaces editable with false; the passed
        // arguments are ignored wherever a bit is set.
        this((i & 1) != 0 ? null : listener, (i & 2) != 0 ? false : editable);
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    @Override
    public int getItemViewType(int position) {
        // Ingredient rows are type 0 and the placeholder is type 1; any other ListItem subclass
        // throws NoWhenBranchMatchedException.
        ListItem item = (ListItem) this.getItem(position);
        if (item instanceof ListItem.Ingredient) {
            return 0;
        } else if (!Intrinsics.areEqual(item, ListItem.PlaceHolder.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every view type other than 0 builds a placeholder holder, which relies on
        // getItemViewType producing only 0 and 1.
        if (viewType == 0) {
            IngredientItemBinding binding = IngredientItemBinding.inflate(layoutInflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new IngredientViewHolder(binding, this.editable);
        } else {
            PlaceholderItemBinding binding = PlaceholderItemBinding.inflate(layoutInflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new PlaceHolderViewHolder(binding, this.editable);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created by onCreateViewHolder is a BaseViewHolder subclass, so the cast
        // holds for this adapter's own holders.
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The callbacks below capture this item and position, so a tap reports the values from
        // this bind call.
        ListItem item = (ListItem) this.getItem(position);
        if (item instanceof ListItem.Ingredient) {
            // A holder of the other kind is left untouched, so a mismatched view type leaves the
            // row without callbacks.
            if (holder instanceof IngredientViewHolder) {
                IngredientViewHolder ingredientHolder = (IngredientViewHolder) holder;
                ingredientHolder.bind((ListItem.Ingredient) item, () -> {
                    return dispatchClick(IngredientAdapter.this, item, position);
                }, () -> {
                    return dispatchDelete(IngredientAdapter.this, item, position);
                });
            }
        } else {
            if (!Intrinsics.areEqual(item, ListItem.PlaceHolder.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            if (holder instanceof PlaceHolderViewHolder) {
                PlaceHolderViewHolder placeHolderHolder = (PlaceHolderViewHolder) holder;
                // The placeholder row reports through onItemClick, the same listener method used
                // for ingredient taps, and passes the placeholder item.
                placeHolderHolder.setOnClick(() -> {
                    return dispatchPlaceholderClick(IngredientAdapter.this, item, position);
                });
            }
        }
    }

    public static final Unit dispatchClick(IngredientAdapter adapter, ListItem item, int position) {
        Listener listener = adapter.listener;
        // With no listener the tap is dropped; Unit is returned to satisfy the Function0 callback
        // type.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
        return Unit.INSTANCE;
    }

    public static final Unit dispatchDelete(IngredientAdapter adapter, ListItem item, int position) {
        Listener listener = adapter.listener;
        if (listener != null) {
            // The cast holds because bindItem wires this helper only from its ingredient branch.
            listener.onIngredientDelete((ListItem.Ingredient) item, position);
        }
        return Unit.INSTANCE;
    }

    public static final Unit dispatchPlaceholderClick(IngredientAdapter adapter, ListItem item, int position) {
        Listener listener = adapter.listener;
        if (listener != null) {
            Intrinsics.checkNotNull(item);
            listener.onItemClick(item, position);
        }
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class IngredientViewHolder extends BaseViewHolder {
        public final IngredientItemBinding binding;
        public final boolean editable;

        public IngredientViewHolder(IngredientItemBinding binding, boolean editable) {
            super(binding.getRoot());
            this.binding = binding;
            this.editable = editable;
        }

        public final void bind(ListItem.Ingredient item, Function0 onClick, Function0 onDelete) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            IngredientItemBinding binding = this.binding;
            View iconView = binding.iconImageView;
            // In read-only mode the icon and handle are hidden entirely and take no layout space;
            // in edit mode they are shown.
            iconView.setVisibility(editable ? View.VISIBLE : View.GONE);
            View handlerView = binding.handlerImageView;
            handlerView.setVisibility(editable ? View.VISIBLE : View.GONE);
            binding.ingredientTextView.setText(item.getText());
            // Click and delete actions are only available in edit mode
            if (editable) {
                TextView textView = binding.ingredientTextView;
                // The text reports a tap and the icon reports a delete, both through the haptic
                // click helper.
                UiExtensions.setOnClickWithHaptic(textView, onClick);
                ImageView iconImageView = binding.iconImageView;
                UiExtensions.setOnClickWithHaptic(iconImageView, onDelete);
            }
        }
    }

    public static final class IngredientDiffCallback extends DiffUtil.ItemCallback {
        /**
         * Contents match when the items are equal: an Ingredient compares id and text, and any two
         * placeholders are equal.
         */
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((ListItem) oldItem, (ListItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((ListItem) oldItem, (ListItem) newItem);
        }

        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is only the item's class, so any two ingredients count as the same item,
            // and differences in id or text show up only through areContentsTheSame.
            return oldItem.getClass() == newItem.getClass();
        }
    }

    public interface Listener {
        /**
         * Receives taps on both row kinds; position is the adapter position given at bind time.
         */
        void onItemClick(ListItem item, int position);

        /**
         * Called only for ingredient rows, from the delete icon in edit mode.
         */
        void onIngredientDelete(ListItem.Ingredient item, int position);
    }

    public static final class PlaceHolderViewHolder extends BaseViewHolder {
        public final PlaceholderItemBinding binding;
        public final boolean editable;

        public PlaceHolderViewHolder(PlaceholderItemBinding binding, boolean editable) {
            super(binding.getRoot());
            this.binding = binding;
            this.editable = editable;
        }

        private static final void invokeClick(Function0 onClick, View view) {
            onClick.invoke();
        }

        public final void setOnClick(Function0 onClick) {
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            // The whole placeholder row is the tap target, and each tap calls onClick.
            binding.getRoot().setOnClickListener(view -> invokeClick(onClick, view));
        }
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public abstract static class ListItem {
        /**
         * Subclasses reach the private constructor through this public one, passing null as the
         * marker.
         */
        public ListItem(DefaultConstructorMarker marker) {
            this();
        }

        private ListItem() {
        }

        public static final class Ingredient extends ListItem {
            public final int id;
            public final String text;

            public Ingredient(int id, String text) {
                super(null);
                this.id = id;
                this.text = text;
            }

            public final int getId() {
                return id;
            }

            public final String getText() {
                return text;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Ingredient)) {
                    return false;
                }
                Ingredient other = (Ingredient) o;
                // Equal only when both id and text match; text is compared null-safely.
                if (id != other.id) {
                    return false;
                }
                if (!Intrinsics.areEqual(text, other.text)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // For id 2 and text "a" this gives 2 * 31 + 97 = 159.
                return id * 31 + text.hashCode();
            }

            @Override
            public String toString() {
                return "Ingredient(id=" + id + ", text=" + text + ")";
            }
        }

        public static final class PlaceHolder extends ListItem {
            /**
             * The single instance; the private constructor stops others from being made, and
             * equals accepts any PlaceHolder.
             */
            public static final PlaceHolder INSTANCE = new PlaceHolder();

            private PlaceHolder() {
                super(null);
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PlaceHolder)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1684658242;
            }

            @Override
            public String toString() {
                return "PlaceHolder";
            }
        }
    }
}
