/*
 * Turns a list of plain objects into three row kinds, chosen by each item's runtime class, so the
 * list the screen passes in sets the layout of every position. The list is held by reference in a
 * public field, so the screen changes it directly and then calls setItems, notifyRemoved or
 * notifyRangeChanged to keep the view in step. Meal rows report taps with the row's position at
 * the time of the tap, while the add row's buttons report without a position.
 */
package com.dorrolio.android.dorrolio.feature.mealplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.List;

import unnamed.AddMealPlanItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.MealPlanItem;
import unnamed.MealPlanItemListener;

/**
 * Rows of the old meal plan's day: the meals (a tap opens a recipe's page or a note's editor), the
 * add row, and empty placeholder rows. The screen changes items itself and then notifies.
 */
public class MealPlanAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder maps to layouts, so the
     * two must stay in agreement.
     */
    private static final int TYPE_MEAL = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PLACEHOLDER = 2;

    public List<Object> items;
    /**
     * Display names indexed by a meal's type number, read once when the adapter is built.
     */
    private final String[] mealTypes;
    private MealPlanItemListener listener;

    public MealPlanAdapter(List<Object> items, Context context) {
        this.items = items;
        this.mealTypes = context.getResources().getStringArray(R.array.brew_array);
    }

    public void setListener(MealPlanItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getCount() {
        return items.size();
    }

    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }

    public void notifyRangeChanged(int position, int count) {
        notifyItemRangeChanged(position, count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MealPlanItem) {
            return TYPE_MEAL;
        }
        // Anything that is neither a meal nor the add item, null included, gets a placeholder row.
        return item instanceof AddMealPlanItem ? TYPE_ADD : TYPE_PLACEHOLDER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MEAL ? R.layout.item_scheduled_meal
                : viewType == TYPE_ADD ? R.layout.layout_item_meal_plan_footer : R.layout.item_placeholder_row;
        return new BaseViewHolder(BaseRecyclerAdapter.inflate(parent, layout));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = items.get(position);
        View row = holder.itemView;
        if (item instanceof MealPlanItem) {
            MealPlan mealPlan = ((MealPlanItem) item).getMealPlan();
            // A type outside the array, for example -1 or mealTypes.length, shows an empty label
            // instead of throwing.
            int type = mealPlan.getMealType();
            ((TextView) row.findViewById(R.id.typeTextView)).setText(type >= 0 && type < mealTypes.length ? mealTypes[type] : "");
            ((TextView) row.findViewById(R.id.nameTextView)).setText(mealPlan.getDishTitle());
            // Read at bind time: a meal with a recipe reports onRecipeClicked, any other meal
            // reports onItemClicked.
            boolean fromRecipe = mealPlan.getRecipe() != null;
            row.findViewById(R.id.rootContainer).setOnClickListener(v -> {
                // The position is read at tap time because earlier removals can shift rows after
                // binding. -1 means the row is leaving the list, so the tap is dropped. The
                // listener field is also read at tap time, so a listener set after binding still
                // receives taps.
                int adapterPosition = holder.getAdapterPosition();
                if (listener == null || adapterPosition == -1) {
                    return;
                }
                if (fromRecipe) {
                    listener.onRecipeClicked(adapterPosition, v);
                } else {
                    listener.onItemClicked(adapterPosition, v);
                }
            });
            row.findViewById(R.id.deleteTextView).setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != -1) {
                    listener.onItemDeleted(adapterPosition);
                }
            });
        } else if (item instanceof AddMealPlanItem) {
            // The add row's buttons send no position, because adding does not depend on which row
            // was tapped.
            row.findViewById(R.id.recipesButton).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddRecipeClicked();
                }
            });
            row.findViewById(R.id.notesButton).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddNoteClicked();
                }
            });
        }
    }
}
