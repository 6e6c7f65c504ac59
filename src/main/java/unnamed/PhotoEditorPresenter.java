/*
 * Presents a photo-editing screen: given a file path, it compresses the image and hands the
 * resulting file's Uri to the attached view, or shows an error dialog on failure. Subscriptions go
 * into a CompositeDisposable that attach creates and detach disposes, so attach must run before
 * updateViewState. A separate call deletes a file by its Uri and only logs a failure.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorrolio.android.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

public class PhotoEditorPresenter extends BasePresenter<PhotoEditorView> implements PhotoEditorContract {
    /**
     * Null until attachView runs; calling updateViewState before that throws a
     * NullPointerException at add, which the catch sends to showPhotoError.
     */
    public CompositeDisposable disposables;

    @Inject
    Context context;

    @Inject
    public PhotoEditorPresenter() {
    }


    @Override
    public void deleteFile(Uri uri) {
        if (uri != null) {
            try {
                String path = uri.getPath();
                // A Uri with a null or empty path is skipped and nothing is deleted.
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.deleteFilePath(path);
                    Log.d("PhotoEditorPresenter", "onDeleteFile: " + path);
                }
            } catch (Throwable e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void attach(MvpView view) {
        this.attachView((PhotoEditorView) view);
    }

    @Override
    public void updateViewState(String path) {
        try {
            Log.d("PhotoEditorPresenter", "onUpdateViewState: " + path);
            final File file = new File(path);
            final Uri uri = Uri.fromFile(file);
            // Both results come back to this presenter, whose handlers check that a view is still
            // attached before using it.
            disposables.add(ImageUtils.compressImageObservable(
                    context, uri)
                    .subscribe(this::onPhotoFileReady, this::showPhotoError));
        } catch (Throwable e) {
            this.showPhotoError(e);
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void attachView(PhotoEditorView view) {
        super.attach(view);
        // Created fresh on each attach because the previous container was disposed on detach and
        // would not keep new subscriptions.
        disposables = new CompositeDisposable();
    }

    public final void showPhotoError(Throwable throwable) {
        // The dialog needs an attached view, but the error is logged in either case.
        if (isAttached()) {
            ((PhotoEditorView) getView()).showActionDialog(context.getString(R.string.error_create_photo));
        }
        Logger.logError(throwable);
    }

    public final void onPhotoFileReady(File file) {
        if (isAttached()) {
            final Uri uri = Uri.fromFile(file);
            Log.d("PhotoEditorPresenter", "onPrepareSuccess: ");
            ((PhotoEditorView) getView()).onUriLoaded(uri);
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
            Logger.logEvent(this.getClass().getName(), stackTraceElement.getMethodName(), uri.getPath());
        }
    }
}
