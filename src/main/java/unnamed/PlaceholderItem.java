package unnamed;

/**
 * An empty row of the old grocery list, for the list drawn behind the items.
 */
public class PlaceholderItem {
}
