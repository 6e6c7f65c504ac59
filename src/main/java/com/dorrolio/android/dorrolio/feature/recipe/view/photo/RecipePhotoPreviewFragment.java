/*
 * Shows a recipe's photos in a full-screen pager where the user can rotate, delete, retake or pick
 * a cover photo, and reports outcomes to the caller as fragment results. The arguments supply a
 * request key and a Param, and setupPager builds one PhotoPageFragment per photo from that Param.
 * Every edit replaces param with a new copy and rebuilds the pager. The menu, confirm and source
 * dialogs are shown on the child fragment manager, and their answers come back through
 * handleDialogResult, which dispatches to the edit methods. View callbacks send result 205, and
 * rotation runs through an RxJava chain held in disposables, which onDestroyView clears.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.feature.base.BaseScreenFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import unnamed.BaseActivity;
import androidx.core.os.BundleKt;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ConfirmDialog;
import io.reactivex.functions.Consumer;
import com.isseiaoki.simplecropview.callback.CropCallback;
import androidx.fragment.app.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import unnamed.PermissionRequestHandler;
import unnamed.PhotoPageBinding;
import unnamed.PhotoSourceOption;
import unnamed.RecipePhotoPreviewBinding;
import unnamed.RecipePhotoPreviewPresenter;
import unnamed.RecipePhotoPreviewView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.text.StringsKt;
import unnamed.UiExtensions;
import kotlin.Unit;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;

public final class RecipePhotoPreviewFragment extends BaseScreenFragment<RecipePhotoPreviewView, RecipePhotoPreviewPresenter>
        implements RecipePhotoPreviewView, PermissionRequestHandler {
    /**
     * Screen arguments, read in initializeContent. Edits replace this with a new copy instead of
     * changing its fields, but the Media objects inside are shared between copies and their roles
     * are changed in place.
     */
    public Param param;
    /**
     * Key under which every result is published; it is also the Bundle key of the int result code.
     * It becomes an empty string when the argument is missing.
     */
    public String requestKey;

    /**
     * Set in onCreateView and read by every method that touches the pager, so those methods need
     * the view to exist.
     */
    public RecipePhotoPreviewBinding binding;

    /**
     * Holds the rotate-and-crop subscription; onDestroyView clears it so a pending delayed crop no
     * longer reaches the subscriber.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sends 205 together with the changed photo. This is the only path that attaches a Media to
     * the result.
     */
    @Override
    public void onPhotoChanged(@NonNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        sendResult(205, media);
    }

    @Override
    public void onPhotosChanged() {
        // Mask 2 drops the photo argument, so this sends code 205 with no Media attached.
        sendResultWithDefaults(this, 205, null, 2, null);
    }

    @Override
    public void onPhotoDeleted() {
        sendResultWithDefaults(this, 205, null, 2, null);

        // deleteCurrentPhoto rebuilds param and the pager, or closes the screen and leaves param
        // unchanged when no photos remain; syncUploadedPhotos then reads whatever param holds.
        deleteCurrentPhoto();
        syncUploadedPhotos();
    }

    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            @Nullable final Intent data
    ) {
        // Forwards camera or picker results to the presenter together with the activity; the
        // fragment does not inspect the codes itself.
        presenter.onActivityResult(requireActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each dialog key is registered on the child manager, the same manager the dialogs are
        // shown with, and this fragment is the lifecycle owner. All three keys go to
        // handleDialogResult, which tells them apart by key.
        getChildFragmentManager().setFragmentResultListener(ResultAction.PhotoActionsAction.instance.getKey(),
                this, (requestKey, bundle) -> handleDialogResult(requestKey, bundle));
        getChildFragmentManager().setFragmentResultListener(ResultAction.DeletePhotoAction.instance.getKey(),
                this, (requestKey, bundle) -> handleDialogResult(requestKey, bundle));
        getChildFragmentManager().setFragmentResultListener(ResultAction.SelectPhotoSourceAction.instance.getKey(),
                this, (requestKey, bundle) -> handleDialogResult(requestKey, bundle));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = RecipePhotoPreviewBinding.inflate(inflater, container, false);

        // The shared element moves over 400 ms with accelerate-decelerate easing.
        Transition transition = TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move);
        transition.setDuration(400);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        setSharedElementEnterTransition(transition);

        // Postponing holds the shared element transition back until layout;
        // PostponedTransitionStarter resumes it once, on the root's first pre-draw.
        postponeEnterTransition();
        ConstraintLayout root = binding.getRoot();
        OneShotPreDrawListener.add(root, new PostponedTransitionStarter(root, this));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // initializeContent must run first, because initializeViews and setupPager both read param
        // and param is only set there.
        initializeContent();
        initializeViews();

        setupPager();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a pending rotate/crop from reaching the subscriber before the
        // views go away; keep-screen-on is then cleared on the host.
        disposables.clear();
        resetHostActivity();

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the screen awake while this screen is started, but only when the host is a
        // MainHostActivity.
        prepareHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends code 0 with no Media each time the screen resumes, so a result with code 0 is
        // pending until a later call to setFragmentResult replaces it.
        sendResultWithDefaults(this, 0, null, 2, null);
    }

    private void initializeViews() {
        UiExtensions.setOnClickWithHaptic(binding.closeImageView, () -> navigateBackToDest(this));
        // The more button is hidden, not just disabled, when param is not editable, so no photo
        // action can be started.
        binding.moreImageView.setVisibility(param.isEditable() ? View.VISIBLE : View.GONE);
        UiExtensions.setOnClickWithHaptic(binding.moreImageView, () -> onMoreClicked(this));
    }

    /**
     * Returns Unit so it can serve as the click action; the screen closes only if this destination
     * is the current one.
     */
    public static final Unit navigateBackToDest(RecipePhotoPreviewFragment fragment) {
        UiExtensions.popIfCurrent(fragment, R.id.recipePhotoPreviewDest);
        return Unit.INSTANCE;
    }

    /**
     * Click action for the more button; showPhotoActions does nothing when the pager position has
     * no photo.
     */
    public static final Unit onMoreClicked(RecipePhotoPreviewFragment fragment) {
        fragment.showPhotoActions();
        return Unit.INSTANCE;
    }

    /**
     * Builds a fresh adapter from param.photos on each call, so any edit that replaces param must
     * call this again to show the change. Page i always corresponds to photos[i], and
     * getCurrentMedia relies on that.
     */
    public final void setupPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<PhotoViewItem> items = new ArrayList<>();
        // the item id uses the position in the photo list, and every photo gets a page
        int index = 0;
        for (Object photo : param.getPhotos()) {
            PhotoViewItem currentPhoto = createPhotoViewItem((Media) photo, index);
            // A photo with neither URL still gets a page with empty URLs, so positions stay
            // aligned with the photo list; that page loads no image.
            items.add(currentPhoto != null ? currentPhoto : new PhotoViewItem("RecipeDestPhoto" + index, "", "", false));
            index++;
        }
        for (PhotoViewItem item : items) {
            Fragment pFragment = new PhotoPageFragment();
            // The item travels as a Parcelable argument and is read back in
            // PhotoPageFragment.onCreateView.
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("item", item));
            pFragment.setArguments(bundle);
            fragments.add(pFragment);
        }
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(
                fragments,
                getChildFragmentManager(),
                this.getLifecycle()
        );
        binding.photoPager.setAdapter(adapter);
        // Opens on initialPhotoIndex without animation; after setCoverPhoto this is the new
        // cover's position.
        binding.photoPager.setCurrentItem(param.getInitialPhotoIndex(), false);
    }

    /**
     * Null URLs become empty strings, and null is returned only when both URLs are blank. Example:
     * local "/p.jpg", remote null and index 2 give id "RecipeDestPhoto2", remote "", local
     * "/p.jpg". The cover flag is true only when the role is exactly "coverPhoto".
     */
    public final PhotoViewItem createPhotoViewItem(Media media, int index) {
        String localImageUrl = media.getLocalPath();
        String remoteImageUrl = "";
        if (localImageUrl == null) {
            localImageUrl = "";
        }
        String remoteUrl = media.getRemoteUrl();
        if (remoteUrl != null) {
            remoteImageUrl = remoteUrl;
        }

        if (StringsKt.isBlank(localImageUrl) && StringsKt.isBlank(remoteImageUrl)) {
            return null;
        } else {
            String resId;
            resId = "RecipeDestPhoto" + index;

            return new PhotoViewItem(resId, remoteImageUrl, localImageUrl, Intrinsics.areEqual(media.getRole(), "coverPhoto"));
        }
    }

    /**
     * Maps the pager position directly to an index in param.photos; returns null when the position
     * is outside the list, for example when the list is empty.
     */
    public final Media getCurrentMedia() {
        int position = binding.photoPager.getCurrentItem();
        return (Media) CollectionsKt.getOrNull(param.getPhotos(), position);
    }

    /**
     * Looks up the page fragment by pager position in the adapter's own list. Returns null when
     * the adapter is not a PhotoPagerAdapter or the position is out of range.
     */
    public final PhotoPageFragment getCurrentPreviewFragment() {
        RecyclerView.Adapter adapter = binding.photoPager.getAdapter();
        PhotoPagerAdapter pagerAdapter = adapter instanceof PhotoPagerAdapter ? (PhotoPagerAdapter) adapter : null;
        if (pagerAdapter == null) {
            return null;
        } else {
            int position = binding.photoPager.getCurrentItem();
            Fragment fragment = (Fragment) CollectionsKt.getOrNull(pagerAdapter.getFragments(), position);
            return fragment == null ? null : (fragment instanceof PhotoPageFragment ? (PhotoPageFragment) fragment : null);
        }
    }

    /**
     * Rotates the current page by 90 degrees. The crop view is shown, rotated and cropped 150 ms
     * later, and the resulting bitmap then goes to loadPhoto for display and upload. Does nothing
     * when no page fragment exists at the current position.
     */
    public final void showPhotoWithCrop() {
        PhotoPageFragment pageFragment = getCurrentPreviewFragment();
        if (pageFragment == null) {
            return;
        }
        CropImageView cropView = pageFragment.getBinding().civPhoto;
        Intrinsics.checkNotNullExpressionValue(cropView, "civPhoto");
        PhotoView photoView = pageFragment.getBinding().ivMediaPreview;
        Intrinsics.checkNotNullExpressionValue(photoView, "ivMediaPreview");
        // The crop view must be visible while it rotates; loadPhoto swaps the two views back.
        cropView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.INVISIBLE);
        // Each subscription runs one crop of the crop view's current source and emits either the
        // bitmap once through CropEmitterListener or the crop error.
        Observable croppedSource = Observable.create(emitter ->
                cropView.crop(cropView.getSourceUri()).execute(new CropEmitterListener(emitter)));
        Intrinsics.checkNotNullExpressionValue(croppedSource, "create(...)");
        // Rotates when subscribed and emits a single signal, which switchMap turns into the crop.
        Observable rotation = Observable.create(it -> {
            cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            it.onNext(Boolean.TRUE);
        });
        // rotate first, then crop the rotated image once the view has settled
        Observable source = rotation.delay(150L, TimeUnit.MILLISECONDS)
                .switchMap(ignored -> croppedSource)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        // observeOn delivers the bitmap on the main thread, so loadPhoto may touch views. Any
        // error only shows a toast through showErrorToast.
        Disposable subscription = source.subscribe(new Consumer() {
            @Override
            public final void accept(Object image) {
                RecipePhotoPreviewFragment.loadPhoto(
                        photoView,
                        RecipePhotoPreviewFragment.this,
                        cropView,
                        image
                );
            }
        }, new Consumer() {
            @Override
            public final void accept(Object error) {
                RecipePhotoPreviewFragment.showErrorToast(
                        RecipePhotoPreviewFragment.this,
                        (Throwable) error
                );
            }
        });
        // Tracked so that onDestroyView can dispose it; CropEmitterListener never completes the
        // stream, so disposal is what ends it.
        this.disposables.add(subscription);
    }

    /**
     * Shows the cropped bitmap in the photo view with Glide's disk cache turned off, and swaps the
     * crop view out 100 ms later. It then crops the crop view again through loadCropImage and
     * passes that bitmap on for upload.
     */
    public static final void loadPhoto(PhotoView photoView, RecipePhotoPreviewFragment fragment, CropImageView cropView, Object image) {
        Glide.with(photoView).load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(photoView);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            cropView.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }, 100L);
        fragment.loadCropImage(cropView);
    }

    /**
     * Receives any error from the rotate chain; it shows a generic message and sends no result.
     */
    public static final Unit showErrorToast(RecipePhotoPreviewFragment fragment, Throwable error) {
        fragment.shortToast(fragment.getString(R.string.sorry_something_went_wrong));
        return Unit.INSTANCE;
    }

    /**
     * Crops the crop view's current source and hands the bitmap to the presenter as a replacement
     * for the photo at the pager position. On failure it shows a toast, sends code 0 and leaves
     * the screen.
     */
    public final void loadCropImage(CropImageView cropImageView) {
        cropImageView.crop(cropImageView.getSourceUri()).execute(new CropCallback() {
            @Override
            public void onError(@NonNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                RecipePhotoPreviewFragment.this.shortToast(
                        RecipePhotoPreviewFragment.this.getString(R.string.sorry_something_went_wrong)
                );
                RecipePhotoPreviewFragment.sendResultWithDefaults(
                        RecipePhotoPreviewFragment.this, 0, null, 2, null
                );
                RecipePhotoPreviewFragment.this.popBack();
            }

            @Override
            public void onSuccess(@NonNull Bitmap cropped) {
                Intrinsics.checkNotNullParameter(cropped, "cropped");
                Media media = getCurrentMedia();
                // If the pager position no longer maps to a photo, the cropped bitmap is dropped.
                if (media == null) {
                    return;
                }
                // A photo with no role gets the snapPhoto role before upload, which changes the
                // shared Media object.
                if (media.getRole() == null) {
                    media.setRole("snapPhoto");
                }

                RecipePhotoPreviewPresenter photoPresenter = presenter;
                String recipeId = param.getRecipeId();
                // The fourth argument is true when param says this is not the preview screen.
                photoPresenter.replacePhoto(media, cropped, recipeId, !param.isPreviewScreen(), RecipePhotoPreviewFragment.this.requireContext());
            }
        });
    }

    /**
     * The chosen option comes back to handleDialogResult under the SelectPhotoSource key.
     */
    public final void showPhotoSourcePicker() {
        PhotoSourceOption.Companion dialog = PhotoSourceOption.Companion;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        dialog.show(fragmentManager, ResultAction.SelectPhotoSourceAction.instance.getKey());
    }

    /**
     * The answer comes back to handleDialogResult as a boolean under the DeletePhoto key. The
     * delete text is passed before the cancel text as the dialog's button labels.
     */
    public final void showDeleteConfirm() {
        ConfirmDialog.Companion builder = ConfirmDialog.Companion;
        FragmentManager fragmentManager = this.getChildFragmentManager();

        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        String key = ResultAction.DeletePhotoAction.instance.getKey();
        String title = this.getString(R.string.are_you_sure);
        String message = this.getString(R.string.delete_photo_msg);

        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String cancelText = this.getString(R.string.cancel);

        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
        String deleteText = this.getString(R.string.delete);

        builder.show(fragmentManager, key, title, message, deleteText, cancelText);
    }

    /**
     * Removes the photo at the pager position from a copy of the list, leaving the old list in
     * param untouched. Example: removing page 0 from [A, B, C(cover)] leaves [B, C]. C is found at
     * index 1, param gets photosCount 2, and setCoverPhoto(1) reopens the pager on C.
     */
    public final void deleteCurrentPhoto() {
        int currentPos = binding.photoPager.getCurrentItem();
        List photos = CollectionsKt.toMutableList(param.getPhotos());
        Media removed = (Media) photos.remove(currentPos);
        if (photos.isEmpty()) {
            UiExtensions.popIfCurrent(this, R.id.recipePhotoPreviewDest);
            return;
        }
        // If the removed photo was the cover, index 0 becomes the new cover. Otherwise the cover
        // stays the same photo at its index in the shortened list.
        int selectCurrentPos = 0;
        // When no remaining photo has the coverPhoto role, the search finds nothing and index 0
        // also becomes the cover.
        if (!Intrinsics.areEqual(removed.getRole(), "coverPhoto")) {
            for (int i = 0; i < photos.size(); i++) {
                if (Intrinsics.areEqual(((Media) photos.get(i)).getRole(), "coverPhoto")) {
                    selectCurrentPos = i;
                    break;
                }
            }
        }
        // Mask 29 (1+4+8+16) keeps recipeId, initialPhotoIndex and both flags; only photosCount
        // and photos take the new values.
        param = Param.copyWithDefaults(
                param, null, photos.size(), 0, false, false, photos, 29, null
        );
        setCoverPhoto(selectCurrentPos);
    }

    /**
     * Makes the photo at index the cover by rewriting every role. It stores index as
     * initialPhotoIndex, tells the presenter, and rebuilds the pager so the cover badges refresh.
     * An index outside the list does nothing.
     */
    public final void setCoverPhoto(int index) {
        Media cover = (Media) CollectionsKt.getOrNull(param.getPhotos(), index);
        if (cover == null) {
            return;
        }
        List<Media> photos = param.getPhotos();
        List<Media> convertedMedia = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
        for (Media photo : photos) {
            // The comparison uses equals, so any photo equal to the chosen one is also marked as
            // cover.
            boolean isCurrentPhotoShowing = Intrinsics.areEqual(photo, cover);
            photo.setRole(isCurrentPhotoShowing ? "coverPhoto" : "snapPhoto");
            convertedMedia.add(photo);
        }
        // Mask 27 (1+2+8+16) keeps recipeId, photosCount and both flags; initialPhotoIndex and
        // photos are replaced, so the rebuilt pager opens on the cover.
        param = Param.copyWithDefaults(param, null, 0, index, false, false, convertedMedia, 27, null);
        presenter.setCoverPhoto(
                param.getRecipeId(), cover
        );
        setupPager();
    }

    /**
     * Runs for a confirmed delete: it asks the presenter to delete the current photo from the
     * recipe and to delete its local file. The list is not changed here; deleteCurrentPhoto trims
     * it when onPhotoDeleted is called.
     */
    public final void retakePhoto() {
        Media currentPhoto = this.getCurrentMedia();
        if (currentPhoto == null) {
            return;
        }
        presenter.deletePhoto(currentPhoto, param.getRecipeId());
        presenter.deleteLocalFile(currentPhoto.getLocalPath(), false);
    }

    /**
     * The pager position doubles as the photo index because setupPager makes one page per photo.
     */
    public final void makeCurrentCover() {
        int currentPos = binding.photoPager.getCurrentItem();
        setCoverPhoto(currentPos);
    }

    /**
     * Opens the action menu for the page on screen. The flag passed is true only when that photo
     * is not already the cover, and nothing opens when the position has no photo.
     */
    public final void showPhotoActions() {
        Media cover = getCurrentMedia();
        if (cover == null) {
            return;
        }
        PhotoActions.Dialog dialog = PhotoActions.instance;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        dialog.show(fragmentManager, ResultAction.PhotoActionsAction.instance.getKey(), !Intrinsics.areEqual(cover.getRole(), "coverPhoto"));
    }

    /**
     * Clears keep-screen-on only when the host is a MainHostActivity, leaving any other host
     * untouched; it is the counterpart of prepareHostActivity, which runs in onStart.
     */
    private void resetHostActivity() {
        FragmentActivity activity = requireActivity();
        BaseActivity hostActivity = activity instanceof MainHostActivity ? (MainHostActivity) activity : null;
        if (hostActivity != null) {
            hostActivity.clearKeepScreenOn();
        }
    }

    private void prepareHostActivity() {
        FragmentActivity activity = requireActivity();

        BaseActivity hostActivity = activity instanceof MainHostActivity ? (MainHostActivity) activity : null;

        if (hostActivity != null) {
            hostActivity.keepScreenOn();
        }
    }

    /**
     * Runs only if some photo has status 3. It then sends the photo whose role is "coverPhoto" as
     * the cover, once.
     */
    public final void syncUploadedPhotos() {
        Media dependingPhoto = null;
        for (Media media : this.param.getPhotos()) {
            if (media.getStatus() == 3) {
                dependingPhoto = media;
                break;
            }
        }
        if (dependingPhoto == null) {
            return;
        }
        for (Media target : this.param.getPhotos()) {
            try {
                if (Intrinsics.areEqual(target.getRole(), "coverPhoto")) {
                    presenter.setCoverPhoto(this.param.getRecipeId(), target);
                    return;
                }
            } catch (NullPointerException exception) {
                return;
            }
        }
    }

    /**
     * Puts the code as an int under requestKey itself and, when a photo is given, the photo under
     * "media.Bundle", then publishes the bundle under requestKey. The caller must listen on that
     * same key, and each call replaces a result that has not yet been delivered.
     */
    public final void sendResult(int result, Media selectedPhoto) {
        Bundle bundle = new Bundle();
        bundle.putInt(this.requestKey, result);
        if (selectedPhoto != null) {
            bundle.putParcelable("media.Bundle", selectedPhoto);
        }

        FragmentKt.setFragmentResult(this, this.requestKey, bundle);
    }

    /**
     * Routes the three dialogs' answers by key, reading each answer from the bundle under the key
     * itself. A missing int reads as 0 and so picks the first entry, a missing boolean reads as
     * false, and an index with no matching entry does nothing.
     */
    private void handleDialogResult(String requestKey, Bundle resultBundle) {
        if (Intrinsics.areEqual(requestKey, ResultAction.PhotoActionsAction.instance.getKey())) {
            int selectedPosition = resultBundle.getInt(requestKey);
            PhotoActions.Action selectedAction = (PhotoActions.Action) CollectionsKt.getOrNull(PhotoActions.Action.all(), selectedPosition);
            if (selectedAction != null) {
                // Retake opens the source picker, Rotate runs the rotate chain, Delete asks for
                // confirmation, and MakeCover marks the current page as the cover.
                switch (selectedAction) {
                    case Cancel: {
                        UiExtensions.noOp();
                        break;
                    }
                    case Retake: {
                        this.showPhotoSourcePicker();
                        break;
                    }
                    case Rotate: {
                        this.showPhotoWithCrop();
                        break;
                    }
                    case Delete: {
                        this.showDeleteConfirm();
                        break;
                    }
                    case MakeCover: {
                        this.makeCurrentCover();
                        break;
                    }
                    default:
                        // Reached only if the enum has a value this switch does not list.
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                UiExtensions.noOp();
            }

            return;
        }

        if (Intrinsics.areEqual(requestKey, ResultAction.DeletePhotoAction.instance.getKey())) {
            boolean confirmed = resultBundle.getBoolean(requestKey);
            if (confirmed) {
                // A confirmed delete goes through the presenter; nothing is removed locally at
                // this point.
                this.retakePhoto();
            }
        } else if (Intrinsics.areEqual(requestKey, ResultAction.SelectPhotoSourceAction.instance.getKey())) {
            int selectedPosition = resultBundle.getInt(requestKey);
            PhotoSourceOption.Option selectedSource = (PhotoSourceOption.Option) CollectionsKt.getOrNull(PhotoSourceOption.Option.getEntries(), selectedPosition);
            if (selectedSource != null) {
                switch (selectedSource) {
                    case Cancel: {
                        UiExtensions.noOp();
                        break;
                    }
                    case Camera: {
                        // Camera sends 200 and Gallery sends 199, each without a Media, and then
                        // the screen closes; the code is the only record of the choice.
                        RecipePhotoPreviewFragment.sendResultWithDefaults(
                                this, 200, null, 2, null
                        );
                        this.popBack();
                        break;
                    }
                    case Gallery: {
                        RecipePhotoPreviewFragment.sendResultWithDefaults(
                                this, 199, null, 2, null
                        );
                        this.popBack();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                UiExtensions.noOp();
            }
        }
    }

    /**
     * Bit 2 of mask replaces selectedPhoto with null, and marker is ignored. Every call in this
     * class passes mask 2, so these results never carry a Media; for example, (this, 205, media,
     * 2, null) still sends 205 with no photo.
     */
    public static void sendResultWithDefaults(
            RecipePhotoPreviewFragment fragment,
            int result,
            Media selectedPhoto,
            int mask,
            Object marker
    ) {
        if ((mask & 2) != 0) {
            selectedPhoto = null;
        }

        fragment.sendResult(result, selectedPhoto);
    }

    private void popBack() {
        UiExtensions.popIfCurrent(this, R.id.recipePhotoPreviewDest);
    }

    /**
     * A missing arguments bundle or a missing requestKey gives an empty key; missing params makes
     * getParamFromArguments throw.
     */
    private void initializeContent() {
        Bundle arguments = this.getArguments();
        String key;
        if (arguments == null || (key = arguments.getString("requestKey")) == null) {
            key = "";
        }

        this.requestKey = key;
        this.param = this.getParamFromArguments();
    }

    /**
     * API 33 and later use the class-checked getParcelable overload, and earlier versions use the
     * untyped overload with a cast. Both paths throw IllegalArgumentException when the arguments
     * or "params" are absent, so the screen cannot open without a Param.
     */
    public final Param getParamFromArguments() {
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                Param parcelable = arguments.getParcelable("params", Param.class);
                if (parcelable != null) {
                    return parcelable;
                }
            }

            throw new IllegalArgumentException();
        } else {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                Param parcelable = (Param) arguments.getParcelable("params");
                if (parcelable != null) {
                    return parcelable;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Delegates to the interface's default implementation.
        PermissionRequestHandler.DefaultImpls.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    /**
     * Fixed set of dialog result keys with one singleton per dialog. Each key is both the fragment
     * result key and the Bundle key of the answer, and each subclass treats every instance as
     * equal, with a matching constant hash code.
     */
    public abstract static class ResultAction {
        public final String key;

        public ResultAction(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        public static final class DeletePhotoAction extends ResultAction {
            @NotNull
            public static final DeletePhotoAction instance;

            private DeletePhotoAction() {
                super("RecipePreviewDeletePhoto");
            }

            @Override
            public boolean equals(@Nullable Object other) {
                return this == other || other instanceof DeletePhotoAction;
            }

            @Override
            public int hashCode() {
                return 2002198240;
            }

            @NotNull
            @Override
            public String toString() {
                return "DeletePhoto";
            }

            static {
                instance = new DeletePhotoAction();
            }
        }

        public static final class PhotoActionsAction extends ResultAction {
            @NotNull
            public static final PhotoActionsAction instance;

            private PhotoActionsAction() {
                super("RecipePreviewPhotoActions");
            }

            @Override
            public boolean equals(@Nullable Object other) {
                return this == other || other instanceof PhotoActionsAction;
            }

            @Override
            public int hashCode() {
                return -994470414;
            }

            @NotNull
            @Override
            public String toString() {
                return "PhotoActions";
            }

            static {
                instance = new PhotoActionsAction();
            }
        }

        public static final class SelectPhotoSourceAction extends ResultAction {
            @NotNull
            public static final SelectPhotoSourceAction instance;

            private SelectPhotoSourceAction() {
                super("RecipePhotoPreviewSelectPhotoSource");
            }

            @Override
            public boolean equals(@Nullable Object other) {
                return this == other || other instanceof SelectPhotoSourceAction;
            }

            @Override
            public int hashCode() {
                return -1994715350;
            }

            @NotNull
            @Override
            public String toString() {
                return "SelectPhotoSource";
            }

            static {
                instance = new SelectPhotoSourceAction();
            }
        }
    }

    /**
     * One pager page that shows a single PhotoViewItem in both a photo view and a crop view;
     * showPhotoWithCrop switches which of the two is visible.
     */
    public static final class PhotoPageFragment extends Fragment {
        public PhotoViewItem viewItem;
        public PhotoPageBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            // Inflates with the fragment's own layout inflater, not the one passed in. A missing
            // "item" argument throws, so a page works only when it is built by setupPager.
            this.setBinding(PhotoPageBinding.inflate(getLayoutInflater(), container, false));
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                PhotoViewItem item = (PhotoViewItem) arguments.getParcelable("item");
                if (item != null) {
                    this.setViewItem(item);
                    ConstraintLayout root = getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
            throw new IllegalArgumentException();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            PhotoPageBinding binding = this.getBinding();
            // The remote URL wins when both URLs are set, and both views load the same image so a
            // crop starts from what is shown. When both URLs are blank, neither view loads
            // anything.
            if (!StringsKt.isBlank(this.getViewItem().getRemoteImageUrl())) {
                ImageLoader.loadRemote(binding.civPhoto, binding.placeholder, this.getViewItem().getRemoteImageUrl());
                ImageLoader.loadRemote(binding.ivMediaPreview, binding.placeholder, this.getViewItem().getRemoteImageUrl());
            } else if (!StringsKt.isBlank(this.getViewItem().getLocalImageUrl())) {
                ImageLoader.loadLocal(binding.civPhoto, binding.placeholder, this.getViewItem().getLocalImageUrl());
                ImageLoader.loadLocal(binding.ivMediaPreview, binding.placeholder, this.getViewItem().getLocalImageUrl());
            }
            View coverView = binding.tvCover;
            Intrinsics.checkNotNullExpressionValue(coverView, "tvCover");
            // The cover badge follows the flag fixed when the pager was built, which is why cover
            // changes rebuild the pager.
            coverView.setVisibility(this.getViewItem().isUsedAsCover() ? View.VISIBLE : View.GONE);
            // The item id becomes the photo view's transition name, which the shared element enter
            // transition matches against.
            ViewCompat.setTransitionName(binding.ivMediaPreview, this.getViewItem().getId());
        }

        /**
         * Throws UninitializedPropertyAccessException until onCreateView has set the item; the
         * null return is never reached.
         */
        public final PhotoViewItem getViewItem() {
            PhotoViewItem viewItem = this.viewItem;
            if (viewItem != null) {
                return viewItem;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewItem");
                return null;
            }
        }

        public final void setViewItem(@NotNull PhotoViewItem item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.viewItem = item;
        }

        /**
         * Like getViewItem, this throws until onCreateView has set the binding.
         */
        public final PhotoPageBinding getBinding() {
            PhotoPageBinding binding = this.binding;
            if (binding != null) {
                return binding;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }

        public final void setBinding(PhotoPageBinding pageBinding) {
            Intrinsics.checkNotNullParameter(pageBinding, "<set-?>");
            this.binding = pageBinding;
        }
    }

    /**
     * Screen arguments passed as a Parcelable under "params". photosCount is stored apart from
     * photos, and only deleteCurrentPhoto brings it back in line with the list size.
     */
    public static final class Param implements Parcelable {
        @NotNull
        public final String recipeId;
        public final int photosCount;
        public final int initialPhotoIndex;
        public final boolean isPreviewScreen;
        public final boolean isEditable;
        @NotNull
        public final List<Media> photos;
        @NotNull
        public static final Parcelable.Creator<Param> CREATOR = new ParamCreator();

        public Param(@NotNull String recipeId, int photosCount, int initialPhotoIndex, boolean isPreviewScreen, boolean isEditable, @NotNull List<Media> photos) {
            Intrinsics.checkNotNullParameter(recipeId, "recipeId");
            Intrinsics.checkNotNullParameter(photos, "photos");
            this.recipeId = recipeId;
            this.photosCount = photosCount;
            this.initialPhotoIndex = initialPhotoIndex;
            this.isPreviewScreen = isPreviewScreen;
            this.isEditable = isEditable;
            this.photos = photos;
        }

        // a set bit in mask keeps the current value of the matching field
        public static Param copyWithDefaults(Param param, String recipeId, int photosCount, int initialPhotoIndex, boolean isPreviewScreen, boolean isEditable, List<Media> photos, int mask, Object marker) {
            return param.copy(
                    (mask & 1) != 0 ? param.recipeId : recipeId,
                    (mask & 2) != 0 ? param.photosCount : photosCount,
                    (mask & 4) != 0 ? param.initialPhotoIndex : initialPhotoIndex,
                    (mask & 8) != 0 ? param.isPreviewScreen : isPreviewScreen,
                    (mask & 0x10) != 0 ? param.isEditable : isEditable,
                    (mask & 0x20) != 0 ? param.photos : photos
            );
        }

        @NotNull
        public final Param copy(@NotNull String recipeId, int photosCount, int initialPhotoIndex, boolean isPreviewScreen, boolean isEditable, @NotNull List<Media> photos) {
            Intrinsics.checkNotNullParameter(recipeId, "recipeId");
            Intrinsics.checkNotNullParameter(photos, "photos");
            return new Param(recipeId, photosCount, initialPhotoIndex, isPreviewScreen, isEditable, photos);
        }

        public final int getInitialPhotoIndex() {
            return this.initialPhotoIndex;
        }

        @NotNull
        public final List<Media> getPhotos() {
            return this.photos;
        }

        @NotNull
        public final String getRecipeId() {
            return this.recipeId;
        }

        public final boolean isEditable() {
            return this.isEditable;
        }

        public final boolean isPreviewScreen() {
            return this.isPreviewScreen;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Param)) {
                return false;
            } else {
                Param param = (Param) other;
                if (!Intrinsics.areEqual(this.recipeId, param.recipeId)) {
                    return false;
                } else if (this.photosCount != param.photosCount) {
                    return false;
                } else if (this.initialPhotoIndex != param.initialPhotoIndex) {
                    return false;
                } else if (this.isPreviewScreen != param.isPreviewScreen) {
                    return false;
                } else if (this.isEditable != param.isEditable) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.photos, param.photos);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines all six fields with the multiplier 31, consistent with equals.
            int result = this.recipeId.hashCode();
            result = result * 31 + this.photosCount;
            result = result * 31 + this.initialPhotoIndex;
            result = result * 31 + Boolean.hashCode(this.isPreviewScreen);
            result = result * 31 + Boolean.hashCode(this.isEditable);
            result = result * 31 + this.photos.hashCode();
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "Param(recipeId=" + this.recipeId + ", photosCount=" + this.photosCount + ", initialPhotoIndex=" + this.initialPhotoIndex + ", isPreviewScreen=" + this.isPreviewScreen + ", isEditable=" + this.isEditable + ", photos=" + this.photos + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match createFromParcel exactly. Booleans are written as 1 or
         * 0, and the photos as a count followed by each Media.
         */
        @Override
        public void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.recipeId);
            dest.writeInt(this.photosCount);
            dest.writeInt(this.initialPhotoIndex);
            dest.writeInt(this.isPreviewScreen ? 1 : 0);
            dest.writeInt(this.isEditable ? 1 : 0);
            List<Media> photoList = this.photos;
            dest.writeInt(photoList.size());
            for (Media photo : photoList) {
                // Each Media is written with writeParcelable, so a Media that is not Parcelable
                // makes this cast throw.
                dest.writeParcelable((Parcelable) photo, flags);
            }
        }

        public static final class ParamCreator implements Parcelable.Creator<Param> {
            @NotNull
            @Override
            public final Param createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String recipeId = parcel.readString();
                int photosCount = parcel.readInt();
                int initialPhotoIndex = parcel.readInt();
                boolean isPreviewScreen = parcel.readInt() != 0;
                boolean isEditable = parcel.readInt() != 0;
                // Reads the count written before the photos, then reads that many Media using
                // Param's class loader.
                int size = parcel.readInt();
                ArrayList<Media> photos = new ArrayList<>(size);

                for (int i = 0; i != size; ++i) {
                    Object photo = parcel.readParcelable(Param.class.getClassLoader());
                    photos.add((Media) photo);
                }

                return new Param(recipeId, photosCount, initialPhotoIndex, isPreviewScreen, isEditable, photos);
            }

            @NotNull
            @Override
            public final Param[] newArray(int size) {
                return new Param[size];
            }
        }
    }

    /**
     * Parcelable description of one page, built by createPhotoViewItem. The id doubles as the
     * transition name, and both URLs are non-null, blank when absent.
     */
    public static final class PhotoViewItem implements Parcelable {
        @NotNull
        public final String id;
        @NotNull
        public final String remoteImageUrl;
        @NotNull
        public final String localImageUrl;
        public final boolean isUsedAsCover;
        @NotNull
        public static final Parcelable.Creator<PhotoViewItem> CREATOR;

        public PhotoViewItem(@NotNull String id, @NotNull String remoteImageUrl, @NotNull String localImageUrl, boolean isUsedAsCover) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(remoteImageUrl, "remoteImageUrl");
            Intrinsics.checkNotNullParameter(localImageUrl, "localImageUrl");
            this.id = id;
            this.remoteImageUrl = remoteImageUrl;
            this.localImageUrl = localImageUrl;
            this.isUsedAsCover = isUsedAsCover;
        }

        @NotNull
        public final String getId() {
            return this.id;
        }

        @NotNull
        public final String getLocalImageUrl() {
            return this.localImageUrl;
        }

        @NotNull
        public final String getRemoteImageUrl() {
            return this.remoteImageUrl;
        }

        public final boolean isUsedAsCover() {
            return this.isUsedAsCover;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PhotoViewItem)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, ((PhotoViewItem) other).id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.remoteImageUrl, ((PhotoViewItem) other).remoteImageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localImageUrl, ((PhotoViewItem) other).localImageUrl)) {
                return false;
            } else {
                return this.isUsedAsCover == ((PhotoViewItem) other).isUsedAsCover;
            }
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode();
            result = result * 31 + this.remoteImageUrl.hashCode();
            result = result * 31 + this.localImageUrl.hashCode();
            result = result * 31;
            result += Boolean.hashCode(this.isUsedAsCover);
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "PhotoViewItem(id=" + this.id + ", remoteImageUrl=" + this.remoteImageUrl + ", localImageUrl=" + this.localImageUrl + ", isUsedAsCover=" + this.isUsedAsCover + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match PhotoViewItemCreator: id, remote URL, local URL, then the cover
         * flag as 1 or 0.
         */
        @Override
        public void writeToParcel(@NotNull Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.id);
            dest.writeString(this.remoteImageUrl);
            dest.writeString(this.localImageUrl);
            dest.writeInt(this.isUsedAsCover ? 1 : 0);
        }

        static {
            CREATOR = new PhotoViewItemCreator();
        }

        public static final class PhotoViewItemCreator implements Parcelable.Creator<PhotoViewItem> {
            @NotNull
            @Override
            public final PhotoViewItem createFromParcel(@NotNull Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String id = parcel.readString();
                String remoteImageUrl = parcel.readString();
                String localImageUrl = parcel.readString();
                boolean isUsedAsCover = parcel.readInt() != 0;
                return new PhotoViewItem(id, remoteImageUrl, localImageUrl, isUsedAsCover);
            }

            @NotNull
            @Override
            public final PhotoViewItem[] newArray(int size) {
                return new PhotoViewItem[size];
            }
        }
    }

    /**
     * Serves the prebuilt page fragments in list order. createFragment returns the stored
     * instance, which lets getCurrentPreviewFragment reach a page by its position.
     */
    public static final class PhotoPagerAdapter extends FragmentStateAdapter {
        @NotNull
        public final List<Fragment> fragments;
        public final FragmentManager fragmentManager;
        @NotNull
        public final Lifecycle lifecycle;

        public PhotoPagerAdapter(@NotNull List<Fragment> fragments, @NotNull FragmentManager fragmentManager, @NotNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
            this.fragments = fragments;
            this.fragmentManager = fragmentManager;
            this.lifecycle = lifecycle;
        }

        @NotNull
        public final List<Fragment> getFragments() {
            return this.fragments;
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @NotNull
        @Override
        public Fragment createFragment(int position) {
            return (Fragment) this.fragments.get(position);
        }
    }
}
