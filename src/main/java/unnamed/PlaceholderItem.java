package unnamed;

/**
 * An empty row of the old grocery list, the old meal plan and SharedAccountAdapter, for the list
 * drawn behind the items.
 */
public class PlaceholderItem {
}
