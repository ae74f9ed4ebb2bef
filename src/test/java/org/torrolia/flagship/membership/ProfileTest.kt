/*
 * Checks that a profile fetched from the stub server updates what the app keeps. The first test
 * changes the user on the server and restarts the app, then watches settings, the session state
 * and Room follow. The second test fills the cache through Repository, changes the server, and
 * expects cached reads to keep the old values. Server fields are changed only inside
 * synchronized(server).
 */
package org.torrolia.flagship.membership

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.SessionState
import java.time.Duration

class ProfileTest : AuthTestBase() {

    /**
     * J31: an expired member renewed on the server; at the next start the app fetches the profile,
     * caches it with the push preferences, and counts the user as a member again.
     */
    @Test
    fun freshProfileMakesARenewedExpiredMemberAMember() {
        // Signing in before start records the expired state, so the assertion below fixes the
        // starting point that the later profile fetch must change.
        signIn("expired@example.com", "expired-pass")
        assertEquals(SessionState.MEMBER_EXPIRED, prefs.getSessionState())
        synchronized(server) {
            val ezra = server.user("expired@example.com")
            // With the end date three days before the server's own clock, the test expects the
            // next fetch to yield SessionState.MEMBER.
            ezra.membershipEndDate = server.now().minus(Duration.ofDays(3))
            ezra.profile["firstName"] = "Ezekiel"
            ezra.profile["optInSound"] = true
        }

        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        // The new first name on the settings screen shows that the profile was fetched again
        // rather than read from the earlier cache.
        settle { activity.shownTexts().contains("Ezekiel Expired") }
        settle { prefs.getSessionState() == SessionState.MEMBER }
        val db = koin<AppDatabase>()
        assertEquals("Ezekiel", runBlocking { db.meUserDao().getMeUser() }!!.firstName)
        val push = runBlocking { db.pushNotificationsDao().getPushNotificationPreferences() }!!
        // Preferences are read straight from Room; breakingNews is expected to be false for this
        // user.
        assertFalse(push.breakingNews)
    }

    /** Issue 5: a member's profile, push preferences and followed topics go into Room and come back through Repository. */
    @Test
    fun memberDataIsStoredInRoomAndReadBackThroughRepository() {
        signIn("member@example.com", "member-pass")
        val repo = koin<Repository>()
        runBlocking {
            assertTrue(repo.getProfile(fromCache = false) is Result.Success)
            repo.getFollowedTopics(app, refresh = true)
        }
        // This change comes after both fetches, so a cached read that still returns the old full
        // name shows that fromCache = true did not go to the server.
        synchronized(server) { server.user("member@example.com").profile["firstName"] = "Changed" }

        val cached = runBlocking { repo.getProfile(fromCache = true) } as Result.Success
        assertEquals("Maya Member", cached.value.fullName)
        assertEquals("member@example.com", cached.value.email)
        val push = runBlocking { repo.getPushNotificationsPrefs() }!!
        assertTrue(push.breakingNews && push.upcomingDeadlines && push.newRecommendedTitles)
        val topics = runBlocking { repo.getFollowedTopics(app) }
        // Followed topics are compared as id and name pairs, in this order.
        assertEquals(listOf("1001" to "Benefits", "1003" to "Employee Relations"), topics.map { it.topicId to it.name })
    }
}
