/*
 * Loads the stored bookmark URLs off the main thread and hands them to the attached view. It also
 * deletes a bookmark by URL through the localSource field inherited from BasePresenter, and the
 * view is not told about the delete.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the old bookmarks screen: the stored bookmark links, and their removal.
 */
public class BookmarksPresenter extends BasePresenter<BookmarksView> {

    @Inject
    public BookmarksPresenter() {
    }

    public void loadBookmarks() {
        localSource.getSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    // The query can finish after the view has detached, and then nothing is shown.
                    if (isAttached()) {
                        ((BookmarksView) getView()).showBookmarks(bookmarks);
                    }
                }, Logger::logError);
    }

    /**
     * getByName deletes the Bookmark rows that have this URL. The list on screen is not reloaded
     * here.
     */
    public void deleteBookmark(String url) {
        localSource.getByName(url)
                .subscribeOn(Schedulers.io())
                .subscribe(removed -> { }, Logger::logError);
    }
}
