package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The old folder edit screen as its presenter sees it.
 */
public interface EditFolderView extends MvpView {

    void showFolders(List<Folder> folders);

    void onFinished();

    void onAddFolderClicked();
}
