package unnamed;

/**
 * An empty row of SharedAccountAdapter, for the list drawn behind the accounts.
 */
public class PlaceholderItem3 {
}
