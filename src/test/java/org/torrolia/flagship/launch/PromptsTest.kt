/*
 * Checks the start-up prompts: the rate dialog, the survey popup and the notifications reminder
 * sheet. Each test sets the counters in Prefs, then opens the app and looks for the prompt.
 * sessions() stands in for process starts, and aWeekPasses() moves the stored rate-dialog date
 * back so the next step's wait has passed. Answers to each prompt are checked in Prefs, in the
 * started intents, in the Repository and, for the reminder, on the stub server and in the
 * messaging shadow.
 */
package org.torrolia.flagship.launch

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.bulletin.NotificationsReminderBottomSheet
import org.torrolia.flagship.feature.survey.SurveyPopupActivity
import org.torrolia.flagship.notifications.ShadowInstanceId
import org.torrolia.flagship.notifications.ShadowMessaging
import kotlin.random.Random

class PromptsTest : FlowTestBase() {
    /**
     * A getter, so koin is asked again on every use.
     */
    private val prefs get() = koin<Prefs>()

    /** Counts [n] more process starts, as App.onCreate does once per start. */
    private fun sessions(n: Int) = repeat(n) { prefs.addOneToSessionCount() }

    /**
     * Null when the latest dialog is not an AlertDialog or is no longer showing.
     */
    private fun reviewDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun openFeed(): HomeActivity = open().also { a -> settle { a.destinationId() == R.id.newsFeed } }

    @Test
    fun rateDialogLeadsToTheStore() {
        onboarded()
        // 2 to 4 sessions, and below, 5 to 9 reads, which is enough for the first step.
        sessions(2 + Random.nextInt(3))
        repeat(5 + Random.nextInt(5)) { prefs.addOneToArticleReadCount() }
        val activity = openFeed()
        val dialog = reviewDialog()!!
        assertEquals(activity.getString(R.string.review_message),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertTrue(store.dataString!!.endsWith("details?id=org.torrolia.flagship"))
        // Going to the store still counts one shown dialog.
        assertEquals(1, prefs.getRateDialogCount())
    }

    @Test
    fun rateDialogThresholdsAndAnswers() {
        onboarded()
        sessions(2)
        repeat(4) { prefs.addOneToArticleReadCount() }
        openFeed()
        assertNull("4 read articles are below the first step", reviewDialog())
        prefs.addOneToArticleReadCount()
        openFeed()
        // The neutral answer counts the dialog but keeps the prompt enabled.
        reviewDialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(1, prefs.getRateDialogCount())
        assertTrue(prefs.getShowRateDialog())
        // Three bookmarks alone do not show the second step, because the first one was shown too
        // recently.
        repeat(3) { prefs.addOneToBookmarksCount() }
        openFeed()
        assertNull("the second step waits a week after the first", reviewDialog())
        aWeekPasses()
        openFeed()
        // The negative answer turns the prompt off for good, so even a week later with three
        // deadlines nothing shows.
        reviewDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(prefs.getShowRateDialog())
        repeat(3) { prefs.addOneToCustomDeadlinesCount() }
        aWeekPasses()
        openFeed()
        assertNull("don't ask again", reviewDialog())
    }

    /** Moves the stored date of the last review dialog back eight days. */
    private fun aWeekPasses() = app.getSharedPreferences("shrm_general_prefs", 0).edit()
        .putString("last seen date of rate dialog", org.threeten.bp.Instant.now().minusSeconds(8 * 86400L).toString()).commit()

    /**
     * Eight days back, 8 * 86400 = 691200 seconds, is past the one-week wait. commit() writes
     * synchronously before the next open.
     */
    @Test
    fun surveyShowsOnceFromSecondSession() {
        onboarded()
        val first = open()
        // The first session starts no activity.
        assertNull("first session", shadowOf(first).nextStartedActivity)
        sessions(1 + Random.nextInt(3))
        val second = open()
        val popup = shadowOf(second).nextStartedActivity
        assertEquals(SurveyPopupActivity::class.java.name, popup.component!!.className)
        // Builds the popup from the captured intent, so its extras match what the app sent.
        val survey = Robolectric.buildActivity(SurveyPopupActivity::class.java, popup).setup().get()
        survey.findViewById<View>(R.id.positiveButton).performClick()
        idle()
        assertEquals(app.getString(R.string.survey_url), shadowOf(survey).nextStartedActivity.dataString)
        assertTrue(survey.isFinishing)
        assertTrue(prefs.getSeenSurveyPopup())
        // A third open starts nothing, because the popup was already seen.
        assertNull("seen once", shadowOf(open()).nextStartedActivity)
    }

    /** J44: "Notify me" on the reminder sheet allows notifications with every kind, badges and sound, here and on the server. */
    @Test
    @Config(shadows = [ShadowInstanceId::class, ShadowMessaging::class])
    fun notificationsReminderOnBulletinAfterSkippedNotifications() {
        // The messaging shadow's topics are static, so they are cleared to avoid carrying over
        // another test's subscriptions.
        ShadowMessaging.topics.clear()
        val keys = listOf("optInBreakingNews", "optInUpcomingDeadlines", "optInRecommendedArticles", "optInAllowNotification", "optInBadges", "optInSound")
        // Every opt-in starts false on the server, so the final all-true map can only come from
        // the reminder's answer.
        server.user("member@example.com").profile.putAll(keys.associateWith { false })
        signIn()
        onboarded()
        sessions(2)
        val activity = openFeed()
        // the start-up profile refresh stores the server's choices (and clears the skipped flag) before the member skips
        settle { activity.appModel().profileState.value?.hasProfile != null && !activity.appModel().isLoadingProfile }
        Thread.sleep(300)
        prefs.setSkippedOnboardNotifications(true)
        // With the skipped flag set and two sessions counted, opening the reminders tab brings up
        // the sheet.
        click(activity.view<View>(R.id.bottomNavigationView).findViewById(R.id.remindersGraph))
        settle { activity.find<NotificationsReminderBottomSheet>()?.view != null }
        click(activity.find<NotificationsReminderBottomSheet>()!!.v(R.id.reminderNotifyMeButton))
        settle { activity.find<NotificationsReminderBottomSheet>() == null }
        fun saved() = runBlocking { koin<Repository>().getPushNotificationsPrefs() }!!
            .run { listOf(breakingNews, upcomingDeadlines, newRecommendedTitles, allowNotifications, badges, sound) }
        // All six stored choices must become true.
        settle { saved().all { it } }
        assertFalse(prefs.getSkippedOnboardNotifications())
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("PushNotificationsWorker"))
        assertEquals(keys.associateWith { true }, server.notificationPreferences("member@example.com").filterKeys { it in keys })
        // containsAll, not equality, so other topics may also be subscribed.
        assertTrue(ShadowMessaging.topics.containsAll(listOf("General", "BreakingNews", "RecommendedArticles", "UpcomingDeadlines_Universal")))
    }

    @Test
    fun notificationsReminderNeedsThirdSessionAndNotNowEndsIt() {
        onboarded()
        prefs.setSkippedOnboardNotifications(true)
        sessions(1)
        val early = openFeed()
        click(early.view<View>(R.id.bottomNavigationView).findViewById(R.id.alertsGraph))
        settle { early.destinationId() == R.id.alerts }
        pass(500)
        assertNull("second session", early.find<NotificationsReminderBottomSheet>())
        sessions(1)
        val third = openFeed()
        click(third.view<View>(R.id.bottomNavigationView).findViewById(R.id.alertsGraph))
        settle { third.find<NotificationsReminderBottomSheet>()?.view != null }
        // "Not now" clears the skipped flag without storing any notification prefs.
        click(third.find<NotificationsReminderBottomSheet>()!!.v(R.id.reminderNotNowButton))
        settle { third.find<NotificationsReminderBottomSheet>() == null }
        assertFalse(prefs.getSkippedOnboardNotifications())
        assertNull(runBlocking { koin<Repository>().getPushNotificationsPrefs() })
        // Opening another tab does not bring the sheet back.
        click(third.view<View>(R.id.bottomNavigationView).findViewById(R.id.remindersGraph))
        settle { third.destinationId() == R.id.reminders }
        pass(500)
        assertNull("shown once", third.find<NotificationsReminderBottomSheet>())
    }
}
