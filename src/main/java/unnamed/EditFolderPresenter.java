package unnamed;

import android.content.Context;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old folder edit screen: lists the visible folders, hides, sorts and saves them
 * with the same store calls as FolderListPresenter.
 */
public class EditFolderPresenter extends BasePresenter<EditFolderView> {

    @Inject
    public EditFolderPresenter() {
    }

    public void onViewResumed() {
        localSource.getPage(Folder.VISIBLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                    if (isAttached()) {
                        ((EditFolderView) getView()).showFolders(folders);
                    }
                }, Logger::logError);
    }

    /**
     * Asks before hiding; the screen hides the folder when the "Hide" dialog's action is tapped.
     */
    public void onVisibilityClicked(Folder folder, Context context) {
        getView().showActionDialog(context.getString(R.string.are_you_sure),
                context.getString(R.string.hide_folder_msg, folder.getFolderName(context)),
                context.getString(R.string.cancel), context.getString(R.string.ok), "Hide");
    }

    public void hideFolder(Folder folder) {
        folder.setIsVisible(Folder.INVISIBLE);
        pref.updateCategoriesTimestamp();
        localSource.saveFolder(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> { }, Logger::logError);
    }

    /**
     * Keeps the order the user has made before the add screen opens.
     */
    public void onAddFolder(List<Folder> folders) {
        localSource.updateFolders(folders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> { }, Logger::logError);
    }

    /**
     * Sorts the shown list in place by display name, case ignored.
     */
    public void onFirstMenuIconClicked(List<Folder> folders, Context context) {
        pref.updateCategoriesTimestamp();
        folders.sort((folder, folder1) ->
                folder.getFolderName(context).compareToIgnoreCase(folder1.getFolderName(context)));
    }

    /**
     * A new folder can be added while hidden folders are left; otherwise the user is told that
     * every folder exists.
     */
    public void onSecondMenuIconClicked() {
        localSource.getPage(Folder.INVISIBLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hidden -> {
                    if (!isAttached()) {
                        return;
                    }
                    if (!hidden.isEmpty()) {
                        ((EditFolderView) getView()).onAddFolderClicked();
                    } else {
                        getView().shortToast(context.getString(R.string.all_folders_have_been_created));
                    }
                }, Logger::logError);
    }

    public void onBackClicked(List<Folder> folders) {
        pref.updateCategoriesTimestamp();
        localSource.updateFolders(folders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    if (isAttached()) {
                        ((EditFolderView) getView()).onFinished();
                    }
                }, error -> {
                    safeDismissProgress();
                    Logger.logError(error);
                });
    }
}
