package com.dorrolio.android.dorrolio.feature.bookmarks.view;

import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

import unnamed.OptionsBottomSheet;

/**
 * What to do with a bookmark: save it as a recipe, open it in the browser, or delete it. The
 * result is the ordinal of MenuOption; dismissing the sheet gives Cancel.
 */
public final class BookmarkMenuAction extends OptionsBottomSheet {
    public static final Companion companion = new Companion();

    public enum MenuOption {
        Save,
        Browse,
        Delete,
        Cancel;

        public static List<MenuOption> getEntries() {
            return Arrays.asList(values());
        }
    }

    @Override
    public int[] getOptionLabels() {
        return new int[]{R.string.bookmark_save, R.string.bookmark_browse, R.string.bookmark_delete, R.string.cancel};
    }

    @Override
    public int getDismissIndex() {
        return MenuOption.Cancel.ordinal();
    }

    public static final class Companion {
        private Companion() {
        }

        public BookmarkMenuAction show(FragmentManager fragmentManager, String requestKey) {
            return OptionsBottomSheet.showSheet(new BookmarkMenuAction(), fragmentManager, requestKey);
        }
    }
}
