/*
 * Presents actions for one bookmark (save as recipe, open in browser, delete, cancel) and reports
 * the chosen one to the host activity. showSheet shows the sheet and then records the bookmark and
 * its position in static fields. The click handlers read those fields and pass them to
 * BookmarkActionListener. Every action ends with dismissSheet.
 */
package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.dorrolio.android.R;

import unnamed.Bookmark;
import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

public class BookmarkActionBottomSheet extends BaseBottomSheet {
    public static final String TAG = BookmarkActionBottomSheet.class.getSimpleName();
    /**
     * Static and shared by all instances; it holds whatever the latest showSheet call passed and
     * is read only when an action is clicked.
     */
    public static Bookmark bookmark;
    public static int position;
    public BookmarkActionListener listener;

    public static void showSheet(final HostActivity activity, Bookmark bookmark, int position) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        BookmarkActionBottomSheet addRecipeBottomSheet = new BookmarkActionBottomSheet();
        final FragmentManager manager = activity.getSupportFragmentManager();
        addRecipeBottomSheet.show(manager, TAG);
        // Assigned after show(). The click handlers read it later, once the sheet is on screen.
        BookmarkActionBottomSheet.bookmark = bookmark;
        BookmarkActionBottomSheet.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (BookmarkActionListener) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_bookmark;
    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        // Cancel only dismisses; the listener is not called.
        dismissSheet();
    }

    @OnClick(R.id.tvSaveRecipe)
    public void saveRecipe() {
        listener.onSaveRecipe(bookmark);
        dismissSheet();
    }

    @OnClick(R.id.tvOpenInBrowser)
    public void openInBrowser() {
        listener.onOpenInBrowser(bookmark);
        dismissSheet();
    }

    @OnClick(R.id.tvDeleteBookmark)
    public void deleteBookmark() {
        // Delete passes the stored position rather than the bookmark object.
        listener.onDeleteBookmark(position);
        dismissSheet();
    }

    public interface BookmarkActionListener {
        void onSaveRecipe(Bookmark bookmark);
        void onOpenInBrowser(Bookmark bookmark);
        void onDeleteBookmark(int position);
    }
}
