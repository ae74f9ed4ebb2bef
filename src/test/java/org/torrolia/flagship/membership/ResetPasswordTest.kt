/*
 * Walks the forgotten-password screen, reached from settings through the sign-in form. A valid
 * address is trimmed, sent to the stub server, and the server's answer is shown as a toast before
 * the app returns to sign-in. Malformed addresses show an error and disable the button. A request
 * that cannot reach the server keeps the user on the screen. The customer care sheet starts dial
 * intents. openReset gives each test the same starting point.
 */
package org.torrolia.flagship.membership

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import kotlin.random.Random

class ResetPasswordTest : AuthTestBase() {

    /**
     * Reaches the reset screen the way a user does and waits until it is the current destination.
     */
    private fun openReset(): HomeActivity {
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.signInSettingsButton)
        activity.tap(R.id.forgotPasswordButton)
        settle { activity.destinationId() == R.id.resetPassword }
        return activity
    }

    /** J26: the reset screen sends the typed email and shows the server's answer. */
    @Test
    fun resetSendsTheEmailAndShowsTheServersMessage() {
        val activity = openReset()
        // A random address, user0 to user999, shows that the message and the server record carry
        // the typed address rather than a fixed one.
        val email = "user${Random.nextInt(1000)}@example.org"
        // The surrounding spaces are expected to be trimmed: the toast and the server record both
        // hold the bare address.
        activity.type(R.id.emailTextInputLayout, " $email ")
        activity.tap(R.id.resetPasswordButton)

        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(
            "If an account exists for $email, an email with a link to reset the password has been sent.",
            ShadowToast.getTextOfLatestToast()
        )
        settle { activity.destinationId() == R.id.signIn }
        assertEquals(listOf(email), server.resetRequests.map { it.email })
    }

    @Test
    fun malformedEmailIsRefusedAndAFailedRequestIsReported() {
        val activity = openReset()
        val button = activity.view<View>(R.id.resetPasswordButton)
        // A single space counts as malformed too and gets the same error text.
        for (bad in listOf("someone@", "someone.example.com", " ")) {
            activity.type(R.id.emailTextInputLayout, bad)
            assertEquals(activity.getString(R.string.email_incorrect), activity.errorOf(R.id.emailTextInputLayout))
            assertFalse(button.isEnabled)
        }
        // The server cannot be reached: the screen says so and lets the user try again.
        System.setProperty("flagship.server", "http://127.0.0.1:1")
        activity.type(R.id.emailTextInputLayout, "member@example.com")
        activity.tap(R.id.resetPasswordButton)
        settle { activity.shownTexts().contains("Unable to reset password.") }
        assertEquals(R.id.resetPassword, activity.destinationId())
        assertTrue(activity.view<View>(R.id.emailTextInputLayout).isEnabled)
        // Neither the malformed addresses nor the redirected request left a reset request on the
        // stub server.
        assertTrue(server.resetRequests.isEmpty())
    }

    @Test
    fun customerCareSheetDialsBothNumbers() {
        val activity = openReset()
        activity.tap(R.id.contactCustomerCareButton)
        // The sheet is found by its tag in the fragment manager of the screen that showed it.
        val sheet = activity.currentFragment()!!.parentFragmentManager.findFragmentByTag("CustomerCareTag") as DialogFragment
        // Each click is followed at once by nextStartedActivity, so the intents line up with the
        // two views in order.
        val dialed = listOf(R.id.usPhoneNumber, R.id.internationalPhoneNumberTitle).map {
            click(sheet.requireView().findViewById(it))
            shadowOf(activity).nextStartedActivity
        }
        assertTrue(dialed.all { it.action == Intent.ACTION_DIAL })
        // Uri.decode turns any percent-escapes in the data back into plain text before the
        // comparison.
        assertEquals(listOf("tel:1–555–010-0199", "tel:+1-555-010-0123"), dialed.map { Uri.decode(it.dataString) })
    }
}
