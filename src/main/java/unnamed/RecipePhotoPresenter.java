/*
 * Presenter for a recipe photo preview screen that edits the Media list of a stored Recipe. Each
 * operation loads the recipe with searchByQuery, changes its media list or statuses in place, and
 * saves it with updateRecipe; some operations then pass a Media to downloadMedia. The work runs on
 * the io scheduler, and results reach the view on the main thread. Every subscription goes into
 * disposables, which detach disposes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

public class RecipePhotoPresenter extends BasePresenter<RecipePhotoPreviewView> implements RecipePhotoPreviewPresenter {

    /**
     * Once detach has disposed this CompositeDisposable, it disposes any subscription added later
     * at the moment it is added.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    DataRepository recipeRepository;

    @Inject
    AuthUseCase mediaRepository;

    @Inject
    public RecipePhotoPresenter() {
    }

    @Override
    public void setCoverPhoto(String id, Media media) {
        // Errors are only printed, and the view hears nothing about success or failure.
        final Disposable subscription = recipeRepository.searchByQuery(id)
                .flatMap(data -> buildCoverRecipe(media, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            Logger.h("setCoverPhoto done");
                        },
                        Throwable::printStackTrace);
        disposables.add(subscription);
    }

    @Override
    public void deleteLocalFile(String filePath, boolean hasPhoto) {
        // The file is kept when hasPhoto is true or when the path is null or empty.
        if (!hasPhoto && !TextUtils.isEmpty(filePath)) {
            filePath = Objects.requireNonNull(filePath);
            FileUtils.deleteFilePath(filePath);
        }
    }

    @Override
    public void deletePhoto(Media media, String id) {
        Logger.h("deletePhotoRecipe >> " + isUserLoggedIn());
        // Only a logged-in user whose media has a remote URL takes the recipe-update path; every
        // other case goes to saveMedia.
        if (isUserLoggedIn()) {
            if (media.getRemoteUrl() != null) {
                // Status 3 is set on the caller's object before the chain runs.
                media.setStatus(3);
                final Disposable subscription = recipeRepository.searchByQuery(id)
                        .flatMap(data -> removeMediaFromRecipe(media, data))
                        .flatMap(data -> deleteRemoteMedia(media, data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> showCoverSet(response),
                                Throwable::printStackTrace);
                disposables.add(subscription);
            } else {
                saveMedia(media);
            }
        } else {
            saveMedia(media);
        }
    }

    @Override
    public void detach() {
        // Subscriptions are disposed before the base detach, so pending chains stop calling back
        // through getView.
        disposables.dispose();
        super.detach();
    }

    @Override
    public void replacePhoto(Media oldMedia, Bitmap bitmap, String id, boolean hasPhoto, Context context) {
        File myFile = ImageUtils.saveBitmapToTempFile(context, bitmap);
        // The old local file is removed unless hasPhoto is true.
        deleteLocalFile(oldMedia.getLocalPath(), hasPhoto);
        Media updateMedia = new Media();
        updateMedia.setLocalPath(myFile.getAbsolutePath());
        updateMedia.setStatus(1);
        updateMedia.setRole(oldMedia.getRole());
        // The replacement takes the old localId and role. The old media gets status 3 and a new
        // random localId, so the two have different ids in the recipe's list.
        updateMedia.setLocalId(oldMedia.getLocalId());
        oldMedia.setStatus(3);
        oldMedia.setLocalId(UUID.randomUUID().toString());
        Logger.h("media >> " + oldMedia);
        Logger.h("updateMedia >> " + updateMedia);
        Logger.h("recipeId >> " + id);

        // With a recipe id, the old media goes through updateRecipe and the new one to
        // downloadMedia, and both success and error end in onPhotosChanged. Without an id, the
        // view gets the new media directly through onPhotoChanged.
        if (id != null && !id.isEmpty()) {
            final Disposable subscription = recipeRepository.searchByQuery(id)
                    .flatMap(data -> addMediaToRecipe(oldMedia, data))
                    .flatMap(data -> deleteRemoteMediaAfterUpdate(updateMedia, data))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> showMediaError(response),
                            throwable -> showRecipeError(throwable));
            disposables.add(subscription);
        } else {
            ((RecipePhotoPreviewView) getView()).onPhotoChanged(updateMedia);
        }
    }

    public final void saveMedia(Media media) {
        // The result of attachMedia goes to onMediaSaved, which calls onPhotoDeleted on the view.
        final Disposable subscription = this.recipeRepository.attachMedia(media)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMediaSaved,
                        Throwable::printStackTrace
                );
        disposables.add(subscription);
    }

    public final void onMediaSaved(Media media) {
        ((RecipePhotoPreviewView) getView()).onPhotoDeleted();
    }

    public final SingleSource<Recipe> buildCoverRecipe(Media cover, Recipe recipe) {

        List<Media> newMediaList = new ArrayList<>();
        Logger.h("COVER before >> " + recipe.getMediaList());
        // The recipe's own Media objects are changed in place; the new list holds the same
        // instances.
        for (Media media : recipe.getMediaList()) {

            // A media becomes coverPhoto when its status is 3 or its localId matches the cover's,
            // and every other media becomes snapPhoto. Example: A, the cover B, and C with status
            // 3 become snapPhoto, coverPhoto, coverPhoto.
            if (media.getStatus() != 3 && !TextUtils.equals(media.getLocalId(), cover.getLocalId())) {
                //   Não é deletado e não é o selecionado
                Logger.h("COVER IF >> " + media);
                media.setRole("snapPhoto");
            } else {
                Logger.h("COVER ELSE >> " + media);
                media.setRole("coverPhoto");
            }

            newMediaList.add(media);
        }

        // Statuses 1 and 3 are kept; any other status becomes 2.
        if (recipe.getStatus() != 1 && recipe.getStatus() != 3) {
            recipe.setStatus(2);
        }

        recipe.setMediaList(newMediaList);
        recipe.setDate(new Date(System.currentTimeMillis()));
        Logger.h("COVER after >> " + newMediaList);
        return recipeRepository.updateRecipe(recipe);
    }

    public final SingleSource<Recipe> removeMediaFromRecipe(Media media, Recipe recipe) {
        List<Media> newMediaList = new ArrayList<>();
        for (Media mediaOld : recipe.getMediaList()) {
            // Objects.equals treats two null localIds as equal, so a media with a null localId
            // removes every other media whose localId is null.
            if (!Objects.equals(mediaOld.getLocalId(), media.getLocalId())) {
                newMediaList.add(mediaOld);
            }
        }

        recipe.setMediaList(newMediaList);
        // Passing null as newMedia means updateRecipe appends nothing.
        return updateRecipe(recipe, null);
    }

    public final SingleSource<Media> deleteRemoteMedia(Media media, Recipe recipe) {
        return this.recipeRepository.downloadMedia(media);
    }

    public final void showCoverSet(Media response) {
        ((RecipePhotoPreviewView) getView()).onPhotoDeleted();
    }

    public final SingleSource<Recipe> addMediaToRecipe(Media media, Recipe recipe) {
        return updateRecipe(recipe, media);
    }

    public final SingleSource<Media> deleteRemoteMediaAfterUpdate(Media media, Recipe response) {
        return this.recipeRepository.downloadMedia(media);
    }

    public final void showMediaError(Media media) {
        ((RecipePhotoPreviewView) getView()).onPhotosChanged();
    }

    public final void showRecipeError(Throwable throwable) {
        ((RecipePhotoPreviewView) getView()).onPhotosChanged();
    }

    public final Single<Recipe> updateRecipe(Recipe recipe, Media newMedia) {
        // Same status rule as in buildCoverRecipe.
        if (recipe.getStatus() != 1 && recipe.getStatus() != 3) {
            Logger.j(getClass().getSimpleName(),
                    String.format("updateRecipe: status %s -> MODIFIED", recipe.getStatus()));
            recipe.setStatus(2);
        }

        // newMedia is appended only when it has a remote URL, and it goes into the list returned
        // by getMediaList.
        if (newMedia != null && newMedia.getRemoteUrl() != null) {
            recipe.getMediaList().add(newMedia);
        }
        recipe.setDate(new Date(System.currentTimeMillis()));
        return recipeRepository.updateRecipe(recipe);
    }
}
