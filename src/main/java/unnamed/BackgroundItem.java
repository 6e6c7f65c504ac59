package unnamed;

/**
 * An empty row of the old bookmarks screen's background list.
 */
public class BackgroundItem {
}
