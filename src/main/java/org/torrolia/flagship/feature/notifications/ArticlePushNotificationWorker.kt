/*
 * Turns the data of a push message into an article notification, built in the background once the
 * device has a network connection. start copies the message data into WorkManager input and queues
 * one request under a shared unique name. doWork reads the notification preferences, then
 * showNotification builds and posts the notification from the content returned by
 * buildNotification. The notification id comes from the article id, and the deep link opens the
 * read-article screen. A share action is added when the article has a share URL, and a bookmark
 * action, which broadcasts to BookmarkReceiver, is added for non-anonymous sessions.
 */
package org.torrolia.flagship.feature.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import timber.log.Timber

class ArticlePushNotificationWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    /**
     * The three flags below are overwritten from these preferences at the start of every doWork,
     * before showNotification reads them.
     */
    private val prefs by inject<Prefs>()
    private var allowNotification = true
    private var sound = true
    private var badge = true
    companion object {

        private const val TAG = "ArticlePNWorker"

        /**
         * Each remote data value is stored as a WorkManager input entry under the same key. The
         * request waits ten seconds, needs a connected network, and retries with exponential
         * backoff starting at the minimum interval.
         */
        fun start(workManager: WorkManager, remoteMessage: RemoteMessage) {
            val data: Data = Data.Builder()
                .putAll(remoteMessage.data as Map<String, Any>)
                .build()

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<ArticlePushNotificationWorker>()
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                    .setConstraints(constraints)
                    .setInputData(data)
                    .setInitialDelay(10, TimeUnit.SECONDS)
                    .build()

            // Messages queue one after another under one unique name. A failed or cancelled
            // earlier request fails the requests already queued after it; a later one starts anew.
            workManager.beginUniqueWork(
                TAG,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request
            ).enqueue()
        }
    }


    /**
     * When getAppState() is true, a notification is shown only if notifications are allowed;
     * otherwise it is always shown. Success is returned either way.
     */
    override suspend fun doWork(): Result {
        Timber.tag(TAG).i("Notification Data: ${inputData}")
        allowNotification = prefs.getAllowNotification()
        sound = prefs.getNotificationSound()
        badge = prefs.getNotificationBadge()
        // Passed to showNotification, which uses it both to create the channel and to post the
        // notification.
        val manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        when {
            prefs.getAppState() -> {
                if (allowNotification) {
                    //Noti appear
                    showNotification(inputData.keyValueMap, manager)
                }
            }

            else -> {
                showNotification(inputData.keyValueMap, manager)
            }
        }
        return Result.success()
    }

    private fun showNotification(data: Map<String, Any>, manager: NotificationManager) {
        val notification = buildNotification(data)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the channel created below on API 26 and later.
        val builder = NotificationCompat.Builder(
            applicationContext,
            "23AB01145L"
        )
            .setSmallIcon(R.drawable.icon_notifications)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(notification.title)
            .setContentText(notification.contentText)
            .setAutoCancel(true)
            .setGroup("ArticlesGroup")
            .setSound(defaultSoundUri)
            .setContentIntent(notification.intent)

        // With sound off the notification is marked silent; otherwise the default notification
        // sound is set.
        if (!sound){
            builder.setSilent(true)
        } else {
            builder.setSound(defaultSoundUri)
        }

        // The share action exists only when the article has a non-null share URL, which is sent as
        // the plain-text body.
        notification.url?.let {
            val shareIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Recommended for you")
                putExtra(Intent.EXTRA_TEXT, it)
            }
            val shareAction = applicationContext.getString(R.string.share_article)
            // Request code per notification so each keeps its own extras
            val sharePendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    notification.id,
                    shareIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            builder.addAction(
                R.drawable.ic_share_blue_24dp,
                shareAction,
                sharePendingIntent
            )
        }

        // The extra keys must match those read in BookmarkReceiver. Using the same request code as
        // the notification keeps each bookmark intent separate per article.
        if (prefs.isNotAnonymousSession()) {
            val bookmarkIntent = Intent(applicationContext, BookmarkReceiver::class.java).apply {
                putExtra("articleID", notification.articleId)
                putExtra("notificationID", notification.id)
            }
            val bookmarkPendingIntent =
                PendingIntent.getBroadcast(applicationContext, notification.id, bookmarkIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val bookmarkAction = applicationContext.getString(R.string.bookmark)
            builder.addAction(
                R.drawable.icon_bookmark_content_filled,
                bookmarkAction,
                bookmarkPendingIntent
            )
        }

        // The channel is created on each notification, with its badge flag taken from the badge
        // preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "23AB01145L",
                "General1", NotificationManager.IMPORTANCE_DEFAULT
            )
            if (!badge)
            {
                channel.setShowBadge(false)
            } else {
                channel.setShowBadge(true)
            }
            manager.createNotificationChannel(channel)
        }
        // Posting again with the same id replaces an earlier notification for the same article
        // instead of adding a second one.
        manager.notify(notification.id, builder.build())
    }

    /**
     * Converts the raw data with Notifications.toReadArticleItem. Articles with the same articleId
     * produce the same notification id, because the id is articleId.hashCode(). The body text is
     * data["title"], or an empty string when that value is missing or is not a String.
     */
    private fun buildNotification(data: Map<String, Any>): NotificationContent {
        val article = Notifications.toReadArticleItem(data)
        // The id comes from the article id, so each article has its own notification and its own
        // share and bookmark request codes.
        val id = article.articleId.hashCode()

        // Tapping the notification opens HomeActivity at the readArticle destination, with the
        // article passed as the "article" argument.
        val intent = NavDeepLinkBuilder(applicationContext)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(R.id.readArticle)
            .setArguments(bundleOf("article" to article))
            .createPendingIntent()

        return NotificationContent(
            id = id,
            title = "Recommended for you",
            contentText = (data["title"] as? String).orEmpty(),
            intent = intent,
            url = article.shareUrl,
            articleId = article.articleId
        )
    }

}
