/*
 * Adapts a mixed list of objects to rows chosen by runtime class: IngredientItem gives an item
 * row, CategoryHeader a heading, and anything else a placeholder. getItemViewType and
 * onCreateItemHolder share the three type codes, and onBindItem fills only headings and items. The
 * scale set through setScale reaches an item's text at its next bind. Clicks resolve the row's
 * position when tapped and report it to the listener.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CategoryHeader;
import unnamed.FolderUtils;
import unnamed.GroceryListSharer;
import unnamed.IngredientItem;
import unnamed.ItemClickListener;

/**
 * Rows of the old grocery list: category headings, items (amounts scaled, struck through once
 * bought) and empty placeholder rows. A tap on an item or on its delete button reports its
 * position.
 */
public class IngredientAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * The three codes only need to be distinct; they pair each row kind with its layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PLACEHOLDER = 2;

    /**
     * 1 leaves amounts as given and feeds every item's text.
     */
    private double scale = 1;
    private ItemClickListener onItemClickListener;

    public IngredientAdapter(List<Object> items) {
        setItems(items);
    }

    public void setScale(double scale) {
        // Nothing is refreshed here; rows already shown keep their old text until they bind again.
        this.scale = scale;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof IngredientItem) {
            return TYPE_ITEM;
        }
        // Anything that is neither item nor heading, null included, gets a placeholder row, which
        // onBindItem leaves unfilled.
        return item instanceof CategoryHeader ? TYPE_HEADER : TYPE_PLACEHOLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new BaseViewHolder(inflate(parent, R.layout.item_grocery));
        }
        return new BaseViewHolder(inflate(parent, viewType == TYPE_HEADER ? R.layout.item_grocery_header : R.layout.item_placeholder_row));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View row = holder.itemView;
        if (item instanceof CategoryHeader) {
            // The heading's image id is turned into an icon resource before it is shown.
            CategoryHeader header = (CategoryHeader) item;
            ((TextView) row.findViewById(R.id.nameTextView)).setText(header.getName());
            ((ImageView) row.findViewById(R.id.iconImageView)).setImageResource(FolderUtils.getIconResForId(header.getImage()));
        } else if (item instanceof IngredientItem) {
            Ingredient ingredient = ((IngredientItem) item).getIngredient();
            // isDeleted can return null, and comparing through Boolean.TRUE counts null as not
            // bought instead of throwing on unboxing.
            boolean bought = Boolean.TRUE.equals(ingredient.isDeleted());
            TextView itemText = row.findViewById(R.id.itemTextView);
            itemText.setText(GroceryListSharer.itemText(ingredient, scale));
            // The strike is set or cleared on every bind, keeping the other paint flags, because
            // holders are reused; a recycled row from a bought item would otherwise keep its
            // strike.
            itemText.setPaintFlags(bought ? itemText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : itemText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Set both ways for the same reason as the strike.
            row.findViewById(R.id.checkIconImageView).setVisibility(bought ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.rootContainer).setOnClickListener(v -> {
                // Read at tap time, so the current index is reported even if rows moved after
                // binding; -1 means the row has no position and is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != -1) {
                    onItemClickListener.onItemClick(adapterPosition, v);
                }
            });
            // The delete button follows the same position rule and reports only the position,
            // without the view.
            row.findViewById(R.id.deleteTextView).setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != -1) {
                    onItemClickListener.onDeleteClick(adapterPosition);
                }
            });
        }
    }
}
