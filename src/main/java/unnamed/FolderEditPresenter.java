package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The folder managing presenter as the screen calls it.
 */
public interface FolderEditPresenter extends MvpPresenter {

    /**
     * Asks before hiding the folder ("Hide" dialog).
     */
    void confirmHideFolder(Folder folder, Context context);

    /**
     * The visible folders in the order shown.
     */
    List<Folder> getFolders();

    void hideFolder(Folder folder);

    /**
     * Stores the order without leaving the screen.
     */
    void saveFolders(List folders);

    void onUpdateViewState();

    void checkFoldersToCreate();

    /**
     * Stores the order, leaves the screen and syncs.
     */
    void saveUpdatedFolders(List folders);

    void sortAndShowFolders(Context context);
}
