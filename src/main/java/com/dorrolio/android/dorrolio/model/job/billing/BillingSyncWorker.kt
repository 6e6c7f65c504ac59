/*
 * A WorkManager job that syncs billing state and waits for a single true or false result. When
 * preferences say billing should start, it processes the locally stored transaction. Otherwise it
 * queries the Google subscription, updates the local transaction and expiry, and then processes
 * purchases. Each Rx chain runs on the io scheduler, is observed on the main thread, and hands its
 * Boolean to resultChannel through reportSuccess or reportError, which doWork is blocked waiting
 * on. The channel, the disposables and authId are per-run state: they are created at the start of
 * doWork and cleared in its finally block.
 */
package com.dorrolio.android.dorrolio.model.job.billing

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorrolio.android.dorrolio.data.Transaction
import com.dorrolio.android.dorrolio.data.User
import com.dorrolio.android.dorrolio.model.remote.rest.data.google.GoogleSubscription
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import unnamed.AuthUseCase
import unnamed.DataRepository
import unnamed.Delayer
import unnamed.Logger
import unnamed.Preferences
import java.util.Date
import java.util.concurrent.TimeUnit

class BillingSyncWorker(
    private val context: Context,
    private val localSource: DataRepository,
    private val remoteSource: AuthUseCase,
    private val billingSynchronizer: Delayer,
    private val preferences: Preferences,
    params: WorkerParameters,
) : Worker(context, params) {

    private var resultChannel: Channel<Boolean>? = null
    private var disposables: CompositeDisposable? = null
    /**
     * Filled from the local user at the start of processTransaction and copied onto the server's
     * user in setAuthIdAndPersist, so those steps must run in that order within one chain.
     */
    private var authId: String? = null

    /**
     * runBlocking lets the synchronous Worker.doWork suspend on the channel until an Rx chain
     * reports.
     */
    override fun doWork(): Result = runBlocking {
        var result: Result = Result.failure()
        try {
            logBillingMessage("Billing job started")
            resultChannel = Channel<Boolean>()
            disposables = CompositeDisposable()
            if (preferences.shouldStartBilling()) {
                startBilling()
            } else {
                syncSubscriptions()
            }
            // Suspends until reportSuccess or reportError sends a value. A null channel counts as
            // failure.
            val success = resultChannel?.receive() ?: false
            logBillingMessage("BillingJob finished with result: Is success $success")
            result = if (success) {
                // The stop broadcast is sent only when the chain reported true, never on failure
                // or exception.
                sendStopBroadcast()
                Result.success()
            } else {
                Result.failure()
            }
        } catch (throwable: Throwable) {
            // Any exception thrown while starting the chains or waiting for the result becomes a
            // failed Result.
            Logger.i(throwable)
            result = Result.failure()
        } finally {
            // Resets the per-run state and disposes the subscriptions, which cancels any chain
            // that is still running.
            authId = null
            resultChannel?.cancel()
            resultChannel = null
            disposables?.dispose()
            disposables = null
        }

        result
    }

    private fun logBillingMessage(message: String) {
        Log.d("BillingSyncWorker", message)
        Logger.e("BillingSyncWorker", message, null)
    }

    private fun sendStopBroadcast() {
        val stopBroadcastIntent = Intent("stopBilling.Action")
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopBroadcastIntent)
    }

    private fun reportError(error: Throwable) {
        // The send outcome is ignored, so an error reaches doWork as false only if the channel
        // accepts it.
        resultChannel?.let { it.trySend(false).isSuccess }
        Logger.i(error)
    }

    private fun reportSuccess(isSuccess: Boolean) {
        resultChannel?.let { it.trySend(isSuccess).isSuccess }
    }

    /**
     * Processes a single [Transaction].
     */
    private fun Transaction.processTransaction(): Single<Boolean> {
        // The local user is sent with this transaction. Rights are then fetched for the returned
        // user's userId, the saved authId is restored, and the user is merged with local data.
        // Finally the shopping list is loaded, and its value is replaced by true. Any failed step
        // skips the rest and reaches reportError.
        return localSource.allTags
                .flatMap { selectUser ->
                    this@BillingSyncWorker.authId = selectUser.authId
                    remoteSource.sendTransaction(selectUser, this)
                }
                .flatMap { user -> fetchUserRights(user) }
                .flatMap { user -> setAuthIdAndPersist(user) }
                .flatMap { user -> mergeUserWithLocal(user) }
                .flatMap { user -> loadLocalTransactions(user) }
                .map { true }
    }

    /**
     * Fetches the user rights and returns the [User].
     */
    private fun fetchUserRights(user: User): SingleSource<User> {
        return remoteSource.getUserRights(user.userId)
    }

    /**
     * Sets the stored authId on the user and returns the [User].
     */
    private fun setAuthIdAndPersist(user: User): Single<User> {
        user.authId = authId
        return Single.just(user)
    }

    /**
     * Merges the given user with the local one and returns it.
     */
    private fun mergeUserWithLocal(user: User): SingleSource<User> {
        // Blocks on whichever thread runs this flatMap step, which is the io scheduler in both
        // callers.
        return localSource.allTags
                .blockingGet()
                .let { localSource.mergeUsers(user, it) }
    }

    /**
     * Loads the local list.
     */
    private fun loadLocalTransactions(it: User): Single<Boolean> {
        // The user argument is not used. Only completion matters, because processTransaction maps
        // the emitted value to true.
        return localSource.shoppingList
    }

    companion object {

        /**
         * Schedule this job
         * @param context the context used to initialise the job
         */
        fun scheduleJob(context: Context, delay: Long) {
            // REPLACE makes a new request take the place of any work with the same unique name.
            // The job waits delay milliseconds and then runs only while a network connection is
            // available.
            Log.d("BillingSyncWorker", "scheduleJob: ")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val uploadWorkRequest =
                OneTimeWorkRequest.Builder(BillingSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .addTag("BillingSyncWorker")
                    .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "BillingSyncWorker",
                ExistingWorkPolicy.REPLACE,
                uploadWorkRequest
            )
        }
    }

    /* SUBSCRIPTIONS */

    /**
     * Triggers a Google play billing sync.
     */
    private fun syncSubscriptions() {
        // The chain is: query the subscription, store its expiry on the local transaction, then
        // choose a result in processSubscription.
        disposables?.apply {
            add(querySubscriptions()
                .flatMap(::chainSubscriptionPurchase)
                .flatMap(::processSubscription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reportSuccess, ::reportError))
        }
    }

    /**
     * Queries for the subscriptions.
     */
    private fun querySubscriptions(): Single<GoogleSubscription> {
        // Looks up the subscription using a fixed package name and the billing token and product
        // id saved in preferences.
        return remoteSource.getSubscriptions("com.dorrolio.android",
            preferences.getBillingToken(), preferences.getProductId())
    }

    /**
     * Processes the given subscription.
     * @return the received [GoogleSubscription]
     */
    private fun chainSubscriptionPurchase(subscription: GoogleSubscription): SingleSource<GoogleSubscription> {
        // The refreshed local transaction gets its endDate set to the subscription expiry and is
        // saved. The original subscription is then passed on unchanged.
        return localSource.refresh()
                .flatMap { transaction ->
                    transaction.endDate = Date(subscription.expiryTimeMillis)
                    localSource.addTransaction(transaction)
                }
                .flatMap { Single.just(subscription) }
    }

    /**
     * Handle any new subscription purchase.
     * @return whether the billing sync went successful
     */
    private fun processSubscription(subscription: GoogleSubscription): SingleSource<Boolean> {
        // For example, an expiry 10,000 ms from now stores 10000, while an already expired
        // subscription stores a negative value.
        val durationInMillis = subscription.expiryTimeMillis - System.currentTimeMillis()
        val cancelReason = subscription.cancelReason
        preferences.setExpiryTime(durationInMillis)
        // If there is no cancel reason, purchases are processed. If the subscription is cancelled
        // and no user is logged in, the local cancellation result is used. If it is cancelled and
        // a user is logged in, the result is the shopping list.
        if (cancelReason == null) {
            // Only a stored delay of 0 or more is passed on. -1 and below mean no pending delay.
            if (preferences.getPendingDelay() > -1) {
                billingSynchronizer.delay(preferences.getPendingDelay())
            }
            return loadPurchases()
        } else if (!localSource.isUserLoggedIn.blockingGet()) {
            return localSource.onSubscriptionCancelled()
        } else {
            return localSource.shoppingList
        }
    }

    /* BILLING */

    /**
     * Starts processing the local purchases.
     */
    private fun startBilling() {
        disposables?.apply {
            add(loadPurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reportSuccess, ::reportError))
        }
    }

    /**
     * Processes the local transaction when a user is logged in,
     * otherwise marks the billing as pending.
     * @return whether the processing succeeded
     */
    private fun loadPurchases(): Single<Boolean> {
        // The login check blocks when loadPurchases is called. From startBilling that happens on
        // doWork's thread, before subscribeOn takes effect.
        return if (localSource.isUserLoggedIn.blockingGet()) {
            localSource.refresh().flatMap { it.processTransaction() }
        } else {
            // With no logged-in user, the purchase is flagged as pending and the run still reports
            // success.
            preferences.setPurchasePending(true)
            Single.just(true)
        }
    }

}
