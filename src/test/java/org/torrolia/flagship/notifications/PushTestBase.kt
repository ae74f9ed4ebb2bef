package org.torrolia.flagship.notifications

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Before
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.feature.notifications.AppFirebaseMessagingService
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.torrolia.flagship.AppTestBase

/**
 * The host has no Google Play services, so the FCM token and topic calls never answer; these
 * shadows stand in for them: a token set by the test, and a record of the topics.
 */
@Implements(FirebaseInstanceId::class)
class ShadowInstanceId {
    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
        override fun getId(): String = "iid"
        override fun getToken(): String = ShadowInstanceId.token
    })

    companion object { var token = "token-0" }
}

@Implements(FirebaseMessaging::class)
class ShadowMessaging {
    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> { topics += topic; return Tasks.forResult(null) }

    @Implementation
    fun unsubscribeFromTopic(topic: String): Task<Void> { topics -= topic; left += topic; return Tasks.forResult(null) }

    companion object {
        val topics = linkedSetOf<String>()
        val left = linkedSetOf<String>()
    }
}

@Config(shadows = [ShadowInstanceId::class, ShadowMessaging::class])
abstract class PushTestBase : AppTestBase() {

    @Before
    fun resetFcm() {
        ShadowMessaging.topics.clear()
        ShadowMessaging.left.clear()
        ShadowInstanceId.token = "token-" + System.nanoTime()
    }

    /** Hands [data] to the app's messaging service as FCM delivers a message (with a notification part when [title] is set). */
    fun push(vararg data: Pair<String, String>, title: String? = null, body: String? = null) {
        val bundle = Bundle().apply {
            putString("from", "/topics/General")
            data.forEach { (k, v) -> putString(k, v) }
            if (title != null) { putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", body) }
        }
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
        idle()
    }

    /** The app's notifications in the tray (the HTTP inspector posts its own, on another channel). */
    fun tray(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.filter { it.channelId == "23AB01145L" }

    /** Starts what [pending] starts (a tap on a notification) and returns the activity it opens. */
    fun tap(pending: PendingIntent): HomeActivity = launch(shadowOf(pending).savedIntents.last()).get()

    /** Launches the app from its icon. */
    fun home(): HomeActivity = launch().get()
}
