/*
 * Tests that push registration follows the user. PushNotificationsWorker registers the device on
 * the stub server, stores its id in Prefs, and joins or leaves messaging topics, which is observed
 * through ShadowInstanceId and ShadowMessaging. The work is started in three ways: by a change in
 * the notification settings screen, by a new token passed to AppFirebaseMessagingService, or by
 * preferences saved for an anonymous user. runWork gives the final work state before the server
 * and topic sets are checked.
 */
package org.torrolia.flagship.notifications

import android.view.View
import android.widget.CompoundButton
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.dao.TopicDb
import org.robolectric.Robolectric
import org.torrolia.flagship.feature.notifications.AppFirebaseMessagingService
import org.torrolia.flagship.data.Repository
import kotlinx.coroutines.runBlocking
import org.torrolia.flagship.stubs.StubServer

class DeviceRegistrationTest : PushTestBase() {

    /** J37: a member turns breaking news off in the settings; the device worker re-registers the device and syncs. */
    @Test
    fun preferenceChangeRegistersDeviceAndTopics() {
        onboarded()
        signIn()
        // Onboarding's topic page keeps the member's followed topics on the device.
        runBlocking { koin<Repository>().getFollowedTopics(app, refresh = true) }
        // A stale device is put on the server and in Prefs. After the work, the server must list
        // only the current token, with its new device id saved in Prefs.
        val old = StubServer.Device().apply { deviceId = "old-id"; deviceToken = "old-token" }
        server.devices("member@example.com").add(old)
        koin<Prefs>().apply { setDeviceToken("old-token"); setDeviceId("old-id") }

        val activity = home()
        settle { activity.findViewById<View>(R.id.settingsGraph)?.isShown == true }
        click(activity.view(R.id.settingsGraph))
        settle { activity.findViewById<View>(R.id.notificationsButton)?.isShown == true }
        click(activity.view(R.id.notificationsButton))
        // Waits until the screen shows the stored preferences, with breaking news on.
        settle { activity.destinationId() == R.id.notifications && activity.view<CompoundButton>(R.id.breakingNewsSwitch).isChecked }
        // Tapping the row toggles the switch; the test then leaves the screen before running the
        // worker.
        click(activity.view(R.id.breakingNewsRoot))
        assertFalse(activity.view<CompoundButton>(R.id.breakingNewsSwitch).isChecked)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        val devices = server.devices("member@example.com")
        assertEquals(listOf(ShadowInstanceId.token), devices.map { it.deviceToken })
        assertEquals(devices[0].deviceId, koin<Prefs>().getDeviceId())
        assertEquals(false, server.notificationPreferences("member@example.com")["optInBreakingNews"])
        assertEquals(true, server.notificationPreferences("member@example.com")["optInRecommendedArticles"])
        // Followed topic ids are joined with a hyphen in ascending order. BreakingNews is not in
        // the set because the member switched it off.
        assertEquals(setOf("Topics_1001-1003", "General", "RecommendedArticles", "UpcomingDeadlines_Universal"), ShadowMessaging.topics)
        // Leaving must include Anonymous as well as BreakingNews.
        assertTrue(ShadowMessaging.left.containsAll(listOf("Anonymous", "BreakingNews")))
    }

    /**
     * The shadow token is set first, then onNewToken is called on a freshly created service.
     */
    private fun newToken(token: String) {
        ShadowInstanceId.token = token
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onNewToken(token)
    }

    /** A new FCM token replaces the member's device on the server; the same token again keeps it. */
    @Test
    fun newTokenReplacesTheDevice() {
        onboarded()
        signIn("grace@example.com", "grace-pass")
        val activity = home()
        // Waits until push preferences exist in the repository before sending tokens.
        settle { runBlocking { koin<Repository>().getPushNotificationsPrefs() } != null }
        newToken("first-token")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        newToken("second-token")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        // The second token replaces the first device rather than adding a new one, and sending the
        // same token again keeps a single device.
        assertEquals(listOf("second-token"), server.devices("grace@example.com").map { it.deviceToken })
        newToken("second-token")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        assertEquals(1, server.devices("grace@example.com").size)
        // grace follows no recommended articles and keeps its badge/sound choices on the device
        assertTrue("RecommendedArticles" !in ShadowMessaging.topics && "BreakingNews" in ShadowMessaging.topics)
        // The stored device id must match the server's only device.
        assertEquals(koin<Prefs>().getDeviceId(), server.devices("grace@example.com")[0].deviceId)
        assertTrue(activity.destinationId() != null)
    }

    /** Anonymous users join the anonymous and chosen topics, with no device on the server; without topics, none. */
    @Test
    fun anonymousUserJoinsTopicsOnly() {
        onboarded()
        val repo = koin<Repository>()
        runBlocking { repo.saveNotificationPreferences(true, false, true, true, true, true) }
        newToken("anon-token")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        // With these saved preferences and no followed topics, the work succeeds but joins no
        // topic.
        assertTrue(ShadowMessaging.topics.isEmpty())

        // Topic 1006 is given read order 0 and 1005 read order 1. The expected name
        // Topics_1005-1006 below shows the ids are sorted ascending regardless of read order.
        runBlocking { koin<AppDatabase>().topicsDao().insertFollowedTopics(listOf(TopicDb(name = "Global HR", readOrder = 0, topicId = "1006", serverId = 1), TopicDb(name = "Labor Law", readOrder = 1, topicId = "1005", serverId = 2))) }
        newToken("anon-token-2")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        assertEquals(setOf("Anonymous", "Topics_1005-1006", "General", "BreakingNews", "RecommendedArticles"), ShadowMessaging.topics)
        // Anonymous registration must leave no device on any server user.
        assertTrue(server.users.values.all { it.devices.isEmpty() })
    }
}
