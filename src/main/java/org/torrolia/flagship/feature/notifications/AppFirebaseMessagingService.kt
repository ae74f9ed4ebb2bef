/*
 * Turns incoming Firebase Cloud Messaging pushes into tray notifications, and starts the
 * topic-subscription worker when the token is refreshed. onMessageReceived copies the allow, sound
 * and badge preferences into three mutable fields, then dispatches on the "alertType" data key to
 * one of three builders. Recommended articles get share and bookmark actions, membership and
 * breaking-news pushes open HomeActivity with extras, and deadline reminders deep-link into the
 * navigation graph. The builders read those fields, so the preferences must be loaded before any
 * builder runs. Every builder posts to the same channel id and registers that channel again on
 * each call.
 */
package org.torrolia.flagship.feature.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.Data
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import timber.log.Timber

/**
 * A service that reacts to pushes and token refreshes; it keeps no state between messages except
 * the three preference fields.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin resolves these lazily, on first access inside a callback.
     */
    private val prefs: Prefs by inject()
    private val workManager: WorkManager by inject()

    private var badge: Boolean = true // The tray item has a badge where the count will update as you get more notifications
    /**
     * These fields are overwritten from Prefs on every message, so their initial true values only
     * matter before that first read.
     */
    private var sound: Boolean = true
    private var allowNotification: Boolean = true

    private val eventBus: EventBus by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i("$TAG From: ${remoteMessage.from}")

        // Holds the notification body only for the log line below; the builders read the payload
        // again themselves.
        var body = ""

        remoteMessage.data.isNotEmpty().also {
            Timber.i(
                "$TAG Message data payload: ${remoteMessage.data}"
            )
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            body = "${it.body}"
            Timber.i("$TAG Message Notification Body: $body")
        }

        val notificationManager =
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Loaded before dispatch because simpleNotification and recommendedArticleNotifications
        // branch on these fields.
        allowNotification=prefs.getAllowNotification()
        sound=prefs.getNotificationSound()
        badge= prefs.getNotificationBadge()


        // Any other non-null alertType falls through with no case and posts nothing.
        when (remoteMessage.data["alertType"]) {
            "recommendedArticle" ->{
                // When the app-state preference is true the allow flag gates the notification;
                // when false the notification is posted without checking it.
                if(prefs.getAppState()) {
                    if (allowNotification) {
                        recommendedArticleNotifications(remoteMessage, notificationManager)
                    }
                }else{
                    recommendedArticleNotifications(remoteMessage, notificationManager)
                }
            }
            "membershipExpiration" -> {


                allowNotification=prefs.getAllowNotification()
                sound=prefs.getNotificationSound()
                badge=prefs.getNotificationBadge()

                if (prefs.getAppState()) {
                    if (allowNotification) {
                        simpleNotification(
                            remoteMessage, bundleOf(
                                "alertType" to "membershipExpiration"
                            )
                        )
                    }
                }else {
                    simpleNotification(
                        remoteMessage, bundleOf(
                            "alertType" to "membershipExpiration"
                        )
                    )
                }

            }
            "deadlineReminder" -> deadlineReminderNotifications(remoteMessage)

            // A push with no alertType is treated as breaking news only if it carries "articleID";
            // otherwise nothing is shown.
            null -> if(remoteMessage.data["articleID"] != null){

                val articleIdReceived = remoteMessage.data["articleID"]
                allowNotification=prefs.getAllowNotification()
                sound=prefs.getNotificationSound()
                badge= prefs.getNotificationBadge()


                if (prefs.getAppState()) {
                    if (allowNotification) {
                        simpleNotification(
                            remoteMessage, bundleOf(
                                "alertType" to "breakingNews",
                                "articleID" to articleIdReceived
                            )
                        )
                    }
                }else {

                    simpleNotification(
                        remoteMessage, bundleOf(
                            "alertType" to "breakingNews",
                            "articleID" to articleIdReceived
                        )
                    )

                }

            }

        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */

    private fun simpleNotification(remoteMessage: RemoteMessage, bundle: Bundle) {
        // Both values are null for a data-only message, and the notification then shows no title
        // or text.
        val title = remoteMessage.notification?.title
        val messageBody = remoteMessage.notification?.body


        val intent = Intent(this, HomeActivity::class.java)
        // With CLEAR_TOP, an existing HomeActivity in the task is reused and the activities above
        // it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The extras carry "alertType" and, for breaking news, "articleID".
        intent.putExtras(bundle)

        // Every simple notification uses the same request code, so FLAG_UPDATE_CURRENT makes the
        // pending intent carry the newest extras. FLAG_IMMUTABLE satisfies the mutability flag
        // Android 12 requires.
        val pendingIntent = PendingIntent.getActivity(
            this,
            12,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The channel id must match the channel registered below, or the notification is not shown
        // on Android O and later.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "23AB01145L")
            .setSmallIcon(R.drawable.icon_notifications)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setGroup("Expiration")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setVibrate(longArrayOf(1000, 1000))
        notificationBuilder.setSilent(false)

        // The sound preference decides silence; when sound is on, the default notification tone is
        // set again.
        if (!sound) {

            notificationBuilder.setSilent(true)
        } else {

            notificationBuilder.setSilent(false)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // All three builders register the same channel id and name, so every alert type shares
            // one channel.
            val name: CharSequence = "General1"
            val mChannel =

                NotificationChannel("23AB01145L", name, NotificationManager.IMPORTANCE_HIGH

                )
            mChannel.enableLights(true)

            mChannel.setShowBadge(true)
            mChannel.enableVibration(true)
            mChannel.importance = NotificationManager.IMPORTANCE_HIGH

            // The channel badge follows the badge preference read in onMessageReceived.
            if (!badge) {
                mChannel.setShowBadge(false)
            } else {
                mChannel.setShowBadge(true)
            }

            notificationManager.createNotificationChannel(mChannel)
        }
        // The fixed ID means a new membership or breaking-news notification replaces the previous
        // one instead of stacking.
        notificationManager.notify(
            12 /* ID of notification */, notificationBuilder.build()
        )
    }

    private fun recommendedArticleNotifications(remoteMessage: RemoteMessage, notificationManager: NotificationManager) {

        // The payload goes through WorkManager Data, and its keyValueMap yields the Map<String,
        // Any?> the builder expects.
        val messageData = Data.Builder().putAll(remoteMessage.data as Map<String, Any>).build()
        val notification = buildNotificationRecommendedArticles(messageData.keyValueMap)
        //Use default notification sound
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "23AB01145L")
            .setSmallIcon(R.drawable.icon_notifications)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(notification.title)
            .setContentText(notification.contentText)
            .setAutoCancel(true)
            .setGroup("ArticlesGroup")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(soundUri)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(notification.intent)
            .setVibrate(longArrayOf(1000, 1000))
        notificationBuilder.setSilent(false)

        // Only silence is toggled here; the default sound was already set on the builder.
        if (!sound) {
            notificationBuilder.setSilent(true)
        } else {
            notificationBuilder.setSilent(false)
        }

        // The share action is added only when the article has a share URL, and it sends that URL
        // as plain text.
        if (notification.url != null) {
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Recommended for you")
                putExtra(Intent.EXTRA_TEXT, notification.url)
            }

            val shareText = applicationContext.getString(R.string.share_article)
            // Using the notification id as the request code keeps share intents for different
            // articles from overwriting each other.
            val sharePendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, notification.id, share, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.addAction(
                R.drawable.ic_share_blue_24dp, shareText, sharePendingIntent
            )

        }
        // The bookmark action is offered only outside an anonymous session, and the broadcast
        // carries both the article ID and the notification ID.
        if (prefs.isNotAnonymousSession()) {
            val bookmarkIntent = Intent(applicationContext, BookmarkReceiver::class.java)
                .apply {
                    putExtra("articleID", notification.articleId)
                    putExtra("notificationID", notification.id)

                }
            // This uses the same request code as the share intent, but a broadcast and an activity
            // PendingIntent do not collide.
            val bookMarkPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                notification.id,
                bookmarkIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val bookMarkText = applicationContext.getString(R.string.bookmark)

            notificationBuilder.addAction(
                R.drawable.icon_bookmark_content_filled,
                bookMarkText,
                bookMarkPendingIntent
            )
        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "General1"
            val mChannel =
                NotificationChannel("23AB01145L", name, NotificationManager.IMPORTANCE_HIGH)

            mChannel.enableLights(true)

            mChannel.setShowBadge(true)
            mChannel.enableVibration(true)
            mChannel.setLightColor(Color.WHITE)
            mChannel.importance = NotificationManager.IMPORTANCE_HIGH

            if (!badge) {
                mChannel.setShowBadge(false)
            } else {
                mChannel.setShowBadge(true)
            }

            // Registered before notify so the channel exists on Android O and later when the
            // notification is posted.
            notificationManager.createNotificationChannel(mChannel)
        }

        // The id comes from the article ID's hashCode, so a repeat push for the same article
        // updates its existing entry.
        notificationManager.notify(notification.id, notificationBuilder.build())
    }

    private fun buildNotificationRecommendedArticles(data: Map<String, Any?>): NotificationContent {

        // Builds the article from the raw payload map, and that article drives the id, the deep
        // link, the share URL and the bookmark.
        val article = Notifications.toReadArticleItem(data)
        // The notification ID comes from the article ID, so each article has its own tray entry
        // and a repeat push for the same article replaces it.
        val id = article.articleId.hashCode()
        // The pending intent opens HomeActivity at the readArticle destination with the article as
        // its navigation argument.
        val readArticlePendingIntent = applicationContext.run {
            NavDeepLinkBuilder(this)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.readArticle)
                .setArguments(bundleOf("article" to article))
                .createPendingIntent()
        }


        // The title is fixed text, and the body is the payload's "title" value. For example, a
        // missing or non-string title gives contentText "".
        return NotificationContent(
            id,
            "Recommended for you",
            contentText = (data["title"] as? String).orEmpty(),
            intent = readArticlePendingIntent ,
            url = article.shareUrl ,
            articleId = article.articleId
        )
    }


    private fun deadlineReminderNotifications(remoteMessage: RemoteMessage) {

        // The deadline item is built from the same Data so that its fields match the payload keys
        // read below.
        val messageData = Data.Builder().putAll(remoteMessage.data as Map<String, Any>).build()
        val deadline = Notifications.toDeadlineItem(messageData)
        val articleId = messageData.getString("sourceArticleId")
        val url = messageData.getString("url")

        // A non-blank sourceArticleId or url selects the detail deadline screen. For example,
        // articleId "" and url "x" still route there, and only when both are blank does the custom
        // deadline screen open.
        val navDestination = when {
            !articleId.isNullOrBlank() -> R.id.detailShrmDeadlineFragment
            !url.isNullOrBlank() -> R.id.detailShrmDeadlineFragment
            else -> R.id.detailCustomDeadline
        }

        // The deep link opens HomeActivity inside the navigation graph and passes the deadline as
        // "deadlineItem".
        val actionPendingIntent = applicationContext.run {
            NavDeepLinkBuilder(this)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.reminders)
                .setDestination(navDestination)
                .setArguments(bundleOf("deadlineItem" to deadline))
                .createPendingIntent()
        }

        Timber.tag(TAG).i("Deadline: $deadline")
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "23AB01145L")
            .setSmallIcon(R.drawable.icon_notifications)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(deadline.title)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setGroup("DeadlinesGroup")
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(actionPendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setVibrate(longArrayOf(1000, 1000))
        notificationBuilder.setSilent(false)
        // Body text is set only when "about" is non-blank, so an empty about leaves a title-only
        // notification.
        deadline.about.takeIf { !it.isNullOrBlank() }?.let { notificationBuilder.setContentText(deadline.about) }

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "General1"
            val mChannel =
                NotificationChannel("23AB01145L", name, NotificationManager.IMPORTANCE_HIGH)

            mChannel.enableLights(true)

            mChannel.setShowBadge(true)
            mChannel.enableVibration(true)
            mChannel.setLightColor(Color.WHITE)

            // The preferences are read again here, but only inside the Android O branch, so older
            // devices use the values loaded in onMessageReceived.
            allowNotification=prefs.getAllowNotification()
            sound=prefs.getNotificationSound()
            badge = prefs.getNotificationBadge()

            if (!badge) {
                mChannel.setShowBadge(false)
            } else {
                mChannel.setShowBadge(true)
            }

            // Sound handling sits inside the Android O branch, so on older devices the builder
            // keeps the non-silent default set above.
            if (!sound) {
                notificationBuilder.setSilent(true)
            } else {
                notificationBuilder.setSilent(false)
                notificationBuilder
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }

            // The channel is created only when notifications are allowed.
            if (allowNotification){
                if (prefs.getAppState()) {
                    if(allowNotification) {
                        notificationManager.createNotificationChannel(mChannel)
                    }
                }else{
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
        }

        // Unlike the other builders, the deadline builder checks the allow flag itself, whatever
        // the app state is. The deadline id converted to Int is the notification ID, so a repeat
        // reminder for the same deadline replaces its entry.
        if (allowNotification) {
            notificationManager.notify(deadline.deadlineId.toInt(), notificationBuilder.build())
        }
    }

    /**
     * A refreshed token triggers the subscription worker, so the new token gets its topic
     * registrations.
     */
    override fun onNewToken(token: String) {
        Timber.i("$TAG Refreshed token: $token")
        SubscribeNotificationsWorker.start(workManager)
    }

    companion object {
        /**
         * Prefixed to log lines built by hand and used as the Timber tag in the deadline builder.
         */
        private const val TAG = "AppFirebaseMsgService"
    }


}
