package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items. A subclass creates and binds its holders either through
 * onCreateItemHolder/onBindItem or by overriding onCreateViewHolder/onBindViewHolder itself.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items = new ArrayList<>();

    public static View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public static View inflateView(ViewGroup parent, int layoutResId) {
        return inflate(parent, layoutResId);
    }

    /**
     * The adapter's own list: changes made to it show after the next notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Copies the given items, so the caller may pass the adapter's own list back in.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items) {
        setItems(items);
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItem(holder, position);
    }

    /**
     * Subclasses that do not override onCreateViewHolder override this.
     */
    public VH onCreateItemHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " creates no holders");
    }

    public void onBindItem(VH holder, int position) {
    }
}
