package unnamed;

/**
 * One bookmarked page of the old bookmarks screen: its address.
 */
public class Bookmark {

    private final String url;

    public Bookmark(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
