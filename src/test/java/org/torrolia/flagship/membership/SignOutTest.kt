/*
 * Sets up a member who is signed in on two devices and has cached topics, then signs out from
 * settings. The test then checks each layer. The progress dialog ignores back and the app returns
 * to onboarding. On the server only this device's session and device record go. Prefs, the Room
 * tables and pending WorkManager work are all cleared.
 */
package org.torrolia.flagship.membership

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.R
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.SessionState
import org.torrolia.flagship.stubs.StubServer

class SignOutTest : AuthTestBase() {

    /** J29: a member signed in on two devices signs out from settings on one; its session, device and local data go. */
    @Test
    fun signOutFromSettingsEndsTheSessionAndReturnsToOnboarding() {
        signIn("member@example.com", "member-pass")
        // this device as the device worker leaves it, and another device of the member's
        prefs.setDeviceToken("this-token"); prefs.setDeviceId("this-id")
        val user = server.user("member@example.com")
        user.devices += listOf("this", "other").map { d -> StubServer.Device().apply { deviceId = "$d-id"; deviceToken = "$d-token" } }
        // A second session, for the other device, is added under the server lock and must survive
        // the sign-out.
        val other = StubServer.Session().apply { this.user = user; access = "other-access"; refresh = "other-refresh"; expiresAt = server.now().plusSeconds(3600) }
        synchronized(server) { server.sessions[other.access] = other }
        // The refresh token is read now because the logout request is expected to carry it, and
        // Prefs is expected to hold an empty access token afterwards.
        val refresh = prefs.getRefreshToken()
        // The member's followed topics are cached, as picking topics does.
        runBlocking { koin<Repository>().getAllTopics(app, refresh = true) }
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        settle { activity.shownTexts().contains("Maya Member") }
        val db = koin<AppDatabase>()
        // Room queries run on Dispatchers.IO, not on the test thread.
        assertEquals(2, runBlocking(Dispatchers.IO) { db.topicsDao().getFollowingTopics() }.size)
        assertEquals(2, sessionsOf("member@example.com").size)

        // Back on the progress shown while signing out leaves it up: only the sign-out's end closes it.
        activity.view<View>(R.id.signOutButton).performClick()
        val progress = { (activity.supportFragmentManager.findFragmentByTag("ShrmProgressFragment") as? DialogFragment)?.dialog }
        // Steps the main looper one task at a time, up to ten tasks, until the dialog shows, so it
        // can be caught while sign-out is still running.
        repeat(10) { if (progress()?.isShowing != true) shadowOf(Looper.getMainLooper()).runOneTask() }
        progress()!!.onBackPressed()
        assertTrue(progress()?.isShowing == true)
        settle { activity.destinationId() == R.id.onboarding }
        settle { sessionsOf("member@example.com") == listOf(other) }
        // Exactly one logout arrived, holding the refresh token read earlier and this device's id.
        assertEquals(mapOf("refreshToken" to refresh, "deviceId" to "this-id"), server.logouts.single())
        assertEquals(listOf("other-id"), user.devices.map { it.deviceId })
        assertEquals(SessionState.ANONYMOUS, prefs.getSessionState())
        assertEquals("", prefs.getAccessToken())
        assertTrue(!prefs.isOnboardingDone())
        // The local data is cleared asynchronously, so both checks are polled together.
        settle { runBlocking(Dispatchers.IO) { db.meUserDao().getMeUser() == null && db.topicsDao().getFollowingTopics().isEmpty() } }
        assertNull(runBlocking(Dispatchers.IO) { db.pushNotificationsDao().getPushNotificationPreferences() })
        // Work left ENQUEUED, BLOCKED or RUNNING would fail this check.
        val pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING)
        assertTrue(koin<WorkManager>().getWorkInfos(pending).get().isEmpty())
    }
}
