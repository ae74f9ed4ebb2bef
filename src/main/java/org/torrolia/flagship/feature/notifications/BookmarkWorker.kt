/*
 * Sends one article bookmark to the server as background work and maps the outcome onto
 * WorkManager results. The companion's start puts the article id into input data and appends a
 * network-bound request to a single uniquely named chain. doWork reads the id back and skips the
 * server call for anonymous sessions. Otherwise it calls the repository on the IO dispatcher, and
 * the success value, HTTP status or network error decides whether the work counts as done, is
 * retried or fails.
 */
package org.torrolia.flagship.feature.notifications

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
import androidx.work.workDataOf
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import retrofit2.HttpException

class BookmarkWorker (
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    val prefs: Prefs by inject()
    val repo: Repository by inject()

    override suspend fun doWork() = withContext (Dispatchers.IO) {
        return@withContext if (prefs.isNotAnonymousSession()) {
            val articleIdToBookmark = inputData.getString(KEY_ARTICLE_ID)
            val bookmarkResult = kotlin.runCatching {
                repo.createBookmark(articleIdToBookmark!!)
            }
            // A value exists only when runCatching caught nothing and the repository's own result
            // also succeeded, so any error at either level leaves this null.
            val webResult = bookmarkResult.getOrNull()?.getOrNull()
            // An error can arrive either as an exception thrown by createBookmark or as a returned
            // Result.Error, and both feed the same checks below.
            val webException = bookmarkResult.exceptionOrNull() ?: (bookmarkResult.getOrNull() as? org.torrolia.flagship.data.Result.Error)?.throwable
            when {
                webResult != null -> {
                    Result.success()
                }
                webException is HttpException -> {
                    // Returning failure marks work already queued after it as failed too, so
                    // these codes count as done, and server errors are tried again.
                    if (webException.code() == 401 || webException.code() == 409) {
                        // Invalid token, expired token, or already had this bookmarked
                        Result.success()
                    } else if (webException.code() >= 500) {
                        // A 503, for example, retries with exponential backoff, while a 404 falls
                        // through to failure.
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
                webException is IOException -> {
                    // Network error
                    Result.retry()
                }
                else -> {
                    // Other unknown error
                    Result.failure()
                }
            }
        } else {
            // Anonymous sessions report success without calling the server, so requests queued
            // behind this one still run.
            Result.success()
        }
    }

    companion object {
        private const val TAG = "BookmarkWorker"
        private const val KEY_ARTICLE_ID = "articleIdToBookmark"

        fun start(workManager: WorkManager, articleId: String) {
            // The key must match the one doWork passes to getString, or the id reads back as null
            // and the forced non-null call throws.
            val inputData = workDataOf(KEY_ARTICLE_ID to articleId)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Runs only with a connected network, waits one second first, and backs off
            // exponentially from WorkManager's minimum delay on retry.
            val workRequest = OneTimeWorkRequestBuilder<BookmarkWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()
            // One unique name runs bookmark requests one after another, in the order they were
            // started; after a failed one, the next starts a new chain.
            workManager.beginUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest).enqueue()
        }
    }
}
