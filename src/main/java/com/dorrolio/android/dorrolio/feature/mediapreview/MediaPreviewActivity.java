/*
 * Shows one or more recipe photos in a swipeable pager and lets the user rotate, replace, delete
 * or mark the cover photo, reporting changes through activity results. The launch methods put a
 * single media or a media list, an editable flag, a count and a start position into the intent.
 * onCreate builds one page per loadable media, each with a crop view and a zoomable photo view
 * loaded from the same source. Sheet and dialog callbacks act on the media at the current pager
 * position and pass deletions, cover changes and rotated bitmaps to the presenter. Rotation runs
 * as an RxJava chain whose subscription is disposed in onDestroy.
 */
package com.dorrolio.android.dorrolio.feature.mediapreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.isseiaoki.simplecropview.CropImageView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.MvpActivity;
import com.dorrolio.android.dorrolio.data.Media;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.EditRecipeActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ChoosePhotoSourceBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.EditPhotoBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import com.isseiaoki.simplecropview.callback.CropCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequestOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaPagerAdapter;
import unnamed.RecipePhotoPresenter;
import unnamed.RecipePhotoPreviewView;
import unnamed.PreviewViewPager;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

public class MediaPreviewActivity extends MvpActivity<RecipePhotoPreviewView, RecipePhotoPresenter> implements RecipePhotoPreviewView,
        ActionDialogFragment.ActionListener,
        ChoosePhotoSourceBottomSheet.ChoosePhotoSourceListener,
        EditPhotoBottomSheet.EditPhotoListener {

    /**
     * Static, set by both launch methods from the launching activity's type and later passed to
     * replacePhoto, so it carries over between instances.
     */
    public static boolean fromEditRecipe;
    public ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * The same pager position indexes both pageViews and mediaList, so a position matches its
     * media only while every media has a page.
     */
    public List<View> pageViews = new ArrayList<>();
    public PreviewViewPager viewPager;
    public MediaPagerAdapter pagerAdapter;
    @BindView(R.id.pbUploadingProgress) ProgressBar pbUploadingProgress;
    @BindView(R.id.tvCover) TextView tvCover;
    public String recipeId;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Count read from the intent and passed to the edit sheet; launchWithMedia always sets it to
     * 1.
     */
    public int countMedia;
    public String currentLocalPath;

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_media_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.invalidateUserInfo();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Extras are required; without them the activity fails at once.
            throw new IllegalArgumentException();
        }
        if(bundle.getString("recipeId")!=null){
            recipeId = bundle.getString("recipeId");
        }
        countMedia = getIntent().getExtras().getInt("countMedia");
        // A single media is added first, but if a list is also present the assignment below
        // replaces mediaList entirely.
        if(getIntent().getExtras().getParcelable("media.Bundle")!=null){
            Media media = getIntent().getExtras().getParcelable("media.Bundle");
            mediaList.add(media);
        }
        if(getIntent().getExtras().getParcelableArrayList("putArrayListMedias.Bundle")!=null){
            mediaList = bundle.getParcelableArrayList("putArrayListMedias.Bundle");
        }

        for (Media media : mediaList) {
            final View pageView = LayoutInflater.from(this)
                    .inflate(R.layout.item_media_preview, null);

            CropImageView civPhoto = pageView.findViewById(R.id.civPhoto);
            PhotoView ivMediaPreview = pageView.findViewById(R.id.ivMediaPreview);
            ProgressBar progressBar = pageView.findViewById(R.id.pbUploadingProgress);
            AppCompatImageView ivMore = pageView.findViewById(R.id.ivMore);
            AppCompatImageView ivClose = pageView.findViewById(R.id.ivClose);

            // Non-editable previews hide the more button, so none of the edit-sheet actions can be
            // reached.
            if(!getIntent().getExtras().getBoolean("is.editable")){
                ivMore.setVisibility(View.GONE);
            } else{
                ivMore.setOnClickListener(this::showEditSheet);
            }
            ivClose.setOnClickListener(this::closePreview);
            // Media with no remote URL load from their local path; a null local path adds no page.
            if(media!=null && TextUtils.isEmpty(media.getRemoteUrl())){
                currentLocalPath = media.getLocalPath();
                if(currentLocalPath!=null){
                    ImageLoader.loadLocal(civPhoto, progressBar, currentLocalPath);

                    ImageLoader.loadLocal(ivMediaPreview, progressBar, currentLocalPath);
                    pageViews.add(pageView);
                }
            } else if (media!= null && !TextUtils.isEmpty(media.getRemoteUrl()) && media.getRemoteUrl()!=null){
                ImageLoader.loadRemote(civPhoto, progressBar, media.getRemoteUrl());
                ImageLoader.loadRemote(ivMediaPreview, progressBar, media.getRemoteUrl());
                pageViews.add(pageView);
            }
        }

        // The pager is built in code and set as the whole content view, replacing the layout from
        // obtainLayoutResId.
        viewPager = new PreviewViewPager(this);
        pagerAdapter = new MediaPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // Defaults to 0 when absent, which is always the case for launchWithMedia.
        int position = getIntent().getExtras().getInt("mediaPosition", 0);
        viewPager.setCurrentItem(position);
        setContentView(viewPager);
    }

    public static void launchWithMedia(Activity from, Media mediaList, boolean isEditable) {
        // Checked at launch so that later saves can tell whether the caller was the recipe editor.
        fromEditRecipe = from instanceof EditRecipeActivity;

        Intent intent = new Intent(from, MediaPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable( "media.Bundle", mediaList);
        intent.putExtra("is.editable", isEditable);
        intent.putExtra("countMedia", 1);
        intent.putExtras(bundle);

        // Request code 240 is also the result code used for photo changes and deletions.
        from.startActivityForResult(intent, 240);
    }

    public static void launchWithMediaList(Activity from, int position,
                                           ArrayList<Media> mediaList, boolean isEditable, String recipeId, int mediaCount) {
        fromEditRecipe = from instanceof EditRecipeActivity;

        Intent intent = new Intent(from, MediaPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList( "putArrayListMedias.Bundle", mediaList);
        bundle.putString("recipeId", recipeId);
        intent.putExtra("is.editable", isEditable);
        intent.putExtra("countMedia", mediaCount);
        intent.putExtra("mediaPosition", position);
        intent.putExtras(bundle);

        from.startActivityForResult(intent, 240);
    }

    private void showEditSheet(View view) {
        EditPhotoBottomSheet.showSheet(this, countMedia);
    }

    @Override
    public void onPhotoChanged(Media media) {
        Intent intent = new Intent();
        intent.putExtra( "media.Bundle", media);
        // The result is set but the activity stays open, so later actions can overwrite it.
        setResult(240, intent);
    }

    @Override
    public void onCameraSelected() {
        // Finishes with 200 so the caller can tell a camera pick from the gallery's 199.
        finishWithResult(200);
    }

    @Override
    public void onGallerySelected() {
        finishWithResult(199);
    }

    @Override
    public void onDeletePhotoSelected() {
        // "Delete" is the action id that onAction matches.
        showActionDialog(getString(R.string.are_you_sure), getString(R.string.delete_photo_msg),
                getString(R.string.cancel), getString(R.string.delete), "Delete");
    }

    @Override
    public void onPhotoDeleted() {

        // Order matters: the page is removed before updateCoverRole scans mediaList, so the
        // deleted media no longer counts as the cover.
        setResult(240);
        dismissActionDialog();
        removeCurrentPage();
        updateCoverRole();
    }

    @Override public void onPhotosChanged() {
        setResult(240);
    }

    @Override public void onRetakePhotoSelected() {
        ChoosePhotoSourceBottomSheet.showSheet(this, R.string.choose_photo_from_gallery_place_holder);
    }

    @Override public void onCoverPhotoSelected() {
        tvCover.setVisibility(View.VISIBLE);
        // The current pager position picks the media; tvCover is shown before the presenter is
        // asked to store the role.
        Media media = mediaList.get(viewPager.getCurrentItem());
        media.setRole("coverPhoto");

        presenter.setCoverPhoto(recipeId, media);
    }

    public void updateCoverRole() {
        tvCover.setVisibility(View.VISIBLE);
        boolean hasCover = false;
        for (Media media: mediaList) {
            // The role pass runs only when no media left is the cover.
            if(TextUtils.equals(media.getRole(), "coverPhoto")) {
                hasCover = true;
                break;
            }
        }
        if(!hasCover) {
            // A media without a role ends the pass
            for (Media media : mediaList) {
                try {
                    // For example, with roles [snapPhoto, null] the first media becomes the cover
                    // and the pass stops; with [null, snapPhoto] the null role throws at once and
                    // no media is promoted.
                    boolean equals = media.getRole().equals("coverPhoto");
                    if (!equals) {
                        media.setRole("coverPhoto");
                        presenter.setCoverPhoto(recipeId, media);
                        break;
                    }  
                } catch (NullPointerException ex){break;}
            }
            if (mediaList.size() == 0) {
                Media media = mediaList.get(viewPager.getCurrentItem());
                media.setRole("coverPhoto");
                presenter.setCoverPhoto(recipeId, media);
            }
        } 
    }

    @Override
    public void onAction(String actionId) {
        if (TextUtils.equals(actionId, "Delete")) {
            // Deletes the current media through the presenter and removes its local file; the page
            // itself is removed only when onPhotoDeleted runs.
            Media media = mediaList.get(viewPager.getCurrentItem());
            presenter.deletePhoto(media, recipeId);
            presenter.deleteLocalFile(media.getLocalPath(), false);

        }
    }

    public final void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    private void closePreview(View view) {
        finish();
    }

    @Override
    public void onRotatePhotoSelected() {
        // The current page's views are captured in final locals, so the chain below keeps working
        // on that page even if the user swipes meanwhile.
        final View pageView = pageViews.get(viewPager.getCurrentItem());
        final CropImageView ivCropImage = pageView.findViewById(R.id.civPhoto);
        final PhotoView ivMediaPreview = pageView.findViewById(R.id.ivMediaPreview);

        showCropView();

        // The crop starts only when flatMap subscribes to this observable, after the rotation
        // signal has passed the delay.
        Observable imageSourceObservable =
                Observable.create(source -> loadCroppedBitmap(ivCropImage, source));

        // Rotate first, then crop the rotated image once the rotation has settled
        final Disposable subscription = Observable.create(rotateCompleted ->
                rotateCropView(ivCropImage, rotateCompleted))
                .delay(150, TimeUnit.MILLISECONDS)
                .flatMap((ignore) -> imageSourceObservable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> showGlideImage(ivMediaPreview, ivCropImage, result), this::onLoadError);
        // The delay moves emissions off the main thread, and observeOn brings them back. Keeping
        // the subscription lets onDestroy stop a pending delay or crop.
        disposables.add(subscription);
    }

    public final void showCropView() {
        final View pageView = pageViews.get(viewPager.getCurrentItem());
        final CropImageView civPhoto = pageView.findViewById(R.id.civPhoto);
        final PhotoView ivMediaPreview = pageView.findViewById(R.id.ivMediaPreview);

        // The crop view is shown and the photo view hidden while rotating, until showPhotoView
        // swaps them back.
        civPhoto.setVisibility(View.VISIBLE);
        ivMediaPreview.setVisibility(View.INVISIBLE);
    }

    private void loadCroppedBitmap(CropImageView ivCropImage,
                                   ObservableEmitter emitter) throws Exception {
        // BitmapLoadCallback turns the crop's bitmap or error into the emitter's next item or
        // error.
        ivCropImage.crop(ivCropImage.getSourceUri())
                .execute(new BitmapLoadCallback(this, emitter));
    }

    private void onLoadError(Object ignore) throws Exception {
        // Any failure in the rotation chain ends here with a toast, and the views stay in crop
        // mode.
        shortToast(getString(R.string.sorry_something_went_wrong));
    }

    public static void rotateCropView(CropImageView ivCropImage, ObservableEmitter emitter) throws Exception {
        ivCropImage.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        // The emitted value only signals that the rotation is done; flatMap ignores it, and the
        // stream never completes.
        emitter.onNext(true);
    }

    private void showGlideImage(PhotoView ivMediaPreview, CropImageView ivCropImage,
                                Object result) throws Exception {
        com.bumptech.glide.Glide.with(ivMediaPreview)
                .load(result)
                .apply(new ImageRequestOptions().build())
                .into(ivMediaPreview);
        // Views are swapped back 100 ms later on the main looper, after the Glide load has
        // started.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> showPhotoView(ivCropImage, ivMediaPreview), 100);
        // Crops again and saves without closing, so the rotation is stored while the preview stays
        // open.
        cropAndSave(false);
    }

    public static void showPhotoView(CropImageView ivCropImage, PhotoView ivMediaPreview) {
        ivCropImage.setVisibility(View.INVISIBLE);
        ivMediaPreview.setVisibility(View.VISIBLE);
    }

    public final void saveSnapPhoto(Bitmap bitmap, boolean shouldClose) {
        Media media = mediaList.get(viewPager.getCurrentItem());

        // Existing roles such as coverPhoto are kept; only a media without a role is tagged
        // snapPhoto.
        if(media.getRole()==null){
            media.setRole("snapPhoto");
        }
        // The presenter receives the launch-time fromEditRecipe flag along with this activity.
        presenter.replacePhoto(media, bitmap, recipeId, fromEditRecipe, this);
        if(shouldClose){
            finishCancelled();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    public final void removeCurrentPage() {
        int currentPage = viewPager.getCurrentItem();
        // Example: with three pages at position 1, the second view and the second media are
        // dropped, leaving two pages.
        View removePageView = pageViews.get(currentPage);
        // The page view and its media are both dropped.
        pageViews.remove(removePageView);
        mediaList.remove(currentPage);

        if(pageViews.size()>0){
            // The adapter is rebuilt around the shrunk list rather than notified of the change.
            pagerAdapter = new MediaPagerAdapter(pageViews);
            pagerAdapter.refresh();
            viewPager.setAdapter(pagerAdapter);
        } else {
            // Removing the last page finishes the preview.
            finish();
        }
    }

    public final void cropAndSave(boolean shouldClose) {
        int currentPage = viewPager.getCurrentItem();
        final View pageView = pageViews.get(currentPage);
        CropImageView civPhoto = pageView.findViewById(R.id.civPhoto);

        civPhoto.crop(civPhoto.getSourceUri())
                .execute(new CropCallback() {
                    @Override public void onSuccess(Bitmap bitmap) {
                        dismissProgressDialog();
                        // shouldClose passes through unchanged to saveSnapPhoto.
                        saveBitmap(MediaPreviewActivity.this, bitmap, shouldClose);
                    }

                    @Override public void onError(Throwable e) {
                        dismissProgressDialog();
                        shortToast(getString(R.string.sorry_something_went_wrong));
                        // A failed crop closes the preview with RESULT_CANCELED.
                        finishActivity(MediaPreviewActivity.this);
                    }
                });
    }

    public static void saveBitmap(MediaPreviewActivity mediaPreviewActivity,
                                   Bitmap bitmap, boolean shouldClose) {
        mediaPreviewActivity.saveSnapPhoto(bitmap, shouldClose);
    }

    public static void finishActivity(MediaPreviewActivity mediaPreviewActivity) {
        mediaPreviewActivity.finishCancelled();
    }

    public final void finishCancelled() {
        // This replaces any result code set earlier, such as 240, with RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
