package unnamed;

import java.util.List;

/**
 * The old bookmarks screen as its presenter sees it.
 */
public interface BookmarksView extends MvpView {

    void showBookmarks(List<String> bookmarks);
}
