/*
 * Backs a list-style view with folder check items, inflating one select cell per position or
 * reusing a recycled one. setItems() replaces the list with a copy and asks the view to redraw.
 * getView() fills the cell's icon, description and selected state from the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrolio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the old folder pickers: one folder icon a cell, framed when the folder is
 * ticked.
 */
public class FolderWidgetAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The constructor keeps the caller's list as given, while setItems() stores a copy, so only
     * the constructor's list follows the caller's later changes.
     */
    private List<FolderCheckItem> items;

    public FolderWidgetAdapter(LayoutInflater inflater, List<FolderCheckItem> items, Context context) {
        this.inflater = inflater;
        this.items = items;
        this.context = context;
    }

    public void setItems(List<FolderCheckItem> items) {
        // Copying means later edits to the passed list don't reach the adapter until setItems() is
        // called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<FolderCheckItem> items) {
        // Identical to setItems().
        setItems(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FolderCheckItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, so every field set below must be set on every call to
        // clear the old folder's state.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.layout_item_folder_select, parent, false);
        FolderCheckItem item = getItem(position);
        ImageView icon = view.findViewById(R.id.imageView);
        icon.setImageResource(item.getFolder().getDrawableFolder());
        icon.setContentDescription(item.getFolder().getFolderName(context));
        // Selected state drives the cell's marked look, so a ticked item shows as chosen.
        icon.setSelected(item.isChecked());
        return view;
    }
}
