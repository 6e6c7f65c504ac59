package unnamed;

import java.util.List;

/**
 * The folder managing screen as its presenter sees it.
 */
public interface FolderEditView extends MvpView {

    void popBack();

    void showFolders(List folders);

    /**
     * Opens folder creation.
     */
    void navigateToActionDialog();
}
