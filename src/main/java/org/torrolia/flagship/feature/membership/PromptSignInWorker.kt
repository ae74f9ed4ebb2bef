/*
 * Schedules a delayed background check that decides whether to prompt the user to sign in. start
 * enqueues one unique job. When that job runs, doWork reads Prefs and either posts a sticky
 * ShowSignInPromptEvent on the EventBus or calls invalidateMemberUrlClickTimeStamp.
 */
package org.torrolia.flagship.feature.membership

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.data.Prefs

class PromptSignInWorker(
  appContext: Context,
  params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
  private val eventBus: EventBus by inject()
  private val prefs: Prefs by inject()

  class ShowSignInPromptEvent

  companion object {
    private const val TAG = "PromptSignInWorker"

    fun start(workManager: WorkManager) {
      val constraints = Constraints.Builder().build()

      val workRequest =
        OneTimeWorkRequestBuilder<PromptSignInWorker>()
          .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            WorkRequest.MIN_BACKOFF_MILLIS,
            TimeUnit.MILLISECONDS
          )
          .setConstraints(constraints)
          .setInitialDelay(5L, TimeUnit.MINUTES)
          .build()

      // Unique work under TAG with REPLACE means a second call to start cancels any pending
      // request and restarts the five-minute delay, so only the latest call fires.
      workManager
        .beginUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
        .enqueue()
    }
  }

  override suspend fun doWork(): Result {
    when {
      prefs.shouldAskForSignIn() && !prefs.isNotAnonymousSession() -> {
        // Sticky posting keeps the event on the bus, so a subscriber that registers after the
        // worker finishes still receives it.
        eventBus.postSticky(ShowSignInPromptEvent())
      }
      else -> prefs.invalidateMemberUrlClickTimeStamp()
    }

    return Result.success()
  }
}
