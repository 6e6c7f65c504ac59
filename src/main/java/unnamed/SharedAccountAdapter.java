/*
 * Binds a mixed list of row objects to item_shared_account views. The item's class decides the
 * email text and which of the delete icon, status icon and status label are shown. Items go to
 * setItems at construction and are read back by position when a row is bound. Removal is left to
 * the listener, which receives the tapped row's adapter position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import java.util.List;

/**
 * Rows of the old shared accounts screen: pending invitations, approved accounts (read-only or
 * selectable for removal) and empty placeholder rows. A tap on the delete icon of a selectable row
 * reports its position.
 */
public class SharedAccountAdapter extends BaseRecyclerAdapter<Object, SharedAccountAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May stay null; it is checked at click time, so setting it after rows are bound still takes
     * effect.
     */
    private OnItemClickListener onItemClickListener;

    public SharedAccountAdapter(List<Object> items) {
        setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_shared_account));
    }

    @Override
    public void onBindItem(ViewHolder holder, int position) {
        Object item = getItem(position);
        boolean placeholder = item instanceof PlaceholderItem;
        boolean pending = item instanceof PendingAccountItem;
        boolean selectable = item instanceof SelectableAccountItem;
        // Placeholder rows, and items of any other class, keep email null, which clears text left
        // over from a recycled row.
        String email = null;
        if (pending) {
            email = ((PendingAccountItem) item).getAccount().getToEmail();
        } else if (item instanceof ReadOnlyAccountItem) {
            email = ((ReadOnlyAccountItem) item).getAccount().getEmail();
        } else if (selectable) {
            email = ((SelectableAccountItem) item).getAccount().getEmail();
        }
        holder.emailTextView.setText(email);
        // Worked cases: a pending row shows the status label and hides the status icon and delete.
        // A read-only row shows only the status icon. A selectable row shows the status icon and
        // delete. A placeholder hides all three.
        holder.deleteImageView.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.statusImageView.setVisibility(placeholder || pending ? View.INVISIBLE : View.VISIBLE);
        holder.statusTextView.setVisibility(pending ? View.VISIBLE : View.INVISIBLE);
        // Non-selectable rows get a null listener, so a recycled holder cannot keep a previous
        // row's delete action.
        holder.deleteImageView.setOnClickListener(selectable ? v -> {
            // Position is read on click rather than at bind, so it stays right after items move;
            // -1 (RecyclerView.NO_POSITION) means the row is no longer laid out and the tap is
            // ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != -1) {
                onItemClickListener.onItemClick(adapterPosition);
            }
        } : null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView deleteImageView;
        final TextView emailTextView;
        final ImageView statusImageView;
        final TextView statusTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteImageView = itemView.findViewById(R.id.deleteImageView);
            emailTextView = itemView.findViewById(R.id.emailTextView);
            statusImageView = itemView.findViewById(R.id.statusImageView);
            statusTextView = itemView.findViewById(R.id.statusTextView);
        }
    }
}
