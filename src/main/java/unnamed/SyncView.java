/*
 * Declares what the home presenter can ask of its screen: prompts and dialogs to show, screens to
 * open, the folder list and data size to display, and each change of sync state.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The home screen as its presenter sees it.
 */
public interface SyncView extends MvpView {

    void showSyncReminder();

    void showCreateRecipeDialog(int purchasedItems);

    void openProfile();

    void openBookmarks();

    void openFolderCreation();

    void openFolderHome();

    void openCategories();

    void showDataSize(long size);

    void showInviteAcceptedDialog();

    void hideProgress();

    void onSyncStateChanged(SyncStatus state);

    void showFolders(List<Folder> folderList);
}
