/*
 * Drives the member gate on the reminders tab through the app's own views. An anonymous user who
 * taps add is sent to the gate, whose join button opens a web link and queues the sign-in nudge
 * worker. Signing in from the gate then returns the user to reminders. Signed-in non-members see
 * only the join button.
 */
package org.torrolia.flagship.membership

import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.R

class MemberGateTest : AuthTestBase() {

    /** J27: an anonymous user meets the gate on the reminders tab, joins, signs in, and the gate closes. */
    @Test
    fun gateExplainsJoinsAndClosesOnceTheUserIsAMember() {
        val activity = start()
        activity.tab(R.id.remindersGraph, R.id.reminders)
        activity.tap(R.id.menuAdd)
        settle { activity.destinationId() == R.id.memberGate }
        assertTrue(activity.shownTexts().contains(activity.getString(R.string.deadlines_become_member_description)))

        activity.tap(R.id.becomeAMemberButton)
        // nextStartedActivity takes the next intent off Robolectric's queue, so this is the intent
        // started by the join tap.
        val join = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, join.action)
        assertTrue(join.dataString!!.contains("mem_acquisition"))
        // Exactly one unique work named PromptSignInWorker is expected after a single join tap.
        assertEquals(1, koin<WorkManager>().getWorkInfosForUniqueWork("PromptSignInWorker").get().size)

        activity.tap(R.id.signInButton)
        activity.signInOnForm("member@example.com", "member-pass")
        settle { activity.destinationId() == R.id.reminders }
        assertEquals(1, sessionsOf("member@example.com").size)
    }

    @Test
    fun signedInNonMembersCanOnlyJoinOnTheGate() {
        // Both accounts are signed in but are not current members. Each pass calls start again,
        // which tears down the previous activity before launching a new one.
        for ((email, password) in listOf("registered@example.com" to "registered-pass", "expired@example.com" to "expired-pass")) {
            val activity = start(email, password)
            activity.tab(R.id.remindersGraph, R.id.reminders)
            activity.tap(R.id.menuAdd)
            settle { activity.destinationId() == R.id.memberGate }
            assertFalse(email, activity.view<View>(R.id.signInButton).isShown)
            assertTrue(email, activity.view<View>(R.id.becomeAMemberButton).isShown)
        }
    }
}
