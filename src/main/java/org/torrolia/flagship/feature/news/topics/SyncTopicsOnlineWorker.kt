/*
 * Runs a background topic sync through WorkManager: doWork asks the injected Repository to sync
 * topics on the IO dispatcher and maps its integer status to success or retry. start builds a
 * one-time request that waits one second, needs a connected network and backs off exponentially.
 * The request is queued under a unique name, so a new call replaces any pending sync.
 */
package org.torrolia.flagship.feature.news.topics

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.data.Repository

class SyncTopicsOnlineWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Resolved lazily from Koin on first use in doWork, so Koin must be running before the worker
     * executes.
     */
    private val repo: Repository by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val status = repo.syncTopicsOnline()
        // Only status 0 counts as done; any other value makes WorkManager run the job again after
        // the backoff delay.
        if (status == 0) Result.success() else Result.retry()
    }

    companion object {
        private const val TAG = "SyncTopicsOnlineWorker"

        fun start(workManager: WorkManager) {
            val userSync = OneTimeWorkRequestBuilder<SyncTopicsOnlineWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()

            // REPLACE cancels an unfinished run with the same name, so rapid repeated calls
            // collapse into one sync that restarts from the one-second delay.
            workManager.beginUniqueWork(
                TAG, ExistingWorkPolicy.REPLACE,
                userSync
            ).enqueue()
        }
    }
}
