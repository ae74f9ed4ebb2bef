/*
 * Tests the delayed sign-in nudge. A join tap queues the unique work PromptSignInWorker, and
 * runNudge skips its delay through the WorkManager test driver. The worker then shows a snackbar
 * offering sign-in, and the tests expect that only for a user who is still anonymous.
 */
package org.torrolia.flagship.membership

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.R

class SignInNudgeTest : AuthTestBase() {

    /** Lets the 5-minute delay of the pending nudge pass, so the worker runs now. */
    private fun runNudge(): WorkInfo {
        // single() fails if no nudge or more than one is queued, so each test taps join exactly
        // once before calling this.
        val work = koin<WorkManager>().getWorkInfosForUniqueWork("PromptSignInWorker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        var info = work
        // The info is polled until it reaches a finished state. It is reassigned inside the
        // lambda, so the last value read is the one returned.
        settle { info = koin<WorkManager>().getWorkInfoById(work.id).get()!!; info.state.isFinished }
        return info
    }

    /** J28: after a join click, the later run of the worker offers sign-in to the still anonymous user. */
    @Test
    fun joinClickLeadsToTheSignInSnackbar() {
        val activity = start()
        assertFalse("no nudge is due before any join click", prefs.shouldAskForSignIn())
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.becomeMemberButton)
        assertEquals("android.intent.action.VIEW", shadowOf(activity).nextStartedActivity.action)
        val prompt = activity.getString(R.string.sign_in_to_view_news)
        // No prompt is showing before the worker runs, so the prompt seen later can only come from
        // the worker.
        assertFalse(activity.shownTexts().contains(prompt))

        assertEquals(WorkInfo.State.SUCCEEDED, runNudge().state)
        settle { activity.shownTexts().contains(prompt) }
        activity.tap(com.google.android.material.R.id.snackbar_action)
        activity.signInOnForm("registered@example.com", "registered-pass")
        settle { activity.destinationId() == R.id.settings }
        assertEquals(1, sessionsOf("registered@example.com").size)
    }

    @Test
    fun noNudgeForAUserWhoSignedInMeanwhile() {
        val activity = start()
        activity.tab(R.id.settingsGraph, R.id.settings)
        activity.tap(R.id.becomeMemberButton)
        // The sign-in falls between the join tap and the worker's run, which is the case under
        // test.
        signIn("grace@example.com", "grace-pass")
        runNudge()
        settle { activity.destinationId() == R.id.settings }
        assertFalse(activity.shownTexts().contains(activity.getString(R.string.sign_in_to_view_news)))
        // Once the user is signed in, no nudge is due any longer.
        assertFalse(prefs.shouldAskForSignIn())
    }
}
