package unnamed;

import com.dorrolio.android.dorrolio.data.Folder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the folder create and rename screen. A new folder is one of the hidden folders,
 * picked by its icon, given a name and made visible. Renaming keeps the folder unless another
 * icon is picked; then the picked folder takes its place, name and order, and the old one is
 * hidden.
 */
public class FolderCreatePresenter extends BasePresenter {

    /**
     * The folder being renamed; null in create mode.
     */
    public Folder editedFolder;
    public Folder selectedFolder;
    public List<Folder> folders = new ArrayList<>();
    public String name = "";

    @Inject
    public FolderCreatePresenter() {
    }

    /**
     * A negative id opens create mode.
     */
    public void loadFolder(int folderId) {
        folders = new ArrayList<>();
        if (folderId >= 0) {
            editedFolder = localSource.getFolder(folderId).blockingGet();
            selectedFolder = editedFolder;
            name = editedFolder.getFolderName(context);
            folders.add(editedFolder);
        }
        folders.addAll(localSource.getPage(0).blockingGet());
        FolderCreateView view = (FolderCreateView) getView();
        view.showFolders(folders);
        if (selectedFolder != null) {
            view.showFolderIcon(selectedFolder.getDrawableFolder());
            view.showFolderName(name);
        }
    }

    public Folder getSelectedFolder() {
        return selectedFolder;
    }

    public void selectFolder(int folderId) {
        for (Folder folder : folders) {
            if (folder.getId() == folderId) {
                selectedFolder = folder;
                ((FolderCreateView) getView()).showFolderIcon(folder.getDrawableFolder());
            }
        }
    }

    public void onNameChanged(String name) {
        this.name = name;
    }

    public boolean canSave() {
        return selectedFolder != null && !name.trim().isEmpty();
    }

    public void onSave() {
        if (!canSave()) {
            return;
        }
        selectedFolder.setName(name.trim());
        selectedFolder.setIsVisible(Folder.VISIBLE);
        Single<Folder> save = localSource.saveFolder(selectedFolder);
        if (editedFolder != null && editedFolder != selectedFolder) {
            selectedFolder.setOrder(editedFolder.getOrder());
            editedFolder.setIsVisible(Folder.INVISIBLE);
            save = localSource.saveFolder(editedFolder).flatMap(hidden -> localSource.saveFolder(selectedFolder));
        }
        pref.updateCategoriesTimestamp();
        save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> onSaved(), error -> Logger.logError(error));
    }

    public final void onSaved() {
        if (isAttached()) {
            ((FolderCreateView) getView()).popBack();
        }
    }
}
