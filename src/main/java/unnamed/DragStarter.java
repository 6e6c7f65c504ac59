package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row, as when its drag handle is touched.
 */
public interface DragStarter {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
