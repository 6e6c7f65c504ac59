package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import java.util.List;

/**
 * Rows of the old skin picker: the skin's name, with a check on the chosen one. A tap reports the
 * row's position.
 */
public class SkinsAdapter extends BaseRecyclerAdapter<SkinItem, SkinsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<SkinItem> skins;
    private OnItemClickListener onItemClickListener;

    /**
     * Shows the caller's list itself, so items added to it later show after refresh.
     */
    public SkinsAdapter(List<SkinItem> items, Context context) {
        this.context = context;
        this.skins = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rebinds every row, for items added to the list or selection changes made on them.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public SkinItem getItem(int position) {
        return skins.get(position);
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin, parent, false));
    }

    @Override
    public void onBindItem(ViewHolder holder, int position) {
        SkinItem item = getItem(position);
        holder.tvSkinName.setText(item.getName());
        holder.ivSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSkinName;
        final ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSkinName = itemView.findViewById(R.id.tvSkinName);
            ivSelected = itemView.findViewById(R.id.ivSelected);
        }
    }
}
