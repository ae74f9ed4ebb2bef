package org.torrolia.flagship.membership

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.SessionState
import java.time.Instant

class TokenRefreshTest : AuthTestBase() {

    /** J30: the member's access token has expired on the server; opening settings refreshes it and loads the profile. */
    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallSucceeds() {
        signIn("grace@example.com", "grace-pass")
        val old = sessionsOf("grace@example.com").single()
        synchronized(server) { old.expiresAt = Instant.now().minusSeconds(5) }

        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        settle { activity.shownTexts().contains("Gina Grace") }
        val current = sessionsOf("grace@example.com").single()
        assertNotEquals(old.access, current.access)
        assertEquals(current.access, prefs.getAccessToken())
        assertEquals(current.refresh, prefs.getRefreshToken())
        assertEquals(SessionState.MEMBER, prefs.getSessionState())
    }

    /** A refused refresh (the session was revoked on the server) signs the user out. */
    @Test
    fun refusedRefreshForcesSignOut() {
        signIn("member@example.com", "member-pass")
        synchronized(server) { server.sessions.clear() }

        // The sign-out may land while the splash still waits for the profile, so the feed need not show first.
        onboarded()
        val activity = launch().get()
        settle(30_000) { activity.destinationId() == R.id.onboarding }
        assertEquals(SessionState.ANONYMOUS, prefs.getSessionState())
        assertEquals("", prefs.getRefreshToken())
    }
}
