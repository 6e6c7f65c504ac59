/*
 * Adapter for a list that mixes Bookmark objects with other items. Each position's view type comes
 * from the item's class. Bookmark rows get their address and four tap listeners, and each tap
 * reaches the BookmarkListener as an event code that notifyListener translates.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;

import java.util.List;

/**
 * Rows of the old bookmarks screen: a Bookmark shows its address with open, save, actions and
 * delete taps; any other item is an empty background row.
 */
public class BookmarkAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    private static final int TYPE_BOOKMARK = 0;
    private static final int TYPE_BACKGROUND = 1;

    private BookmarkListener listener;

    /**
     * setItems copies the list, so later changes to the caller's list are not shown.
     */
    public BookmarkAdapter(List<Object> items) {
        setItems(items);
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For items [Bookmark, "x", Bookmark] the types are 0, 1, 0.
        return getItem(position) instanceof Bookmark ? TYPE_BOOKMARK : TYPE_BACKGROUND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOOKMARK) {
            return new RecyclerView.ViewHolder(inflate(parent, R.layout.item_bookmark_row)) { };
        }
        return new RecyclerView.ViewHolder(inflate(parent, R.layout.item_bookmark_background)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (!(item instanceof Bookmark)) {
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvUrl)).setText(((Bookmark) item).getUrl());
        // The open tap passes TYPE_BOOKMARK, which is 0, so it lands in the default branch that
        // calls onOpen; 1, 2 and 3 mean save, actions and delete.
        row.findViewById(R.id.tvUrl).setOnClickListener(v -> notifyListener(holder, TYPE_BOOKMARK));
        row.findViewById(R.id.tvSaveBookmark).setOnClickListener(v -> notifyListener(holder, 1));
        row.findViewById(R.id.tvBookmarkActions).setOnClickListener(v -> notifyListener(holder, 2));
        row.findViewById(R.id.tvDeleteBookmark).setOnClickListener(v -> notifyListener(holder, 3));
    }

    private void notifyListener(RecyclerView.ViewHolder holder, int event) {
        // The position is read at tap time, so it follows inserts and removals made since binding.
        // A tap with no listener set, or on a row being removed (NO_POSITION), is dropped.
        int position = holder.getAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (event) {
            case 1:
                listener.onSave(position);
                break;
            case 2:
                listener.onActions(position);
                break;
            case 3:
                listener.onDelete(position);
                break;
            default:
                listener.onOpen(position);
                break;
        }
    }
}
