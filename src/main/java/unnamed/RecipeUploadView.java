/*
 * Declares callbacks for sync start and stop, upload start and finish, and view-state refresh.
 */
package unnamed;

public interface RecipeUploadView extends MvpPresenter {
    void onSyncStarted();

    void onSyncStopped();

    void onUploadStarted();

    void onUploadFinished();

    void onUpdateViewState();
}
