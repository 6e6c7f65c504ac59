/*
 * Uploads pending recipes and their media to a server and reports progress through local
 * broadcasts. uploadAll drives the run: resetProgress rebuilds the shared UploadProgress, and then
 * the pending, shared and deleted recipe lists are fetched from recipeService in turn. Pending and
 * shared recipes each go through uploadRecipe, and deleted ones go through refreshRecipe.
 * uploadRecipe fills in a missing user id, uploads new media files, creates or updates the recipe
 * on the server, deletes media marked for removal and then broadcasts. Every step changes
 * uploadProgress and resends it, so resetProgress must run before any other step.
 */
package com.dorrolio.android.dorrolio.model.job.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrolio.android.dorrolio.core.data.UploadProgress;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.model.job.upload.progress.ProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.FileUtils;
import io.reactivex.Observable;
import unnamed.Logger;
import unnamed.AuthUseCase;
import unnamed.RecipeUploadManager;
import unnamed.DataRepository;
import unnamed.Preferences;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.ObservableSource;

public class RecipeUploader implements RecipeUploadManager {
    @Inject DataRepository recipeService;
    @Inject AuthUseCase mediaService;
    @Inject
    Preferences syncService;
    @Inject Context context;
    /**
     * Shared progress state that every broadcast carries. It is null until resetProgress runs, so
     * any step that touches it before then throws NullPointerException.
     */
    public UploadProgress uploadProgress;
    /**
     * Like syncRunning, it is only stored and returned through the RecipeUploadManager setters and
     * getters.
     */
    public boolean uploading;


    public final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void transferred(long num) {
            uploadProgress.setBytesUploaded(uploadProgress.getBytesUploaded() + num);
            uploadProgress.setPercentage((int) (uploadProgress.getBytesUploaded() * 100 / uploadProgress.getBytesTotal()));
            broadcastUpdate("uploadingMedias.Action");
        }
    };

    public boolean syncRunning;

    @Inject public RecipeUploader() {
    }

    /**
     * Steps run in order for each recipe. updateOrCreateRecipe ignores the media list it receives,
     * which only holds back the server write until every file upload finishes. An empty media list
     * still yields one empty list, so the recipe is still written.
     */
    public Observable uploadRecipe(final Recipe recipe) {
        // A recipe made before signing in carries no user id; it is uploaded for the signed-in user.
        return Observable.just(recipe)
                .flatMap(it -> it.getUserId() != null ? Observable.just(it) : recipeService.getAllTags()
                        .map(user -> {
                            // getAllTags must emit a User here; any other type fails the cast with
                            // ClassCastException.
                            it.setUserId(((com.dorrolio.android.dorrolio.data.User) user).getUserId());
                            return it;
                        }).toObservable())
                .map(it -> onRecipeUploaded(recipe, it))
                .flatMap(it -> uploadRecipeMedia(it))
                .flatMap(it -> updateOrCreateRecipe(recipe, (List) it))
                .flatMap(it -> finishRecipeMediaDelete(recipe, (Recipe) it))
                .flatMap(it -> notifyRecipeUploading((Recipe) it));
    }

    /**
     * Deletes on the server each media that has no local path, has a remote URL and has status 3,
     * and gathers the results into one list.
     */
    public final Observable deleteRecipeMediaFiles(Recipe recipe) {
        Logger.debug("deleteRecipeMedia before >> " + recipe);
        // A copy is walked: deleteMediaFile removes each deleted media from the recipe's list.
        return Observable.fromIterable(new ArrayList<>(recipe.getMediaList()))
                .filter(media -> media.getLocalPath() == null && media.getRemoteUrl() != null && media.getStatus() == 3)
                .flatMap(media -> deleteMediaFile(recipe, media)).toList() .toObservable();
    }

    public Observable refreshRecipeStream(Recipe recipe) {
        return Observable.just(recipe).flatMap(it -> refreshRecipe(recipe, it));
    }

    /**
     * Counts the recipe as uploading and broadcasts on both actions before its media are sent. It
     * returns recipe, not result.
     */
    public final Recipe onRecipeUploaded(Recipe recipe, Recipe result) {
        uploadProgress.setRecipeId(recipe.getLocalRecipeId());
        uploadProgress.setRecipesUploadingCount(uploadProgress.getRecipesUploadingCount() + 1);
        broadcastUpdate("uploadingRecipes.Action");
        broadcastUpdate("uploadingMedias.Action");
        return recipe;
    }

    /**
     * Unlike updateRecipeOnServer, this has no error handler, so a failed create ends the whole
     * uploadAll run through onUploadError.
     */
    public final Observable createRecipeOnServer(Recipe recipe) {
        return mediaService.createRecipe(recipe).flatMap(it2 -> markRecipeError(it2)).toObservable();
    }

    public final Observable updateRecipeOnServer(Recipe recipe) {
        Logger.debug("updateRecipe >> " + recipe.toString());
        // A server error runs handleSyncError and then yields the unchanged recipe, so a failed
        // update lets the run continue.
        return mediaService.updateRecipe(recipe)
                .flatMap(it1 -> markRecipeFailed(it1))
                .onErrorReturn(throwable -> onRecipeError(recipe, (Throwable) throwable)).toObservable();

    }

    /**
     * Copies the recipe count into recipesCount (intValue truncates beyond int range), zeroes the
     * other counters and passes the count on.
     */
    public final SingleSource resetUploadProgress(Long recipes) {
        uploadProgress.setRecipesCount(recipes.intValue());
        uploadProgress.setRecipesUploadingCount(0);
        uploadProgress.setBytesTotal(0);
        uploadProgress.setBytesUploaded(0);
        uploadProgress.setPercentage(0);
        uploadProgress.setBytesTotal(0);
        uploadProgress.setBytesUploaded(0);
        return Single.just(recipes);
    }

    /**
     * The count argument only orders this after the reset.
     */
    public final SingleSource loadPendingRecipes(Long aLong) {
        return recipeService.getPendingRecipes();
    }

    public final ObservableSource updateOrCreateRecipe(Recipe recipe, List<Media> mediaList) {
        // Status 1 means create, and any other status means update.
        return recipe.getStatus() == 1 ? createRecipeOnServer(recipe) : updateRecipeOnServer(recipe);
    }

    public final ObservableSource finishRecipeMediaDelete(Recipe recipe, Recipe result) {
        // Emits result instead of the delete list, once all deletions have finished.
        return deleteRecipeMediaFiles(recipe).map(it -> result);
    }

    public final ObservableSource notifyRecipeUploading(Recipe recipe) {
        broadcastUpdate("uploadingRecipes.Action");
        return Observable.just(recipe);
    }

    /**
     * The Boolean is ignored, and the given recipe is emitted.
     */
    public final Recipe broadcastRecipeResult(Recipe recipe, Boolean result) {
        broadcastUpdate("uploadingRecipes.Action");
        return recipe;
    }

    public final SingleSource removeRemoteMedia(Media media) {
        return recipeService.attachMedia(media);
    }

    /**
     * attach is ignored; only saveRecipe's result flows on.
     */
    public final SingleSource fetchRecipe(Recipe recipe, Boolean attach) {
        return recipeService.saveRecipe(recipe);
    }

    @Override public Single resetProgress() {
        // Replacing the object here means later steps and broadcasts start from fresh counters.
        uploadProgress = new UploadProgress();
        return
                recipeService.getRecipesCount()
                        .flatMap(this::resetUploadProgress);
    }

    public final SingleSource loadRecipeList(List<Recipe> recipes) {
        // The recipes deleted on the device, which refreshRecipe deletes on the server; every recipe
        // here would have been deleted there.
        return recipeService.getDeletedRecipes();
    }

    /**
     * The argument only orders the calls. The shared recipes returned are then passed through
     * uploadRecipe again by uploadMedias.
     */
    public final SingleSource fetchRecipeIds(List<Recipe> recipes) {
        return recipeService.getShared();
    }

    @Override public void setSyncRunning(boolean syncRunning) {
        this.syncRunning = syncRunning;
    }

    @Override public boolean isSyncRunning() {
        return syncRunning;
    }

    @Override public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    @Override public boolean isUploading() {
        return uploading;
    }

    public final void onUploadError(Throwable throwable) {
        // Receivers get syncError 1 together with its cause on the media action.
        uploadProgress.setSyncError(1);
        uploadProgress.setThrowable(throwable);
        broadcastUpdate("uploadingMedias.Action");
    }

    public final SingleSource markRecipeError(Recipe recipe) {
        // Sets status 4, stores the recipe locally and emits updateRecipe's result;
        // markRecipeFailed does the same after a server update.
        recipe.setStatus(4);
        return recipeService.updateRecipe(recipe);

    }

    public final SingleSource saveMediaRecord(Media media, Recipe recipe, Boolean result) {
        return recipeService.saveMedia(media, recipe.getLocalRecipeId());
    }

    public final SingleSource markRecipeFailed(Recipe recipe) {
        recipe.setStatus(4);
        return recipeService.updateRecipe(recipe);
    }

    public final Recipe onRecipeError(Recipe recipe, Throwable throwable) {
        // The only side effect is handleSyncError; returning the recipe keeps the stream going.
        syncService.handleSyncError();
        return recipe;
    }

    @Override public void scheduleUpload() {
        RecipeUploadWorker.Companion.scheduleJob(context);
    }

    public final ObservableSource deleteMediaFile(Recipe recipe, Media media) {
            Logger.debug("deleteRecipeMedia media for delete >> " + media);
            // If deleteMedia fails, this media's stream ends empty, so attachMedia is skipped and
            // the media stays in the recipe's list.
            return mediaService.deleteMedia(recipe.getUserId(), media).toObservable()
                .onErrorResumeNext(throwable -> {
                    Logger.debug("deleteRecipeMedia >> " + throwable.getMessage());
                    return Observable.empty();
                })
                .flatMapSingle(it -> removeRemoteMedia(it))
                .map(result -> {
                    recipe.getMediaList().remove(media);
                    Logger.debug("deleteRecipeMedia after >> " + recipe);
                    Logger.debug("deleteRecipeMedia after result  >> " + result);
                    return media;
                });

    }

    public final void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        final Bundle bundle = new Bundle(1);
        // Every broadcast sends the same uploadProgress object under this key, on either
        // uploadingRecipes.Action or uploadingMedias.Action.
        bundle.putParcelable("uploading.Extra", uploadProgress);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    public Observable uploadRecipeMedia(Recipe recipe) {
        // Only media with a local file and no remote URL are sent. flatMap does not keep order, so
        // the result list may differ from the recipe's order.
        return Observable.fromIterable(recipe.getMediaList())
                .filter(it -> it.getLocalPath() != null && it.getRemoteUrl() == null)
                .flatMap(media -> prepareMediaUpload(recipe, media))
                .flatMap(media -> uploadMedia(recipe, (Media) media))
                .toList() .toObservable();

    }


    @Override
    public Observable uploadAll() {
        // Each stage waits for the previous list. An error at any stage skips the rest, calls
        // onUploadError and still reaches the subscriber.
        return resetProgress()
                .flatMap(it -> loadPendingRecipes((Long) it))
                .flatMap(it -> uploadRecipes((List) it))
                .flatMap(it -> fetchRecipeIds((List) it))
                .flatMap(it -> uploadMedias((List) it))
                .flatMap(it -> loadRecipeList((List) it))
                .flatMap(it -> uploadMediasOfRecipes((List) it))
                .doOnError(throwable -> onUploadError((Throwable) throwable)).toObservable();
    }

    public final SingleSource uploadRecipes(List<Recipe> recipes) {
        // An empty list is emitted as it is, without any upload.
        return recipes.isEmpty()
                ? Single.just(recipes)
                : Single.just(recipes)
                .flattenAsObservable(it ->it)
                .flatMap(this::uploadRecipe)
                .toList();
    }

    public final SingleSource uploadMedias(List<Recipe> recipes) {
        return recipes.isEmpty()
                ? Single.just(recipes)
                : Single.just(recipes)
                .flattenAsObservable(it ->it)
                .flatMap(this::uploadRecipe)
                .toList();
    }

    public final SingleSource uploadMediasOfRecipes(List<Recipe> recipes) {
        // Deleted recipes are passed to refreshRecipe rather than uploaded.
        return recipes.isEmpty()
                ? Single.just(recipes)
                : Single.just(recipes)
                .flattenAsObservable(it ->it)
                .flatMap(this::refreshRecipeStream)
                .toList();
    }

    public final ObservableSource prepareMediaUpload(Recipe recipe, Media media) {
            final File file = new File(media.getLocalPath());
            if (file.exists()) {
                // Each existing file adds its size, so files of 1000 and 3000 bytes make
                // bytesTotal 4000 before any upload. mediasCount counts the whole media list,
                // including media that are not uploaded.
                uploadProgress.setBytesTotal(uploadProgress.getBytesTotal() + file.length());
                uploadProgress.setMediasCount(recipe.getMediaList().size());
                return Observable.just(media);
            } else {
                // The toast is posted through a Handler on the main looper. The stream
                // then goes on with attachMedia's result instead of the media.
                new Handler(Looper.getMainLooper()).post(this::showFileMissingToast);
                return  recipeService.attachMedia(media).toObservable();
            }
    }

    public final ObservableSource uploadMedia(Recipe recipe, Media media) {
        return uploadMediaFile(recipe, media);
    }

    public final Media applyRemoteUrl(Media media, String result) {
        if (!result.isEmpty()) {
            uploadProgress.setMediasUploadingCount(uploadProgress.getMediasUploadingCount() + 1);
            media.setRemoteUrl(result);
            return media;
        } else {
            // An empty URL is logged and thrown as IllegalArgumentException, which fails the
            // upload stream before the local file is deleted.
            Throwable throwable = new Throwable("Remote url from server is empty");
            Logger.debug("errorFunction throwable.getMessage() -> " + throwable.getMessage());
            Logger.error(throwable);
            throw new IllegalArgumentException(throwable);
        }
    }


    public final void showFileMissingToast() {
        Toast.makeText(context, "File media is null. Can't upload", Toast.LENGTH_LONG).show();
    }


    public final ObservableSource refreshRecipe(Recipe recipe, Recipe result) {
       // syncRecipe receives result, and saveRecipe then stores result; the broadcast and the
       // emitted value use recipe.
       return mediaService.syncRecipe(result)
               .flatMap(it1 -> fetchRecipe(result, it1))
               .map(it1 -> broadcastRecipeResult(recipe, (Boolean) it1)).toObservable();
    }

    public Observable uploadMediaFile(Recipe recipe, Media media) {
        // Progress flows through progressListener. Once the URL is set, the local file is deleted
        // and the media is saved under the recipe's local id.
        return mediaService.uploadFile(recipe.getUserId(), new File(media.getLocalPath()), progressListener)
                .map(remoteUrl -> applyRemoteUrl(media, remoteUrl))
                .flatMap(media1 -> FileUtils.deleteFileObservable(media1.getLocalPath()).singleOrError())
                .flatMap(result -> saveMediaRecord(media, recipe, result)).toObservable();
    }

}
