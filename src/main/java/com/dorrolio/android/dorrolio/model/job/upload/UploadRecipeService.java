/*
 * Foreground service that uploads recipe media through MediaUploader and keeps a progress
 * notification up to date. A start is ignored while the uploader's shared flag says an upload is
 * running. Otherwise it registers a local receiver for progress broadcasts, sets the flag and
 * subscribes to the upload. Progress broadcasts update the notification, and completion or error
 * goes through stopUploadJob, which broadcasts the result, unregisters the receiver, clears the
 * flag and stops the service.
 */
package com.dorrolio.android.dorrolio.model.job.upload;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.data.UploadProgress;

import java.util.List;

import javax.inject.Inject;

import unnamed.DataManager;
import unnamed.MediaUploader;
import unnamed.NotificationFactory;
import unnamed.RecipeUploadRepository;
import unnamed.AuthUseCase;
import io.reactivex.schedulers.Schedulers;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UploadRecipeService extends Service {

    @Inject DataManager dataManager;
    @Inject AuthUseCase serverApi;
    @Inject MediaUploader mediaUploader;
    @Inject NotificationFactory notificationFactory;
    @Inject RecipeUploadRepository uploadStore;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startUpload();
        return START_REDELIVER_INTENT;
    }

    /**
     * A running upload is not restarted; this start leaves it running and returns.
     */
    public final void startUpload() {
        if (mediaUploader.isUploading()) {
            return;
        } else {
            IntentFilter filter = new IntentFilter("uploadingMedias.Action");
            // The receiver is registered before the upload begins so no progress broadcast is
            // missed; stopUploadJob unregisters it.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(progressReceiver, filter);
            mediaUploader.setUploading(true);
            mediaUploader.upload()
                    .doOnComplete(this::finishUploadSuccess)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UploadRecipeService::onUploadComplete, this::finishUploadError);
        }
    }

    public static void onUploadComplete(List list) throws Exception {}

    private void finishUploadSuccess() throws Exception {
        stopUploadJob(true);
    }

    private void finishUploadError(Throwable throwable) throws Exception {
        stopUploadJob(false);
    }

    public final void stopUploadJob(boolean success) {
        Intent intent = new Intent("jobResult.Action");
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("jobResult.Extra", success);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Unregisters the receiver from the same application-context manager used to register it.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(progressReceiver);
        stopForeground(true);
        // Clearing the flag lets the next start begin a new upload.
        mediaUploader.setUploading(false);
        stopSelf();
    }

    public final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UploadProgress progress = (UploadProgress) intent.getExtras().get("uploading.Extra");
            // Broadcasts without a progress extra leave the notification unchanged.
            if (progress != null) {
                updateProgressNotification(UploadRecipeService.this,
                        getString(R.string.uploading_recipes),
                        getString(R.string.uploading_recipes_with_counts,
                                progress.getRecipesUploadingCount(), progress.getRecipesCount()),
                        progress.getPercentage());
            }
        }
    };

    public static void updateProgressNotification(UploadRecipeService service, String title, String ntfText, int percentage) {
        service.showForegroundNotification(title, ntfText, percentage);
    }

    public final void showForegroundNotification(String title, String ntfText, int percentage) {
        Notification notification = notificationFactory.createProgressNotification(title, ntfText, percentage).build();
        // From API 34 a foreground service must state its type, here data sync.
        if (Build.VERSION.SDK_INT >= 34) {
            // Reusing id 25 makes each progress update replace the notification in place.
            startForeground(25, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(25, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
        // Shows the notification at 0% as soon as the service is created, before any progress
        // arrives.
        showForegroundNotification(getString(R.string.uploading_recipes), getString(R.string.synchronizing), 0);
    }
}
