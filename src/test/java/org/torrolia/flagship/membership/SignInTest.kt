/*
 * Covers sign-in both through the form and through SessionManager directly. The resulting session
 * state follows the membership the stub server reports, and the tokens in Prefs match the server's
 * session. A wrong password leaves the user anonymous with no server session. The form checks its
 * input before it enables the button.
 */
package org.torrolia.flagship.membership

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.SessionManager
import org.torrolia.flagship.feature.SessionState
import kotlinx.coroutines.runBlocking

class SignInTest : AuthTestBase() {

    /** J25: from the settings tab, a member in the grace period signs in (address typed with spaces around it) and lands back on settings. */
    @Test
    fun signInFromSettingsReturnsThereWithProfile() {
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.signInSettingsButton)
        // Mixed case and spaces: the session is later looked up under the lower-case, trimmed
        // address, so the test expects the address to reach the server in that form.
        activity.signInOnForm(" Grace@Example.com ", "grace-pass")

        settle { activity.destinationId() == R.id.settings }
        settle { activity.shownTexts().contains("Gina Grace") }
        assertEquals(SessionState.MEMBER, prefs.getSessionState())
        // single() also checks that one sign-in created exactly one session.
        val session = sessionsOf("grace@example.com").single()
        assertEquals(session.access, prefs.getAccessToken())
        assertEquals(session.refresh, prefs.getRefreshToken())
    }

    @Test
    fun sessionStateFollowsTheMembershipTheServerReports() {
        val manager = koin<SessionManager>()
        // Each key pairs an email with its password and maps to the expected state. The accounts
        // are signed in one after another with no sign-out in between, so each state must replace
        // the one before.
        val cases = mapOf(
            "expired@example.com" to "expired-pass" to SessionState.MEMBER_EXPIRED,
            "registered@example.com" to "registered-pass" to SessionState.REGISTERED,
            "member@example.com" to "member-pass" to SessionState.MEMBER
        )
        for ((credentials, expected) in cases) {
            val result = runBlocking { manager.signIn(credentials.first, credentials.second) }
            assertTrue(result is Result.Success)
            // idle() runs before the state is read, so work posted by the sign-in has landed.
            idle()
            assertEquals(credentials.first, expected, manager.sessionState.value)
            assertEquals(expected, prefs.getSessionState())
        }
    }

    @Test
    fun wrongPasswordShowsTheRefusalAndStaysSignedOut() {
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.signInSettingsButton)
        // The nanoTime suffix gives a password that never matches member-pass.
        activity.signInOnForm("member@example.com", "not-the-pass-${System.nanoTime() % 1000}")

        settle { activity.errorOf(R.id.passwordTextInputLayout) != null }
        assertEquals(activity.getString(R.string.sign_in_failed_reason), activity.errorOf(R.id.passwordTextInputLayout))
        assertEquals(R.id.signIn, activity.destinationId())
        // The refused attempt must leave no session on the server.
        assertTrue(sessionsOf("member@example.com").isEmpty())
        assertEquals(SessionState.ANONYMOUS, prefs.getSessionState())
    }

    @Test
    fun formRefusesEmptyOrMalformedEmailAndEmptyPassword() {
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.signInSettingsButton)
        settle { activity.destinationId() == R.id.signIn }
        val button = activity.view<android.view.View>(R.id.initSignInButton)
        val emailError = activity.getString(R.string.email_incorrect)

        // The password is filled first, so inside the loop only the email decides the error and
        // the button state.
        activity.type(R.id.passwordTextInputLayout, "member-pass")
        // The empty string gets the same error text as the two malformed addresses.
        for (bad in listOf("member@", "member.example.com", "")) {
            activity.type(R.id.emailTextInputLayout, bad)
            assertEquals(bad, emailError, activity.errorOf(R.id.emailTextInputLayout))
            assertFalse(bad, button.isEnabled)
        }
        activity.type(R.id.emailTextInputLayout, "member@example.com")
        assertNull(activity.errorOf(R.id.emailTextInputLayout))
        assertTrue(button.isEnabled)
        // A password of only spaces is refused with its own error, even though the email is valid.
        activity.type(R.id.passwordTextInputLayout, "   ")
        assertEquals(activity.getString(R.string.password_incorrect), activity.errorOf(R.id.passwordTextInputLayout))
        assertFalse(button.isEnabled)
        // Nothing the form did above reached the server.
        assertTrue(server.sessions.isEmpty())
    }
}
