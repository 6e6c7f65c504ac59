/*
 * Presenter of the old add/edit folder screen. loadFolders feeds folders to the view. addFolder
 * and updateFolder check the input and build a Single that save runs on the io scheduler. Failed
 * checks show an action dialog tagged EmptyIcon or EmptyName. save updates the categories
 * timestamp, tells the view on success and only logs a failure.
 */
package unnamed;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter of the old add/edit folder screen. The icons to pick are the hidden folders; a new
 * folder is the picked one, named and made visible. An edit that picks another icon moves the
 * name and order to the picked folder and hides the edited one (as FolderCreatePresenter does).
 */
public class CustomFolderPresenter extends BasePresenter<CustomFolderView> {

    @Inject
    public CustomFolderPresenter() {
    }

    public void loadFolders() {
        localSource.getPage(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                    if (isAttached()) {
                        ((CustomFolderView) getView()).showFolders(folders);
                    }
                }, Logger::logError);
    }

    public void addFolder(Folder selectedFolder, String name) {
        // The icon is checked before the name, so a form missing both shows only the icon error.
        if (selectedFolder == null) {
            showEmptyError(R.string.custom_folder_empty_icon, "EmptyIcon");
        } else if (name.isEmpty()) {
            showEmptyError(R.string.custom_folder_empty_name, "EmptyName");
        } else {
            selectedFolder.setName(name);
            selectedFolder.setIsVisible(Folder.VISIBLE);
            save(localSource.saveFolder(selectedFolder));
        }
    }

    public void updateFolder(Folder editedFolder, Folder selectedFolder, String name) {
        // An edit may leave the icon unpicked, so only the name is required here.
        if (name.isEmpty()) {
            showEmptyError(R.string.custom_folder_empty_name, "EmptyName");
            return;
        }
        // Picking the edited folder's own icon counts as no change, and only its new name is
        // saved.
        if (selectedFolder == null || selectedFolder.getId() == editedFolder.getId()) {
            editedFolder.setName(name);
            save(localSource.saveFolder(editedFolder));
        } else {
            selectedFolder.setName(name);
            selectedFolder.setIsVisible(Folder.VISIBLE);
            selectedFolder.setOrder(editedFolder.getOrder());
            editedFolder.setIsVisible(Folder.INVISIBLE);
            // The edited folder is hidden first and the picked one saved second. If the first
            // write fails, the second never runs and the error handler fires.
            save(localSource.saveFolder(editedFolder).flatMap(hidden -> localSource.saveFolder(selectedFolder)));
        }
    }

    private void showEmptyError(int messageRes, String tag) {
        safeDismissProgress();
        getView().showActionDialog(true, context.getString(R.string.error), context.getString(messageRes), null,
                context.getString(R.string.ok), tag);
    }

    private void save(Single<Folder> save) {
        // Updated as soon as save is called, before the write runs, so the timestamp changes even
        // when the write then fails.
        pref.updateCategoriesTimestamp();
        save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // Progress is dismissed on both outcomes. Only success reaches the view, and
                    // only while it is attached.
                    safeDismissProgress();
                    if (isAttached()) {
                        ((CustomFolderView) getView()).onFolderSaved();
                    }
                }, error -> {
                    safeDismissProgress();
                    Logger.logError(error);
                });
    }
}
