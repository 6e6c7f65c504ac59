package com.dorrolio.android.dorrolio.model.job.upload

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import unnamed.H2
import unnamed.Log2
import unnamed.OU
import unnamed.PJ
import unnamed.PhotoViewState
import unnamed.Tf
import unnamed.Z6
import unnamed.ZB0
import unnamed.b
import unnamed.cf
import unnamed.f
import unnamed.fc
import unnamed.me0
import unnamed.os
import unnamed.yX

class RecipeUploadWorker(
  private val context: Context,
  private val recipeUploader: PhotoViewState,
  params: WorkerParameters
) : Worker(context, params) {

  private var uploadJob: fc<Boolean>? = null
  private var disposables: cf? = null

  private fun logMessage(message: String) {
    Log.d("RecipeUploadWorker", message)
    Log2.e("RecipeUploadWorker", message, null)
  }

  private fun broadcastStopAction() {
    PJ.b(context).d(Intent("stopUploadingRecipes.Action"))
  }

  override fun n(): Result {
    return try {
      logMessage("Upload recipes work started")
      // When the uploader reports empty, the run returns the same result as a successful upload
      // and never starts the upload.
      if (recipeUploader.isEmpty) {
        logMessage("Upload recipes work cancelled: Reason force sync executed")
        recipeUploader.isLoading = false
        return Result.c()
      }
      disposables = cf()

      // Created before startUpload so that either callback can complete it.
      uploadJob = b()
      startUpload()

      return f {
        // Waits until the upload subscription reports its outcome
        val isSuccess = uploadJob?.j() == true
        logMessage("Sync recipes job finished: Is success $isSuccess")
        if (isSuccess) {
          broadcastStopAction()
          return@f Result.c()
        } else {
          return@f Result.b()
        }
      }
    } catch (error: Throwable) {
      Log2.i(error)
      return Result.b()
    } finally {
      // Runs on every exit path, including the early return, so the pending result and
      // subscription never outlive this run.
      uploadJob?.cancel()
      uploadJob = null
      disposables?.d()
      disposables = null
    }
  }

  /**
   * Clears the loading flag on both outcomes, then hands the outcome to the waiting run.
   */
  private fun updateUploadState(isSuccess: Boolean) {
    recipeUploader.isLoading = false
    uploadJob?.s(isSuccess)
  }

  private fun startUpload() {
    recipeUploader.isLoading = true
    disposables?.a(
      recipeUploader.getMediaList()
        .I(me0.b())
        .w(H2.a())
        .E({ updateUploadState(true) }, { updateUploadState(false) })
    )
  }

  companion object {
    fun scheduleJob(context: Context) {
      Log.d("RecipeUploadWorker", "scheduleJob: ")
      val constraint = Tf.a()
        .b(OU.CONNECTED)
        .a()
      // The tag and the unique work name are the same string, and work under that name is enqueued
      // with REPLACE.
      val taskRequest: yX = yX.a(RecipeUploadWorker::class.java)
        .i(Z6.EXPONENTIAL, 5, TimeUnit.SECONDS)
        .j(constraint)
        .a("RecipeUploadWorker")
        .b()
      ZB0.a(context).c("RecipeUploadWorker", os.REPLACE, taskRequest)
    }
  }
}
