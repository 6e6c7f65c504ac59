package unnamed;

/**
 * An adapter whose rows can be moved and swiped away.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
