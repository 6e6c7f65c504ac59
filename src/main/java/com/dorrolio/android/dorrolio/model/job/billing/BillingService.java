/*
 * Foreground service that checks the app's subscription state, updates stored data to match and
 * reports the outcome as a local broadcast. While the subscription is marked active, it only
 * uploads the last transaction for a logged-in user and reloads local data. Otherwise it fetches
 * the subscription from the Google API, writes the expiry onto the last transaction and then syncs
 * or warns depending on whether it was cancelled. The work runs on the io scheduler, and each
 * success or error handler calls finishJob, which broadcasts the result and stops the service. The
 * authId field carries a value from registerPurchase to restoreAuthId within one chain.
 */
package com.dorrolio.android.dorrolio.model.job.billing;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Transaction;
import com.dorrolio.android.dorrolio.data.User;
import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleSubscription;

import java.util.Date;
import java.util.Random;

import javax.inject.Inject;

import unnamed.DataManager;
import unnamed.JobScheduler;
import unnamed.Logger;
import unnamed.NotificationFactory;
import unnamed.AuthUseCase;
import unnamed.SettingsPreferences;
import io.reactivex.schedulers.Schedulers;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import androidx.core.app.NotificationManagerCompat;
import io.reactivex.Single;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BillingService extends Service {

    @Inject SettingsPreferences preferences;
    @Inject DataManager dataManager;
    @Inject AuthUseCase apiService;
    @Inject JobScheduler alarmScheduler;
    @Inject NotificationFactory notificationHelper;

    /**
     * Set by registerPurchase and read by restoreAuthId, so these steps must run in that order
     * within the same chain.
     */
    public String authId = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkSubscription();
        // If the process is killed, the system restarts the service and delivers the intent again,
        // so the check repeats.
        return START_REDELIVER_INTENT;
    }

    public final void checkSubscription() {
        if (preferences.isSubscriptionActive()) {
            syncTransactions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRestoreSuccess, this::onSyncError);
        } else {
            fetchSubscriptions()
                    .flatMap(this::saveSubscriptionTransaction)
                    .flatMap(this::handleSubscription)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSubscriptionSynced, this::onSubscriptionError);
        }
    }

    private void onRestoreSuccess(Boolean success) throws Exception { finishJob(true); }

    private void onSubscriptionSynced(Boolean success) throws Exception { finishJob(true); }

    private void onSubscriptionError(Throwable throwable) throws Exception {
        Logger.error(throwable.getMessage());
        finishJob(false);
    }

    public final void finishJob(boolean success) {
        // Listeners filter on this action and read the boolean extra to learn whether the job
        // succeeded.
        Intent intent = new Intent("jobResult.Action");
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("jobResult.Extra", success);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Removes the progress notification shown in onCreate before the service stops.
        stopForeground(true);
        stopSelf();
    }

    public final Single<GoogleSubscription> fetchSubscriptions() {
        return apiService.getSubscriptions("com.dorrolio.android",
                preferences.getPurchaseToken(), preferences.getSubscriptionId());
    }

    private SingleSource<GoogleSubscription> saveSubscriptionTransaction(GoogleSubscription subscription)
            throws Exception {
        return dataManager.getLastTransaction()
                .flatMap(transaction -> applyExpiry(subscription, transaction))
                .flatMap(savedTransaction -> toSubscriptionResult(subscription, savedTransaction));
    }

    public static SingleSource<GoogleSubscription> toSubscriptionResult(GoogleSubscription subscription, Boolean aBoolean)
            throws Exception {
        return Single.just(subscription);
    }

    private SingleSource<Boolean> applyExpiry(GoogleSubscription subscription, Transaction transaction)
            throws Exception {
        transaction.setEndDate(new Date(subscription.getExpiryTimeMillis()));
        return dataManager.saveTransaction(transaction);
    }

    public final SingleSource<Boolean> handleSubscription(GoogleSubscription subscription) {
        // Time left in milliseconds, negative once the expiry has passed; for example, an expiry
        // 90,000 ms after now stores 90000.
        long msExpiry = subscription.getExpiryTimeMillis() - System.currentTimeMillis();
        Integer cancelReason = subscription.getCancelReason();

        preferences.setSubscriptionExpiry(msExpiry);
        // A null cancel reason is taken to mean the subscription was not cancelled.
        if (cancelReason == null) {
            // -1 or below means no renewal time is stored, so no alarm is scheduled.
            if (preferences.getRenewalTime() > -1) {
                alarmScheduler.scheduleAlarm(preferences.getRenewalTime());
            }
            return syncTransactions();
        } else {
            showRenewalWarning();
            // blockingGet waits on the current thread; a logged-in user gets local data reloaded,
            // otherwise local data is cleared.
            return dataManager.isUserLoggedIn().blockingGet() ? dataManager.loadLocalData()
                    : dataManager.clearLocalData();
        }
    }

    public final Single<Boolean> syncTransactions() {
        if (dataManager.isUserLoggedIn().blockingGet()) {
            return dataManager.getLastTransaction().flatMap(transaction -> processPurchase(transaction));
        } else {
            // Without a logged-in user there is nothing to upload, so the sync is marked done and
            // true is emitted at once.
            preferences.setSubscriptionSynced(true);
            return Single.just(Boolean.TRUE);
        }
    }

    public final Single<Boolean> processPurchase(Transaction transaction) {
        // Chain: send the last transaction and fetch the user's rights, put the saved authId back
        // on the returned user, merge with the local user, reload local data, then emit true
        // whatever the last step produced.
        return dataManager.getUser().flatMap(user -> registerPurchase(transaction, user))
                .flatMap(u -> restoreAuthId(u))
                .flatMap(u -> syncUser(u))
                .flatMap(u -> loadSubscriptionState(u))
                .map(b -> true);
    }

    private SingleSource<User> registerPurchase(Transaction transaction, User user)
            throws Exception {
        authId = user.getAuthId();
        return apiService.sendTransaction(user, transaction).flatMap(this::fetchUserRights);
    }

    private SingleSource<User> fetchUserRights(User user) throws Exception {
        return apiService.getUserRights(user.getUserId());
    }

    private SingleSource<User> restoreAuthId(User user) throws Exception {
        // Copies the authId recorded in registerPurchase onto the user returned by the rights
        // request.
        user.setAuthId(authId);
        return Single.just(user);
    }

    private SingleSource<User> syncUser(User user) throws Exception {
        // Blocks to read the stored user so it can be merged with the one from the server.
        User localUser = dataManager.getUser().blockingGet();
        return dataManager.syncUserData(user, localUser);
    }

    private SingleSource<Boolean> loadSubscriptionState(User user)
            throws Exception {
        return dataManager.loadLocalData();
    }

    private void onSyncError(Throwable throwable) throws Exception {
        try {
            Logger.error(throwable.getMessage());
        } catch (NullPointerException ex) {
            Logger.error("Unknown error");
        }
        finishJob(false);
    }

    public final void showRenewalWarning() {
        Notification notification = notificationHelper.createWarningNotification(R.drawable.ic_warning,
                getApplicationContext().getString(R.string.subscription_was_still_not_renewed),
                getApplicationContext().getString(R.string.we_wipe_your_account))
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // A random id keeps each warning as its own notification instead of replacing the previous
        // one.
        int id = new Random().nextInt();
        notificationManager.notify(id, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the notification helper used on the next line is
        // injected.
        AndroidInjection.inject(this);
        showForegroundNotification(getString(R.string.updating), getString(R.string.update_info));
    }

    public final void showForegroundNotification(String title, String text) {
        Notification notification = notificationHelper.createProgressNotification(title, text, 0).build();
        // Id 26 differs from the upload service's 25, so both notifications can show at once.
        startForeground(26, notification);
    }
}
