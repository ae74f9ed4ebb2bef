package org.torrolia.flagship.membership

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.SessionState

class SignOutTest : AuthTestBase() {

    /** J29: a member signs out from settings; the server session and all local user data go. */
    @Test
    fun signOutFromSettingsEndsTheSessionAndReturnsToOnboarding() {
        signIn("member@example.com", "member-pass")
        // The member's followed topics are cached, as picking topics does.
        runBlocking { koin<Repository>().getAllTopics(app, refresh = true) }
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        settle { activity.shownTexts().contains("Maya Member") }
        val db = koin<AppDatabase>()
        assertEquals(2, runBlocking(Dispatchers.IO) { db.topicsDao().getFollowingTopics() }.size)
        assertEquals(1, sessionsOf("member@example.com").size)

        activity.tap(R.id.signOutButton)
        settle { activity.destinationId() == R.id.onboarding }
        settle { sessionsOf("member@example.com").isEmpty() }
        assertEquals(SessionState.ANONYMOUS, prefs.getSessionState())
        assertEquals("", prefs.getAccessToken())
        assertTrue(!prefs.isOnboardingDone())
        settle { runBlocking(Dispatchers.IO) { db.meUserDao().getMeUser() == null && db.topicsDao().getFollowingTopics().isEmpty() } }
        assertNull(runBlocking(Dispatchers.IO) { db.pushNotificationsDao().getPushNotificationPreferences() })
        val pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING)
        assertTrue(koin<WorkManager>().getWorkInfos(pending).get().isEmpty())
    }
}
