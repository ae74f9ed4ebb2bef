/*
 * Moves the app's Firebase Cloud Messaging subscription from one news-topics channel to another in
 * the background. start turns the old and new topic lists into channel names with
 * Notifications.getNewsTopicsChannel, passes both as input data and enqueues a one-time request
 * that needs a network connection, starts after one second and backs off exponentially on retry.
 * All requests share the unique name TAG with APPEND, so they run one after another in the order
 * they were enqueued. doWork subscribes to the new channel first, then unsubscribes from the old
 * one, and asks for a retry when either step fails.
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
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.feature.notifications.Notifications
import org.torrolia.flagship.util.subscribeTo
import org.torrolia.flagship.util.unsubscribeFrom
import timber.log.Timber

class SubscribeToNewsTopicsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily from Koin the first time doWork uses it.
     */
    private val messaging: FirebaseMessaging by inject()

    override suspend fun doWork(): Result {
        val unsubTopic = inputData.getString(KEY_UNSUBSCRIBE_FROM)
        val subTopic = inputData.getString(KEY_SUBSCRIBE_TO)

        // Nothing changes when the old and new channel are the same
        if (unsubTopic == subTopic) return Result.success()
        // A missing or empty new channel skips the subscribe step, so that request only
        // unsubscribes.
        if (!subTopic.isNullOrEmpty()) {
            if (messaging.subscribeTo(subTopic)) {
                Timber.tag(TAG).i("Successfully subscribed to $subTopic")
            } else {
                return Result.retry()
            }
        }

        if (unsubTopic.isNullOrEmpty() || messaging.unsubscribeFrom(unsubTopic)) {
            Timber.tag(TAG).i("Successfully unsubscribed from $unsubTopic")
        } else {
            // A retry reruns the whole of doWork, so the subscribe step is repeated before the
            // unsubscribe is tried again.
            return Result.retry()
        }

        return Result.success()
    }

    companion object {
        private const val TAG = "SubscribeToTopics"
        private const val KEY_SUBSCRIBE_TO = "The new channel/topic subscription"
        private const val KEY_UNSUBSCRIBE_FROM = "They channel/topic to unsubscribe from"

        fun start(
            workManager: WorkManager,
            unsubFromTopics: List<String>,
            subToTopics: List<String>
        ) {
            val unsubFromTag = Notifications.getNewsTopicsChannel(unsubFromTopics)
            val subToTag = Notifications.getNewsTopicsChannel(subToTopics)
            val data = workDataOf(KEY_SUBSCRIBE_TO to subToTag, KEY_UNSUBSCRIBE_FROM to unsubFromTag)
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequestBuilder<SubscribeToNewsTopicsWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setInputData(data)
                .build()

            // With APPEND, this request waits for any earlier pending or running work under the
            // same name; if that earlier work fails or is cancelled, this request fails or is
            // cancelled as well.
            workManager.beginUniqueWork(TAG, ExistingWorkPolicy.APPEND, request).enqueue()
        }
    }
}
