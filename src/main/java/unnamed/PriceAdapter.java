/*
 * Shows a mixed list in a RecyclerView. getItemViewType sorts each item into header or price by
 * its class, and onCreateItemHolder inflates the matching row layout. onBindItem then fills the
 * texts and the activated state from the item. One holder class serves both layouts, and the
 * listener set through setOnItemClickListener is read only when a row is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.RecyclerHelper;

import java.util.List;

/**
 * The price list of the old full version screen: a header row and price rows, a selected row
 * shown activated. A tap reports the row's position.
 */
public class PriceAdapter extends BaseRecyclerAdapter<Object, PriceAdapter.PriceViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRICE = 1;

    public final Context context;
    public RecyclerHelper.OnItemClickListener listener;

    public PriceAdapter(List<Object> items, Context context) {
        this.context = context;
        setItems(items);
    }

    public void setOnItemClickListener(RecyclerHelper.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a HeaderItem gets the price layout, even one that is not a
        // PriceItem; onBindItem fills no text for such an item.
        return getItem(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_PRICE;
    }

    @Override
    public PriceViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new PriceViewHolder(inflate(parent, viewType == TYPE_HEADER ? R.layout.item_price_header : R.layout.item_price));
    }

    @Override
    public void onBindItem(PriceViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            holder.tvTitle.setText(header.getTitle());
            holder.itemView.setActivated(header.isSelected());
        } else if (item instanceof PriceItem) {
            PriceItem price = (PriceItem) item;
            holder.tvTitle.setText(price.getYear());
            holder.tvPrice1.setText(price.getPrice1());
            holder.tvPrice2.setText(price.getPrice2());
            holder.itemView.setActivated(price.isSelected());
        }
        // A new click listener replaces the old one on every bind. The position is read at tap
        // time, so a row moved since binding reports where it is now. A listener set after binding
        // is still used, because the field is read only on the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(holder.getAdapterPosition(), v);
            }
        });
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts go through this holder. In the header layout the two price lookups may find
         * nothing, and onBindItem uses only tvTitle for headers.
         */
        final TextView tvTitle;
        final TextView tvPrice1;
        final TextView tvPrice2;

        public PriceViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvPriceTitle);
            tvPrice1 = itemView.findViewById(R.id.tvPrice1);
            tvPrice2 = itemView.findViewById(R.id.tvPrice2);
        }
    }
}
