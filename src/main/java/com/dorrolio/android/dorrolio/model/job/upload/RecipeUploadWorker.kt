/*
 * Runs a WorkManager job that uploads all recipes through RecipeUploadManager and turns the
 * outcome into a work result. doWork skips the upload while a sync is running. Otherwise it raises
 * the uploading flag, subscribes to uploadAll on the IO scheduler and blocks its background thread
 * on a CompletableDeferred until the subscription's main-thread callbacks complete it. Success
 * sends a local stop broadcast and returns success, while failure or any thrown error asks for a
 * retry. scheduleJob enqueues the job as unique work under a single name, gated on a connected
 * network, with exponential backoff.
 */
package com.dorrolio.android.dorrolio.model.job.upload

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import unnamed.Logger
import unnamed.RecipeUploadManager

class RecipeUploadWorker(
  private val context: Context,
  private val recipeUploader: RecipeUploadManager,
  params: WorkerParameters
) : Worker(context, params) {

  /**
   * Created fresh for each run and completed by updateUploadState; it is null outside a run, so a
   * late callback has nothing to complete.
   */
  private var uploadJob: CompletableDeferred<Boolean>? = null
  /**
   * Holds the upload subscription so that finally can dispose of it and stop an upload still in
   * flight when doWork returns.
   */
  private var disposables: CompositeDisposable? = null

  private fun logMessage(message: String) {
    Log.d("RecipeUploadWorker", message)
    Logger.e("RecipeUploadWorker", message, null)
  }

  private fun broadcastStopAction() {
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("stopUploadingRecipes.Action"))
  }

  override fun doWork(): Result {
    return try {
      logMessage("Upload recipes work started")
      // While a sync runs, the run returns the same result as a successful upload and never
      // starts the upload.
      if (recipeUploader.isSyncRunning) {
        logMessage("Upload recipes work cancelled: Reason force sync executed")
        recipeUploader.isUploading = false
        return Result.success()
      }
      disposables = CompositeDisposable()

      uploadJob = CompletableDeferred()
      startUpload()

      return runBlocking {
        // Waits until the upload subscription reports its outcome
        val isSuccess = uploadJob?.await() == true
        logMessage("Sync recipes job finished: Is success $isSuccess")
        if (isSuccess) {
          broadcastStopAction()
          return@runBlocking Result.success()
        } else {
          return@runBlocking Result.retry()
        }
      }
    } catch (error: Throwable) {
      // An exception anywhere in the try block, including while setting up the subscription, turns
      // the run into a retry.
      Logger.i(error)
      return Result.retry()
    } finally {
      // finally runs on every return path, including the early sync return, where both fields are
      // still null and the safe calls do nothing.
      uploadJob?.cancel()
      uploadJob = null
      disposables?.dispose()
      disposables = null
    }
  }

  /**
   * Clears the uploading flag on both outcomes, then hands the outcome to the waiting run.
   */
  private fun updateUploadState(isSuccess: Boolean) {
    recipeUploader.isUploading = false
    uploadJob?.complete(isSuccess)
  }

  /**
   * The flag is raised before subscribing, so it stays true for the whole upload until either
   * callback clears it.
   */
  private fun startUpload() {
    recipeUploader.isUploading = true
    disposables?.add(
      recipeUploader.uploadAll()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ updateUploadState(true) }, { updateUploadState(false) })
    )
  }

  companion object {
    fun scheduleJob(context: Context) {
      Log.d("RecipeUploadWorker", "scheduleJob: ")
      val constraint = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
      val taskRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(RecipeUploadWorker::class.java)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.SECONDS)
        .setConstraints(constraint)
        .addTag("RecipeUploadWorker")
        .build()
      // REPLACE cancels any pending or running work with this name, so repeated calls leave only
      // the newest request queued.
      WorkManager.getInstance(context).enqueueUniqueWork("RecipeUploadWorker", ExistingWorkPolicy.REPLACE, taskRequest)
    }
  }
}
