package unnamed;

/**
 * Taps on a bookmark row of the old bookmarks screen, by the row's position.
 */
public interface BookmarkListener {

    void onDelete(int position);

    void onActions(int position);

    void onSave(int position);

    void onOpen(int position);
}
