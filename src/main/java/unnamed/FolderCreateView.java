package unnamed;

import java.util.List;

/**
 * The folder create and rename screen as its presenter sees it.
 */
public interface FolderCreateView extends MvpView {

    void popBack();

    void showFolders(List folders);

    void showFolderIcon(int iconRes);

    void showFolderName(String folderName);
}
