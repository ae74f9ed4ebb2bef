/*
 * Handles a tap on a notification's bookmark button by dismissing that notification and, in a
 * non-anonymous session, queuing BookmarkWorker.
 */
package org.torrolia.flagship.feature.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.torrolia.flagship.data.Prefs

class BookmarkReceiver : BroadcastReceiver(), KoinComponent {

    val workManager: WorkManager by inject()
    val prefs: Prefs by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // A missing bundle or a missing key both give 0. Cancel still runs with that 0.
        val notificationId = extras?.getInt("notificationID", 0) ?: 0

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)

        val articleId = extras?.getString("articleID")

        // Zero is treated as "no notification id". The session is checked again at tap time,
        // because it may have changed since the notification was posted.
        if (prefs.isNotAnonymousSession() && articleId != null && notificationId != 0) {
            BookmarkWorker.start(workManager, articleId)
        }
    }
}
