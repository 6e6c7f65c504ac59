/*
 * Shows saved bookmark URLs in a list laid over a second background list of the same adapter type,
 * filled with the bookmarks followed by 25 BackgroundItem rows. The presenter loads the URL
 * strings and calls showBookmarks, which wraps each one in a Bookmark and refreshes both adapters.
 * Row callbacks and the action bottom sheet open a URL in a browser, start
 * AddRecipeFromWebActivity with it, or delete it. A deletion removes the same position from both
 * lists and then asks the presenter to delete by URL, so bookmarks must stay at matching positions
 * in both lists.
 */
package com.dorrolio.android.dorrolio.feature.bookmarks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.feature.addrecipefromweb.AddRecipeFromWebActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.BookmarkActionBottomSheet;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundItem;
import unnamed.Bookmark;
import unnamed.BookmarkAdapter;
import unnamed.BookmarkListener;
import unnamed.BookmarksPresenter;
import unnamed.BookmarksView;

public class BookmarksActivity extends ToolbarActivity<BookmarksView, BookmarksPresenter>
    implements BookmarksView, BookmarkActionBottomSheet.BookmarkActionListener {

  private RecyclerView bookmarksView;
  private BookmarkAdapter bookmarkAdapter;
  private List<Object> bookmarks = new ArrayList<>();

  private BookmarkAdapter backgroundAdapter;
  private RecyclerView backgroundView;
  private List<Object> backgroundItems = new ArrayList<>();

  @Override public int obtainLayoutResId() {
    return R.layout.activity_bookmarks;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.loadBookmarks();

    setupBookmarkList();
    setupBackgroundList();
  }

  /**
   * Loads again on every resume; on first launch onCreate and onResume therefore both request the
   * list.
   */
  @Override public void onResume() {
    super.onResume();
    presenter.loadBookmarks();
  }

  @Override public void onOpenInBrowser(Bookmark bookmark) {
    try {
      String url = bookmark.getUrl();
      // Any ActivityNotFoundException from parsing onward is caught and shown as a toast.
      Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      PackageManager packageManager = getPackageManager();
      List<ResolveInfo> activities = packageManager.queryIntentActivities(openUrlIntent, 0);
      // When no activity resolves the URL, nothing starts and no message is shown.
      boolean isIntentSafe = activities.size() > 0;
      if (isIntentSafe) {
        startActivity(openUrlIntent);
      }
    } catch (ActivityNotFoundException e) {
      shortToast(getString(R.string.no_browser_found));
    }
  }

  /**
   * With 3 bookmarks the background list holds the same 3 Bookmark objects followed by 25
   * placeholders, 28 rows in all, so rows 0 to 2 line up with the bookmark list.
   */
  @Override public void showBookmarks(List<String> bookmarks) {
    this.bookmarks = toBookmarkItems(bookmarks);

    backgroundItems.clear();
    backgroundItems.addAll(this.bookmarks);
    // Pad the background list with placeholder rows
    for (int i = 0; i < 25; i++) {
      backgroundItems.add(new BackgroundItem());
    }
    backgroundAdapter.setItems(backgroundItems);
    bookmarkAdapter.setItems(this.bookmarks);
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, BookmarksActivity.class));
  }

  /**
   * One Bookmark per string, in input order; an empty input gives an empty list.
   */
  private List<Object> toBookmarkItems(List<String> bookmarks) {
    List<Object> bookmarkItems = new ArrayList<>();
    for (String bookmark : bookmarks) {
      bookmarkItems.add(new Bookmark(bookmark));
    }
    return bookmarkItems;
  }

  private void setupBookmarkList() {
    bookmarksView = findViewById(R.id.rvBookmarks);
    // A fresh empty list is given to the adapter until showBookmarks replaces the items.
    bookmarks = new ArrayList<>();
    bookmarksView.setLayoutManager(new LinearLayoutManager(this));
    bookmarkAdapter = new BookmarkAdapter(bookmarks);
    bookmarkAdapter.setListener(new BookmarkListener() {

      @Override
      public void onDelete(int position) {
        // The bookmark is read before removal so its URL is still available for the presenter.
        Bookmark bookmark = (Bookmark) bookmarkAdapter.getItems().get(position);
        bookmarkAdapter.getItems().remove(position);
        bookmarkAdapter.notifyItemRemoved(position);
        bookmarkAdapter.notifyItemRangeChanged(position, bookmarkAdapter.getItemCount());

        // The same index is removed from the background list, which relies on bookmarks occupying
        // its first rows.
        backgroundAdapter.getItems().remove(position);
        backgroundAdapter.notifyItemRemoved(position);
        backgroundAdapter.notifyItemRangeChanged(position, bookmarkAdapter.getItemCount());

        // The rows are already gone from the screen before the presenter is asked to delete by
        // URL.
        deleteBookmark2(bookmark.getUrl());
      }

      @Override
      public void onActions(int position) {
        Bookmark bookmark = (Bookmark) bookmarkAdapter.getItems().get(position);
        openBookmarkActions(bookmark, position);
      }

      @Override
      public void onSave(int position) {
        Bookmark bookmark = (Bookmark) bookmarkAdapter.getItems().get(position);
        onSaveRecipe(bookmark);
      }

      @Override public void onOpen(int position) {
        Bookmark bookmark = (Bookmark) bookmarkAdapter.getItems().get(position);
        onOpenInBrowser(bookmark);
      }
    });
    bookmarksView.setAdapter(bookmarkAdapter);
  }

  /**
   * The 25 placeholders are added before any data arrives, so the background rows appear even
   * while the bookmark list is empty.
   */
  private void setupBackgroundList() {
    backgroundView = findViewById(R.id.rvBackground);
    backgroundItems = new ArrayList<>();
    backgroundView.setLayoutManager(new LinearLayoutManager(this));
    backgroundAdapter = new BookmarkAdapter(backgroundItems);
    backgroundView.setAdapter(backgroundAdapter);

    for (int i = 0; i < 25; i++) {
      backgroundItems.add(new BackgroundItem());
    }
    backgroundAdapter.setItems(backgroundItems);
  }

  /**
   * The add-recipe screen receives the bookmark's URL along with the fixed arguments shown.
   */
  @Override public void onSaveRecipe(Bookmark bookmark) {
    AddRecipeFromWebActivity.startWithBookmark(this,
        109,
        true,
        bookmark.getUrl());
  }

  /**
   * Called by the bottom sheet with the position that openBookmarkActions passed to it.
   */
  @Override public void onDeleteBookmark(int position) {
    removeBookmark(position);
  }

  private void openBookmarkActions(Bookmark bookmark, int position) {
    // The position travels with the sheet so that its delete action can report back which row to
    // remove.
    BookmarkActionBottomSheet.showSheet(this, bookmark, position);
  }

  /**
   * Only forwards the URL to the presenter.
   */
  private void deleteBookmark2(String bookmark) {
    presenter.deleteBookmark(bookmark);
  }

  /**
   * Follows the same steps as the row delete callback: read the bookmark, remove the index from
   * both adapters, then delete it by URL.
   */
  private void removeBookmark(int position) {
    Bookmark bookmark = (Bookmark) bookmarkAdapter.getItems().get(position);
    bookmarkAdapter.getItems().remove(position);
    bookmarkAdapter.notifyItemRemoved(position);
    bookmarkAdapter.notifyItemRangeChanged(position, bookmarkAdapter.getItemCount());

    backgroundAdapter.getItems().remove(position);
    backgroundAdapter.notifyItemRemoved(position);
    backgroundAdapter.notifyItemRangeChanged(position, bookmarkAdapter.getItemCount());

    deleteBookmark2(bookmark.getUrl());
  }
}
