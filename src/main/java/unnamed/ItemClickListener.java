package unnamed;

import android.view.View;

/**
 * Taps on an item row of the old grocery list: the row itself, or its delete button.
 */
public interface ItemClickListener {
    void onDeleteClick(int position);

    void onItemClick(int position, View v);
}
