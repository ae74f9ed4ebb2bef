/*
 * Turns the data of a push message into a local deadline notification. start copies every key and
 * value of the message's data map into work input and appends a network-bound request to one
 * uniquely named chain. doWork rebuilds a deadline item from that input and builds a deep link
 * into the reminders navigation graph that opens a deadline detail screen. It then posts a
 * notification whose badge and sound follow saved preferences. When notifications are disallowed,
 * nothing is posted and no channel is created, yet the worker still returns success.
 */
package org.torrolia.flagship.feature.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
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
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.feature.notifications.Notifications.Companion.toDeadlineItem
import timber.log.Timber

class DeadlinePushNotificationWorker (
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val prefs: Prefs by inject()

    /**
     * These only keep their defaults until doWork overwrites them from prefs on each run.
     */
    private var badge: Boolean = true
    private var sound: Boolean = true
    private var allowNotification: Boolean = true


    override suspend fun doWork(): Result {
        val deadlineItem = toDeadlineItem(inputData)
        val articleId = inputData.getString("sourceArticleId")
        val whitepaperUrl = inputData.getString("url")
        // An article id picks the article deadline screen. With neither an article id nor a url,
        // the custom deadline screen opens. A url without an article id also opens the article
        // deadline screen.
        val deadlineFragment = when {
            !articleId.isNullOrBlank() -> R.id.detailShrmDeadlineFragment
            whitepaperUrl.isNullOrBlank() -> R.id.detailCustomDeadline
            else -> R.id.detailShrmDeadlineFragment
        }

        // The deadline item is handed to the destination as the "deadlineItem" argument, and
        // tapping the notification opens HomeActivity on that graph.
        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(R.id.reminders)
            .setDestination(deadlineFragment)
            .setArguments(bundleOf("deadlineItem" to deadlineItem))
            .createPendingIntent()

        Timber.tag(TAG).i("Deadline: $deadlineItem")

        // The channel id here must equal the one given to the NotificationChannel below, so on
        // Android O and later the notification lands in that channel.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            applicationContext,
            "23AB01145L"
        )
            .setSmallIcon(R.drawable.icon_notifications)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentTitle(deadlineItem.title)
            .setAutoCancel(true)
            .setGroup("DeadlinesGroup")
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
        // Without a non-blank description, the notification shows only the title.
        if (!deadlineItem.about.isNullOrBlank()) {
            notificationBuilder.setContentText(deadlineItem.about)
        }

        val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Preferences are read fresh on every run, so a change applies to the next push.
        allowNotification = prefs.getAllowNotification()
        sound = prefs.getNotificationSound()
        badge = prefs.getNotificationBadge()
        // Channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "23AB01145L", "General1", NotificationManager
                    .IMPORTANCE_DEFAULT
            )

            if (!badge) {
                mChannel.setShowBadge(false)
            } else {
                mChannel.setShowBadge(true)
            }
            if (!sound) {
                // This branch sits inside the Android O check, so on older versions the default
                // sound set on the builder stays whatever the preference says.
                notificationBuilder.setSilent(true)
            } else {
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }

            // With notifications disallowed the channel is not created here, and nothing is
            // posted below.
            if (allowNotification) {
                if (prefs.getAppState()) {
                    if (allowNotification) {
                        mNotificationManager.createNotificationChannel(mChannel)
                    }
                } else {
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            }
        }
        if (allowNotification) {
            // The id comes from the deadline, so a later push for the same deadline replaces the
            // notification already shown.
            mNotificationManager.notify(deadlineItem.deadlineId.toInt(), notificationBuilder.build())
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "DeadlinePushNotifWorker"

        fun start(workManager: WorkManager, remoteMessage: RemoteMessage) {
            // Each data entry becomes one input pair under its own key, and toDeadlineItem,
            // "sourceArticleId" and "url" read these keys back in doWork.
            val inputData = workDataOf(*remoteMessage.data.toList().toTypedArray())
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<DeadlinePushNotificationWorker>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()
            // Sharing one unique name makes deadline notifications run one after another in the
            // order their pushes were handled.
            workManager.beginUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest).enqueue()
        }
    }
}
