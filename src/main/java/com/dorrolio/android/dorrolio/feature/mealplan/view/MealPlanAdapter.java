/*
 * Shows a meal plan as a RecyclerView list of three row kinds: recipe meals with an image,
 * scheduled meals with name and type only, and a footer with two buttons. ListAdapter diffs each
 * new list with MealPlanDiffCallback, getItemViewType maps each item's class to a view-type
 * constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the
 * holder and wires its clicks. Each click goes to the optional MealPlanItemListener; with no
 * listener, taps do nothing. The three item classes are immutable value holders whose equals
 * compares every field, and the diffing depends on that equality.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlan;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MealPlanFooterBinding;
import unnamed.RecipeMealItemBinding;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ScheduledMealItemBinding;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class MealPlanAdapter extends ListAdapter {
    /**
     * Receives every tap from the list: footer buttons go to onRecipesClicked or onNotesClicked,
     * and row taps or deletes get the item and the adapter position it had when bound.
     */
    public interface MealPlanItemListener {
        void onRecipesClicked();

        void onNotesClicked();

        void onItemClicked(MealPlanItem item, int position);

        void onItemDeleted(MealPlanItem item, int position);
    }

    /**
     * Base of the three row kinds; getItemViewType, onCreateViewHolder and onBindViewHolder each
     * branch on these subclasses, so a new kind needs a branch in all three or those methods
     * throw.
     */
    public abstract static class MealPlanItem {
        public MealPlanItem(DefaultConstructorMarker marker) {
            this();
        }

        private MealPlanItem() {
        }

        public static final class ScheduledMealItem extends MealPlanItem {
            public final String id;
            public final String name;
            public final String type;
            public final MealPlan mealPlan;

            /**
             * id, name, type and mealPlan must all be non-null; a null argument makes the
             * constructor throw before any field is set.
             */
            public ScheduledMealItem(String id,
                                     String name,
                                     String type,
                                     MealPlan mealPlan) {
                super();
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(mealPlan, "mealPlan");
                this.id = id;
                this.name = name;
                this.type = type;
                this.mealPlan = mealPlan;
            }

            public final MealPlan getMealPlan() {
                return mealPlan;
            }

            public final String getName() {
                return name;
            }

            public final String getType() {
                return type;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ScheduledMealItem)) return false;
                ScheduledMealItem that = (ScheduledMealItem) o;
                // Every field takes part, so two items with the same id but, say, a different name
                // are unequal, and the diff callback then treats them as different rows.
                if (!Intrinsics.areEqual(this.id, that.id)) return false;
                if (!Intrinsics.areEqual(this.name, that.name)) return false;
                if (!Intrinsics.areEqual(this.type, that.type)) return false;
                if (!Intrinsics.areEqual(this.mealPlan, that.mealPlan)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the four field hashes with the usual multiply-by-31 scheme; with hashes
                // 1, 2, 3, 4 it gives ((1*31+2)*31+3)*31+4 = 31810, and equal items always give
                // equal hashes.
                return ((id.hashCode() * 31 + name.hashCode()) * 31 + type.hashCode()) * 31 + mealPlan.hashCode();
            }

            @Override
            public String toString() {
                return "Note(id=" + id + ", name=" + name + ", type=" + type + ", mealPlan=" + mealPlan + ")";
            }
        }

        public static final class RecipeMealItem extends MealPlanItem {
            public final String id;
            public final String name;
            public final String imageUrl;
            public final String type;
            public final MealPlan mealPlan;

            /**
             * imageUrl is the only field not checked for null; hashCode and equals allow for a
             * missing image.
             */
            public RecipeMealItem(String id,
                                  String name,
                                  String imageUrl,
                                  String type,
                                  MealPlan mealPlan) {
                super();
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(mealPlan, "mealPlan");
                this.id = id;
                this.name = name;
                this.imageUrl = imageUrl;
                this.type = type;
                this.mealPlan = mealPlan;
            }

            public final String getId() {
                return id;
            }

            public final String getImageUrl() {
                return imageUrl;
            }

            public final MealPlan getMealPlan() {
                return mealPlan;
            }

            public final String getName() {
                return name;
            }

            public final String getType() {
                return type;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof RecipeMealItem)) return false;
                RecipeMealItem that = (RecipeMealItem) o;
                if (!Intrinsics.areEqual(this.id, that.id)) return false;
                if (!Intrinsics.areEqual(this.name, that.name)) return false;
                if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) return false;
                if (!Intrinsics.areEqual(this.type, that.type)) return false;
                if (!Intrinsics.areEqual(this.mealPlan, that.mealPlan)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Same scheme as ScheduledMealItem, with five fields; a null imageUrl adds 0 in
                // its slot instead of calling hashCode on null.
                int hash = (id.hashCode() * 31 + name.hashCode()) * 31;
                String imageUrl = this.imageUrl;
                return ((hash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31 + type.hashCode()) * 31 + mealPlan.hashCode();
            }

            @Override
            public String toString() {
                return "Recipe(id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + ", type=" + type + ", mealPlan=" + mealPlan + ")";
            }
        }

        public static final class EmptyItem extends MealPlanItem {
            /**
             * The only instance, because the constructor is private; the footer carries no data,
             * so one shared object serves every list.
             */
            public static final EmptyItem INSTANCE = new EmptyItem();

            private EmptyItem() {
                super();
            }

            @Override
            public boolean equals(Object o) {
                // Every EmptyItem counts as equal, which matches the fixed hash below, so the diff
                // always matches the footer with the old footer.
                if (this == o) return true;
                if (!(o instanceof EmptyItem)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // A constant hash keeps the contract with equals, since all EmptyItem objects are
                // equal.
                return -760830357;
            }

            @Override
            public String toString() {
                return "Footer";
            }
        }
    }

    /**
     * Decides how ListAdapter animates a list change when a new list is submitted.
     */
    public static final class MealPlanDiffCallback extends DiffUtil.ItemCallback<MealPlanItem> {

        @Override
        public boolean areItemsTheSame(MealPlanItem oldItem, MealPlanItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity here is full value equality, the same test as areContentsTheSame, so a
            // changed field counts as a new item: DiffUtil reports a removal plus an insertion
            // rather than an in-place change.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(MealPlanItem oldItem, MealPlanItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * Common type returned by onCreateViewHolder and taken by onBindViewHolder, so both can handle
     * the three holders through one type.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class RecipeMealViewHolder extends BaseViewHolder {
        public final RecipeMealItemBinding binding;

        public RecipeMealViewHolder(RecipeMealItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Fills a recipe row; onClick and onDelete are the adapter's lambdas, which forward to the
         * listener.
         */
        public final void bind(MealPlanItem.RecipeMealItem item,
                               Function0<Unit> onClick,
                               Function0<Unit> onDelete) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            RecipeMealItemBinding b = this.binding;

            // The image goes through Glide with DiskCacheStrategy.ALL, so loaded images are kept
            // in the disk cache, and the missing-content drawable shows as the placeholder while
            // the URL loads.
            b.nameTextView.setText(item.getName());

            ((RequestBuilder) com.bumptech.glide.Glide.with(this.itemView.getContext())
                    .load(item.getImageUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.place_holder_missing_content))
                    .into(b.imageView);

            b.typeTextView.setText(item.getType());
            ConstraintLayout rootContainer = b.rootContainer;
            Intrinsics.checkNotNullExpressionValue(rootContainer, "rootContainer");
            // The whole row container takes the item click, and the delete text view separately
            // takes the delete; both go through the haptic click helper, and each bind replaces
            // the handlers from the previous item on a recycled view.
            UiExtensions.setOnClickWithHaptic(rootContainer, onClick);

            TextView deleteTextView = b.deleteTextView;
            Intrinsics.checkNotNullExpressionValue(deleteTextView, "deleteTextView");
            UiExtensions.setOnClickWithHaptic(deleteTextView, onDelete);
        }
    }

    public static final class ScheduledMealViewHolder extends BaseViewHolder {
        public final ScheduledMealItemBinding binding;

        public ScheduledMealViewHolder(ScheduledMealItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Same wiring as the recipe row but with no image; only name and type are shown.
         */
        public final void bind(MealPlanItem.ScheduledMealItem item,
                               Function0<Unit> onClick,
                               Function0<Unit> onDelete) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            ScheduledMealItemBinding b = this.binding;

            b.nameTextView.setText(item.getName());

            b.typeTextView.setText(item.getType());
            ConstraintLayout rootContainer = b.rootContainer;
            Intrinsics.checkNotNullExpressionValue(rootContainer, "rootContainer");
            UiExtensions.setOnClickWithHaptic(rootContainer, onClick);
            TextView deleteTextView = b.deleteTextView;
            Intrinsics.checkNotNullExpressionValue(deleteTextView, "deleteTextView");
            UiExtensions.setOnClickWithHaptic(deleteTextView, onDelete);
        }
    }

    public static final class FooterViewHolder extends BaseViewHolder {
        public final MealPlanFooterBinding binding;

        public FooterViewHolder(MealPlanFooterBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The item carries no data and is only checked for null; the binding attaches the two
         * footer actions to the recipes and notes buttons.
         */
        public final void bind(MealPlanItem.EmptyItem item,
                               Function0<Unit> onRecipes,
                               Function0<Unit> onNotes) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onRecipes, "onRecipes");
            Intrinsics.checkNotNullParameter(onNotes, "onNotes");
            MealPlanFooterBinding b = this.binding;

            Button recipesButton = b.recipesButton;
            Intrinsics.checkNotNullExpressionValue(recipesButton, "recipesButton");
            UiExtensions.setOnClickWithHaptic(recipesButton, onRecipes);
            Button notesButton = b.notesButton;
            Intrinsics.checkNotNullExpressionValue(notesButton, "notesButton");
            UiExtensions.setOnClickWithHaptic(notesButton, onNotes);
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * May be null (see the no-argument constructor); every click lambda reads it at tap time and
     * skips the call when it is null.
     */
    public final MealPlanItemListener listener;

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; TYPE_NOTE is the code for
     * ScheduledMealItem rows.
     */
    private static final int TYPE_FOOTER = 0;

    private static final int TYPE_RECIPE = 1;

    private static final int TYPE_NOTE = 2;

    public MealPlanAdapter(MealPlanItemListener listener) {
        super(new MealPlanDiffCallback());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the item at position to its view-type code; an item of any other MealPlanItem
        // subclass throws IllegalStateException.
        MealPlanItem item = (MealPlanItem) getItem(position);
        if (item instanceof MealPlanItem.EmptyItem) {
            return TYPE_FOOTER;
        } else if (item instanceof MealPlanItem.RecipeMealItem) {
            return TYPE_RECIPE;
        } else if (item instanceof MealPlanItem.ScheduledMealItem) {
            return TYPE_NOTE;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; a code
        // outside the three constants throws.
        switch (viewType) {
            case TYPE_FOOTER:
                MealPlanFooterBinding mealPlanFooterBinding = MealPlanFooterBinding.inflate(inflater,
                        parent, false);
                Intrinsics.checkNotNullExpressionValue(mealPlanFooterBinding, "inflate(...)");
                return new FooterViewHolder(mealPlanFooterBinding);
            case TYPE_RECIPE:
                RecipeMealItemBinding recipeMealItemBinding = RecipeMealItemBinding.inflate(
                        inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(recipeMealItemBinding, "inflate(...)");
                return new RecipeMealViewHolder(recipeMealItemBinding);
            case TYPE_NOTE:
                ScheduledMealItemBinding scheduledMealItemBinding = ScheduledMealItemBinding.inflate(
                        inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(scheduledMealItemBinding, "inflate(...)");
                return new ScheduledMealViewHolder(scheduledMealItemBinding);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder came from onCreateViewHolder for this position's view type, so its class
        // should match the item's kind.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MealPlanItem item = (MealPlanItem) getItem(position);
        // Each branch binds only when the holder is of the matching class; otherwise the bind is
        // skipped and the view keeps what it showed before.
        if (item instanceof MealPlanItem.EmptyItem) {
            FooterViewHolder footerViewHolder = null;
            if (viewHolder instanceof FooterViewHolder) {
                footerViewHolder = (FooterViewHolder) viewHolder;
            }
            if (footerViewHolder != null) {
                footerViewHolder.bind((MealPlanItem.EmptyItem) item,
                        () -> {
                            MealPlanItemListener listener = this.listener;
                            if (listener != null) listener.onRecipesClicked();
                            return Unit.INSTANCE;
                        },
                        () -> {
                            MealPlanItemListener listener = this.listener;
                            if (listener != null) listener.onNotesClicked();
                            return Unit.INSTANCE;
                        });
            }
        } else if (item instanceof MealPlanItem.RecipeMealItem) {
            RecipeMealViewHolder recipeMealViewHolder = null;
            if (viewHolder instanceof RecipeMealViewHolder) {
                recipeMealViewHolder = (RecipeMealViewHolder) viewHolder;
            }
            if (recipeMealViewHolder != null) {
                // Both lambdas capture item and position as they are at bind time and look up the
                // listener only when tapped.
                recipeMealViewHolder.bind((MealPlanItem.RecipeMealItem) item, () -> {
                    MealPlanItemListener listener = this.listener;
                    if (listener != null) {
                        listener.onItemClicked(item, position);
                    }
                    return Unit.INSTANCE;
                }, () -> {
                    MealPlanItemListener listener = this.listener;
                    if (listener != null) {
                        listener.onItemDeleted(item, position);
                    }
                    return Unit.INSTANCE;
                });
            }
        } else if (item instanceof MealPlanItem.ScheduledMealItem) {
            ScheduledMealViewHolder scheduledMealViewHolder = null;
            if (viewHolder instanceof ScheduledMealViewHolder) {
                scheduledMealViewHolder = (ScheduledMealViewHolder) viewHolder;
            }
            if (scheduledMealViewHolder != null) {
                scheduledMealViewHolder.bind((MealPlanItem.ScheduledMealItem) item, () -> {
                    MealPlanItemListener listener = this.listener;
                    if (listener != null) {
                        listener.onItemClicked(item, position);
                    }
                    return Unit.INSTANCE;
                }, () -> {
                    MealPlanItemListener listener = this.listener;
                    if (listener != null) {
                        listener.onItemDeleted(item, position);
                    }
                    return Unit.INSTANCE;
                });
            }
        } else {
            // Reached only by a MealPlanItem subclass none of the branches handle.
            throw new NoWhenBranchMatchedException();
        }
    }

    // Default-argument constructor: bit 0 of the mask leaves the listener unset
    public MealPlanAdapter(MealPlanItemListener listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : listener);
    }

    /**
     * Builds an adapter with no listener, so every tap in the list is ignored.
     */
    public MealPlanAdapter() {
        this(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
