/*
 * Drives importing a web page as a recipe. createWebRecipe fetches by URL on the io scheduler; an
 * empty-named result or an error makes the view request the page source, and HTML is then parsed
 * through createWebRecipeFromHtml. A named recipe goes through saveNewRecipe, either to the view
 * via getDefaults in edit or offline mode, or into one folder and saveRecipe, which saves,
 * resolves the collection and schedules an upload. Failures end in handleCreateError, which
 * switches the view to capture, where addPhoto collects images until three. Subscriptions share
 * disposables, recreated on attachView and disposed on detach; updateHistory keeps a URL list and
 * index under historyLock.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class CreateWebRecipePresenter extends BasePresenter implements CreateRecipeContract {
    @Inject AuthUseCase webRecipeRepository;
    @Inject DataRepository repository;
    @Inject RecipeUploadManager tracker;
    @Inject Context context;
    @Inject Preferences session;
    /**
     * A negative value counts as unset: saveNewRecipe then stores the default folder id here, and
     * ensureFolder reads this field outside edit and offline mode.
     */
    public int folderId;
    /**
     * Kept so completePhotoCapture can cancel the five-second message timer before hiding the
     * message itself.
     */
    public CountDownTimer errorTimer;

    /**
     * Index handed to the view along with history; event 1 keeps only this many entries before
     * appending.
     */
    public int historyIndex = 0;
    public boolean editMode = false;
    public boolean offlineMode = false;
    public String collectionId = "";
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards history and historyIndex; every change in updateHistory happens inside this lock.
     */
    public final Object historyLock = new Object();
    /**
     * The check in addPhoto is for exactly three, so adds after the third only refresh the
     * counter.
     */
    public final ArrayList<Media> photos = new ArrayList<>();
    /**
     * Event 1 replaces this with a subList view, so it is not always a plain ArrayList.
     */
    public List<String> history = new ArrayList<>();

    @Inject
    public CreateWebRecipePresenter() {
    }

    /**
     * Each media item gets a fresh local id first. Edit or offline mode lets the user choose the
     * folders; otherwise the recipe is put into exactly one folder and saved.
     */
    private void saveNewRecipe(Recipe recipe) {
        for (Media media : recipe.getMediaList()) {
            media.setLocalId(UUID.randomUUID().toString());
        }
        if (editMode || offlineMode) {
            uploadRecipe(recipe);
        } else {
            List<Folder> list = new ArrayList<>();
            // The default id is written back to the field, so later saves in this presenter reuse
            // it.
            if (folderId < 0) {
                folderId = FolderUtils.getDefaultFolderId();
            }
            // The folder is read on io and delivered on the main thread, where saveRecipe starts
            // the save chain.
            disposables.add(repository.getFolder(folderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(folder -> {
                        list.add((Folder) folder);
                        recipe.setFolderList(list);
                        saveRecipe(recipe);
                    }, error -> onRecipeSaveError((Throwable) error)));
        }
    }

    private void uploadRecipe(Recipe recipe) {
        // No scheduler is set, so the value arrives on whatever thread getDefaults emits on, and
        // the dialog below is dismissed right after subscribing.
        Disposable subscription = repository.getDefaults().subscribe(
                user -> onRecipeCreated(recipe, user));
        disposables.add(subscription);
        ((RecipeCreateView) getView()).dismissProgressDialog();
    }

    /**
     * Fallback after a failed fetch: asks the view to load the page source of url; with no
     * attached view it only logs.
     */
    private void showWebRecipeFailure(String url) {
        Log.d("RCreateWebPresenter", "createWebRecipeByBody: " + url);
        if (!isAttached()) {
            Log.e("RCreateWebPresenter", "createWebRecipeByBody: View is not attached");
        } else {
            ((RecipeCreateView) getView()).requestPageSource(url);
        }
    }

    /**
     * The message shows for each import that finds no recipe until ten are counted; the count goes
     * up before it shows. The switch to screenshots and dialog dismissal run whenever a view is
     * attached.
     */
    private void handleCreateError() {
        Logger.h("errorCreateWebRecipe >> ");
        if (session.hasPendingError() && isAttached()) {
            session.clearPendingError();
            ((RecipeCreateView) getView()).showMessage();
            // Five-second countdown with one-second ticks that do nothing; on finish it hides the
            // message if a view is still attached.
            errorTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (CreateWebRecipePresenter.this.isAttached()) {
                        ((RecipeCreateView) CreateWebRecipePresenter.this.getView()).hideMessage();
                    }
                }
            };
            errorTimer.start();
        }
        if (isAttached()) {
            ((RecipeCreateView) getView()).onCameraRequested();
            ((RecipeCreateView) getView()).dismissProgressDialog();
        }
    }

    /**
     * Receives the list emitted by getDefaults in uploadRecipe, passed along with the recipe.
     */
    public final void onRecipeCreated(Recipe id, List zipUrl) {
        ((RecipeCreateView) getView()).showRecipe(id, zipUrl);
    }

    @Override
    public void createWebRecipe(String url) {
        // Progress shows only when a view is attached, but the fetch runs either way; an
        // empty-named recipe and an error both lead to showWebRecipeFailure with the same url.
        Logger.log("createWebRecipe...");
        if (isAttached()) {
            ((RecipeCreateView) getView()).showProgressDialog();
        }
        disposables.add(webRecipeRepository.fetchWebRecipe(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        recipe -> onWebRecipeFetched(url, recipe),
                        error -> onWebRecipeFetchError(url, error)));
    }

    public void updatePhotoCount() {
        if (isAttached()) {
            ((RecipeCreateView) getView()).updateCounter(photos.size());
        }
    }

    @Override
    public void saveRecipe(Recipe recipe) {
        Log.d("RCreateWebPresenter", "onSave: ");
        // Runs on the calling thread and may block on blockingGet before the save chain is even
        // built.
        ensureFolder(recipe);
        // The collection id is overwritten only when userId is set; otherwise the recipe keeps its
        // own.
        if (userId != null) {
            recipe.setCollectionId(currentUserCollectionId);
        }
        // Save and resolveCollection run on io; success schedules the upload, while failure only
        // dismisses progress.
        disposables.add(repository.saveRecipe(recipe, userId)
                .flatMap(this::resolveCollection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(s -> Log.d("RCreateWebPresenter", "onSave: Success"))
                .doOnError(t -> Log.d("RCreateWebPresenter", "onSave: Failure"))
                .subscribe(this::onSaveSuccess, t -> safeDismissProgress()));
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void setCollectionId(String id) {
        collectionId = id;
    }

    public final void ensureFolder(Recipe recipe) {
        // Edit and offline mode keep any folders the recipe already has and only fill an empty
        // list with the default folder; otherwise the list is always replaced by the one folder
        // for folderId.
        if (editMode || offlineMode) {
            if (recipe.getFolderList().isEmpty()) {
                // blockingGet waits for the repository on the current thread.
                Folder folder = (Folder) repository.getFolder(FolderUtils.getDefaultFolderId()).blockingGet();
                List<Folder> list = new ArrayList<>();
                list.add(folder);
                recipe.setFolderList(list);
            }
        } else {
            List<Folder> list = new ArrayList<>();
            Folder folder = (Folder) repository.getFolder(folderId).blockingGet();
            list.add(folder);
            recipe.setFolderList(list);
        }
    }

    @Override
    public void updateHistory(int event, String url) {
        synchronized (historyLock) {
            // Event 1 adds a URL, event 2 moves the index, event 3 resets both; any other value
            // changes nothing but still refreshes the view.
            if (event == 1) {
                // The index is incremented rather than set, so it becomes 1 only if it was 0.
                if (history.isEmpty()) {
                    historyIndex++;
                    history.add(url);
                } else {
                    // subList is a view: the URL is inserted into the backing list at historyIndex
                    // and later entries drop out. Example: [a,b,c] with index 1 and url d gives
                    // [a,d] and index 2. subList throws IndexOutOfBoundsException if the index is
                    // negative or beyond the size.
                    history = history.subList(0, historyIndex);
                    history.add(url);
                    historyIndex = history.size();
                }
            } else if (event != 2) {
                if (event == 3) {
                    historyIndex = 0;
                    history.clear();
                }
            } else {
                // GO_BACK raises the index and any other url lowers it.
                if (url.equals("GO_BACK")) {
                    historyIndex++;
                } else {
                    historyIndex--;
                }
                // The last entry, not the one at historyIndex, is replaced by the view's current
                // URL.
                if (((RecipeCreateView) getView()).getCurrentUrl() != null
                        && !history.isEmpty()) {
                    history.set(history.size() - 1, ((RecipeCreateView) getView()).getCurrentUrl());
                }
            }
            if (isAttached()) {
                ((RecipeCreateView) getView()).updateNavigation(history, historyIndex);
            }
        }
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    @Override public void goBack() {
        ((RecipeCreateView) getView()).popBack();
    }

    @Override public void attach(MvpView view) {
        // Delegates to attachView, which calls super.attach directly; calling attach there would
        // loop back here.
        attachView((RecipeCreateView) view);
    }

    @Override
    public void addPhoto(View view) {
        try {
            // On IOException no media is added, so the count stays as it was.
            String path = FileSaver.save(context, view);
            Media media = new Media();
            media.setLocalPath(path);
            media.setLocalId(UUID.randomUUID().toString());
            photos.add(media);
            if (photos.size() == 3) {
                completePhotoCapture();
            } else {
                updatePhotoCount();
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    @Override
    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    @Override
    public String normalizeUrl(String input) {
        if (!input.startsWith("http")) {
            input = "http://" + input;
        }
        return input;
    }

    @Override
    public void detach() {
        super.detach();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void createWebRecipeFromHtml(String url, String html) {
        Log.d("RCreateWebPresenter", "onCreateWebRecipeFromHtmlBody: ");
        // null html goes straight to the error path; otherwise the parsed recipe goes to
        // onRecipeReady and errors go to onRecipeSaveError.
        if (html == null) {
            handleCreateError();
        } else {
            disposables.add(webRecipeRepository.createFromHtml(url, html)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onRecipeReady,
                            this::onRecipeSaveError));
        }
    }

    @Override
    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    @Override
    public void completePhotoCapture() {
        // With no attached view nothing happens; either way the collected photos stay in the list.
        if (isAttached()) {
            // Cancel error timer if running
            if (errorTimer != null) {
                errorTimer.cancel();
            }
            ((RecipeCreateView) getView()).hideMessage();
            ((RecipeCreateView) getView()).onMediaSelected(photos, folderId);
        }
    }

    @Override public void onUpdateViewState() {
        Log.d("RCreateWebPresenter", "onUpdateViewState: ");
    }

    @Override
    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void attachView(RecipeCreateView view) {
        super.attach(view);
        // A new CompositeDisposable is needed because a disposed one immediately disposes anything
        // added after detach.
        disposables = new CompositeDisposable();
        invalidateUserInfo();
    }

    public final void onUnknownError(Throwable e) {
        Logger.i(e);
        if (isAttached()) {
            ((RecipeCreateView) getView()).loadBookmarkUrl();
        }
    }

    public final Boolean validateRecipeUrl(String recipeUrl) {
        // An empty pending url is checked against defaults through context instead of being
        // validated as a url.
        return recipeUrl
                .isEmpty()
                ? UrlValidator.validateDefault(context)
                : UrlValidator.validate(recipeUrl);
    }

    public final void onValidationComplete(Boolean shouldShowError) {
        if (isAttached()) {
            ((RecipeCreateView) getView()).loadBookmarkUrl();
        }
    }

    public final void onWebRecipeFetched(String url, Recipe recipe) {
        // An empty name counts as "no recipe found" and triggers the page-source fallback.
        if (recipe.getName().isEmpty()) {
            showWebRecipeFailure(url);
        } else {
            saveNewRecipe(recipe);
        }
    }

    public final void onWebRecipeFetchError(String url, Throwable error) {
        Logger.logError(error);
        showWebRecipeFailure(url);
    }

    public final void onRecipeReady(Recipe recipe) {
        // On the HTML path an empty name ends the attempt in handleCreateError, with no further
        // fallback.
        if (recipe.getName().isEmpty()) {
            handleCreateError();
        } else {
            saveNewRecipe(recipe);
        }
    }

    public final void onRecipeSaveError(Throwable error) {
        Logger.logError(error);
        handleCreateError();
    }

    @Override
    public List getHistory() {
        return history;
    }

    public final SingleSource<String> resolveCollection(Recipe recipe) {
        // Only edit mode looks the collection up; otherwise an empty string is emitted so the
        // chain still reaches onSaveSuccess.
        if (editMode) return repository.getByName(collectionId);
        return Single.just("");
    }

    @Override
    public void loadPendingRecipe() {
        // The pending url is read and validated on io; on the main thread, both success and error
        // make the view load its bookmark URL.
        disposables.add(webRecipeRepository.getPendingUrl()
                .map(this::validateRecipeUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidationComplete, this::onUnknownError));
    }

    @Override public void setEditMode(boolean b) {
        editMode = b;
    }

    public final void onSaveSuccess(String s) {
        // The upload is scheduled first, whether or not a view is still attached.
        tracker.scheduleUpload();
        safeDismissProgress();
        if (isAttached()) {
            ((RecipeCreateView) getView()).returnResult();
        }
    }
}
