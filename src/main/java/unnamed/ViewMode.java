package unnamed;

/**
 * What the discovery tab browses: the recipe sites, or a web search.
 */
public enum ViewMode {
    Discovery,
    Search
}
