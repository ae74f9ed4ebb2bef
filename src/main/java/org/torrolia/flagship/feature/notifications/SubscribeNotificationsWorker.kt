/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with the user's
 * followed topics and push preferences, as a one-shot background job. start enqueues it as unique
 * work that needs a network connection. doWork gets the token, removes a stale device registration
 * for signed-in users, and then branches on the current session state. Anonymous sessions join the
 * "Anonymous" topic, while members first register the device with the token. Both paths then share
 * the helpers that subscribe to the news-topics channel and toggle the topics for each preference.
 */
package org.torrolia.flagship.feature.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.dao.PushNotifications
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.util.getDeviceToken
import org.torrolia.flagship.util.subscribeTo
import org.torrolia.flagship.util.unsubscribeFrom
import timber.log.Timber

class SubscribeNotificationsWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Koin resolves these lazily on first access, so nothing is looked up until doWork runs.
     */
    private val repo by inject<Repository>()
    private val prefs by inject<Prefs>()
    private val sessionState by inject<LiveData<SessionState>>()
    private val fbInstanceId by inject<FirebaseInstanceId>()
    private val messaging by inject<FirebaseMessaging>()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val token = fbInstanceId.getDeviceToken()

        // The token changed for a signed-in user: drop the device registered with the old one
        if (prefs.isNotAnonymousSession() && prefs.getDeviceToken() != null && prefs.getDeviceToken() != token && prefs.getDeviceId() != null) {
            // This runs before the blank-token check, so a null token that differs from the stored
            // one also deletes the old device. Only an Error result causes a retry; any other
            // result lets the work continue.
            if (repo.deleteDevice(prefs.getDeviceId()!!) is org.torrolia.flagship.data.Result.Error) {
                return@withContext Result.retry()
            }
        }

        // A retry here uses the exponential backoff set in start.
        if (token.isNullOrBlank()) {
            Timber.tag(TAG).i("Failed to get token.")
            return@withContext Result.retry()
        } else {
            Timber.tag(TAG).i("Firebase Token: $token")
        }
        val followedTopics = repo.getFollowedTopics(applicationContext)
            .map { it.topicId }
        val notifications = repo.getPushNotificationsPrefs()

        // If the LiveData has no value yet, the null falls into the else branch and is treated as
        // a member session.
        when (sessionState.value) {
            SessionState.ANONYMOUS -> {
                // An anonymous user without stored preferences succeeds without subscribing to
                // anything.
                return@withContext if (notifications != null) {
                    anonTopicSubscription(
                        prefs = notifications,
                        topicIds = followedTopics
                    )
                } else Result.success()
            }
            else -> {
                // A member without stored preferences fails outright rather than retrying.
                return@withContext if (notifications != null) {
                    memberTopicSubscription(
                        prefs = notifications,
                        topicIds = followedTopics,
                        token = token
                    )
                } else Result.failure()
            }
        }
    }

    private suspend fun memberTopicSubscription(
        prefs: PushNotifications,
        topicIds: List<String>,
        token: String,
    ): Result {
        // Only a thrown exception counts as failure and leads to a retry. The returned value is
        // only logged, never checked.
        val createdDevice = kotlin.runCatching {
            repo.createDeviceWithToken(token)
        }
        if (createdDevice.isFailure) {
            return Result.retry()
        } else {
            Timber.tag(TAG).d(createdDevice.toString())
            // The also block runs before the result is returned. An exception thrown while
            // updating preferences or subscribing escapes doWork instead of becoming a retry.
            return Result.success().also {
                repo.updateNotificationPreferences(prefs)
                // Leaves the topic that anonTopicSubscription joins, so a device that signs in
                // stops getting anonymous pushes.
                messaging.unsubscribeFrom("Anonymous")

                subscribeBySelectedNewsTopics(topicIds)
                subscribeBySelectedPrefs(prefs)
            }
        }
    }

    private suspend fun anonTopicSubscription(
        prefs: PushNotifications,
        topicIds: List<String>,
    ): Result {
        // With no followed topics, an anonymous user is not even subscribed to "General" or to the
        // preference topics.
        if (topicIds.isEmpty()) return Result.success()

        messaging.subscribeTo("Anonymous")
        subscribeBySelectedNewsTopics(topicIds)
        subscribeBySelectedPrefs(prefs)

        return Result.success()
    }

    private suspend fun subscribeBySelectedNewsTopics(topicIds: List<String>) {
        // All followed topic IDs collapse into one channel name, so only a single subscription is
        // made.
        val newsTopicId = Notifications.getNewsTopicsChannel(topicIds)
        messaging.subscribeTo(newsTopicId)
    }

    private suspend fun subscribeBySelectedPrefs(prefs: PushNotifications) {
        // General
        messaging.subscribeTo("General")
        // BreakingNews
        prefs.breakingNews.let {
            // Each flag either subscribes or unsubscribes, so a preference switched off is removed
            // on the next run. "General" is always subscribed.
            val topic = "BreakingNews"
            if (it) messaging.subscribeTo(topic) else messaging.unsubscribeFrom(topic)
        }
        // RecommendedArticles
        prefs.newRecommendedTitles.let {
            val topic = "RecommendedArticles"
            if (it) messaging.subscribeTo(topic) else messaging.unsubscribeFrom(topic)
        }
        // UpcomingDeadlines_Universal
        prefs.upcomingDeadlines.let {
            val topic = "UpcomingDeadlines_Universal"
            if (it) messaging.subscribeTo(topic) else messaging.unsubscribeFrom(topic)
        }
    }

    companion object {
        fun start(workManager: WorkManager) {

            // With REPLACE, calling start again cancels the pending or running instance under this
            // name, so only the latest request runs.
            val uniqueName = "PushNotificationsWorker"

            val work = OneTimeWorkRequestBuilder<SubscribeNotificationsWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS, // Backoff Delay(10_000 millis => 10 secs)
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()

            workManager.beginUniqueWork(
                uniqueName,
                ExistingWorkPolicy.REPLACE,
                work
            )
                .enqueue()
        }

        const val TAG = "PushNotificationsWorker"
    }
}
