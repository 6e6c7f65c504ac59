package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import java.util.List;

/**
 * The old add/edit folder screen as its presenter sees it.
 */
public interface CustomFolderView extends MvpView {

    void showFolders(List<Folder> data);

    void onFolderSaved();
}
