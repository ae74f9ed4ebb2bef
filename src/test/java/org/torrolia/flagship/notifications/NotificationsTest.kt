/*
 * Drives the app's push handling from payload to screen under Robolectric. Each test feeds
 * FCM-shaped data through push(), or starts a notification worker directly, then reads the app's
 * channel with tray(). Where a screen matters, it replays a notification's content intent with
 * tap() and checks where HomeActivity lands. Tests that need a user or server articles call
 * onboarded(), signIn() or server.publish first. settle polls, because navigation and page loading
 * finish later than the call that starts them.
 */
package org.torrolia.flagship.notifications

import android.app.Notification
import android.webkit.WebView
import android.widget.TextView
import androidx.work.WorkInfo
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.notifications.ArticlePushNotificationWorker
import org.torrolia.flagship.feature.notifications.DeadlinePushNotificationWorker

class NotificationsTest : PushTestBase() {

    /** J38: a recommended-article push shows a notification with Share and Bookmark; a tap opens the reader. */
    @Test
    fun recommendedArticlePushOpensTheReader() {
        onboarded()
        signIn()
        // n is 0–999 and goes into both title and body, so the assertions below match this test's
        // article and not another one with similar text.
        val n = (System.nanoTime() % 1000).toString()
        // The returned article supplies the id, title, author and publishDate that the push
        // payload repeats.
        val article = server.publish("Pay equity audit $n", "<p>Audit body $n</p>", false, "1001")
        push(
            "alertType" to "recommendedArticle", "articleId" to article.articleId, "title" to article.title,
            "author" to article.author, "publishDate" to article.publishDate.toString(), "topic" to "Benefits",
            "url" to "https://www.publisher.example/pages/${article.articleId}", "headerImage" to ""
        )

        // single() fails when the push posted nothing or more than one notification on the app's
        // channel.
        val shown = tray().single()
        assertEquals("Recommended for you", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(article.title, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The list comparison checks both the order of the actions and their number; Bookmark is
        // expected here because the user signed in above.
        assertEquals(listOf(app.getString(R.string.share_article), app.getString(R.string.bookmark)), shown.actions.map { it.title.toString() })

        // tap() launches the last intent saved in the PendingIntent, which is what a tap in the
        // tray would start.
        val activity = tap(shown.contentIntent)
        settle { activity.destinationId() == R.id.readArticle && activity.view<TextView>(R.id.readArticleTitle).text == article.title }
        // The reader fills its WebView through loadDataWithBaseURL; the shadow's record stays null
        // until then, so the safe-call chain yields false and settle keeps polling.
        settle { shadowOf(activity.view<WebView>(R.id.readArticleWebView)).lastLoadDataWithBaseURL?.data?.contains("Audit body $n") == true }
        // Confirms the body shown came from the stub server's copy of the article.
        assertTrue(server.article(article.articleId).html.contains("Audit body $n"))
    }

    /** Breaking news and membership pushes open HomeActivity with their extras; unknown pushes show nothing. */
    @Test
    fun simplePushesCarryTheirExtras() {
        // The payload has an articleID key (capital D) and no alertType; the assertions below show
        // the app tags the intent as breakingNews itself.
        push("articleID" to "6f1a0c2e-0001-4c1d-9a10-000000000001", title = "Breaking", body = "Rule takes effect")
        val breaking = tray().single()
        assertEquals("Breaking", breaking.extras.getString(Notification.EXTRA_TITLE))
        // extras!! fails when the content intent carries no extras at all.
        shadowOf(breaking.contentIntent).savedIntent.extras!!.let {
            assertEquals("breakingNews", it.getString("alertType"))
            assertEquals("6f1a0c2e-0001-4c1d-9a10-000000000001", it.getString("articleID"))
        }
        push("alertType" to "membershipExpiration", title = "Renew", body = "Your membership ends soon")
        // single() here also proves the breaking notification left the tray once the membership
        // one was posted.
        val renew = tray().single()
        assertEquals("Renew", renew.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("membershipExpiration", shadowOf(renew.contentIntent).savedIntent.getStringExtra("alertType"))
        // Neither an unknown alertType nor a notification without an article id adds anything: the
        // tray still holds only Renew.
        push("alertType" to "somethingNew", title = "?", body = "?")
        push(title = "No article", body = "none")
        assertEquals(listOf("Renew"), tray().map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** A deadline reminder opens the deadline's detail: the publisher's when it has an article or url, else the custom one. */
    @Test
    fun deadlineReminderOpensItsDetail() {
        onboarded()
        // Carries a sourceArticleId, which makes it a publisher deadline; the next push has none,
        // so it is a custom one.
        push("alertType" to "deadlineReminder", "deadlineId" to "4", "name" to "Overtime Rule Review", "details" to "Review exempt classifications.",
            "startDate" to "2030-05-01T15:00:00Z", "sourceArticleId" to "6f1a0c2e-0001-4c1d-9a10-000000000001", "reminderPrefixDays" to "3")
        push("alertType" to "deadlineReminder", "deadlineId" to "77", "name" to "Team offsite", "startDate" to "2030-06-02T15:00:00Z")
        // sortedBy on a Boolean puts false first, so the Overtime notification comes first;
        // destructuring fails if fewer than two are shown.
        val (publisher, custom) = tray().sortedBy { it.extras.getString(Notification.EXTRA_TITLE) != "Overtime Rule Review" }
        // For the publisher deadline, the notification text is the details field, not the name.
        assertEquals("Review exempt classifications.", publisher.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Team offsite", custom.extras.getString(Notification.EXTRA_TITLE))
        val first = tap(publisher.contentIntent)
        // The two deadlines must open different destinations, told apart by whether the payload
        // had a source article.
        settle { first.destinationId() == R.id.detailShrmDeadlineFragment && "Overtime Rule Review" in first.shownTexts() }
        val second = tap(custom.contentIntent)
        settle { second.destinationId() == R.id.detailCustomDeadline && "Team offsite" in second.shownTexts() }
    }

    /** Off switches are honoured for articles while the app is in the foreground only, for deadlines always; sound off posts silently; guests get no Bookmark action. */
    @Test
    fun notificationSwitchesAsTheCodeReadsThem() {
        val prefs = koin<org.torrolia.flagship.data.Prefs>()
        val article = arrayOf("alertType" to "recommendedArticle", "articleId" to "6f1a0c2e-0004-4c1d-9a10-000000000004",
            "title" to "Building Trust Through Employee Surveys", "publishDate" to "2024-03-01T15:00:00Z", "url" to "https://www.publisher.example/x")
        // Notifications off while the app is in the foreground: both the article and the breaking
        // push must be dropped.
        prefs.setAllowNotification(false)
        prefs.setAppState(true)
        push(*article)
        push("articleID" to "a-1", title = "Breaking", body = "x")
        assertTrue(tray().isEmpty())
        // With the app in the background, the same off switch no longer stops the article push;
        // sound off must leave the notification without a sound.
        prefs.setAppState(false)
        prefs.setNotificationSound(false)
        push(*article)
        val shown = tray().single()
        // No signIn in this test, so only Share is offered.
        assertEquals(listOf(app.getString(R.string.share_article)), shown.actions.map { it.title.toString() })
        assertEquals(null, shown.sound)
        val deadline = arrayOf("alertType" to "deadlineReminder", "deadlineId" to "77", "name" to "Team offsite", "startDate" to "2030-06-02T15:00:00Z")
        // The deadline goes in once through the service and once straight to its worker; the
        // worker still ends SUCCEEDED, yet neither route adds a notification.
        push(*deadline)
        DeadlinePushNotificationWorker.start(koin(), RemoteMessage.Builder("x").setData(mapOf(*deadline)).build())
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("DeadlinePushNotifWorker"))
        assertEquals(listOf("Recommended for you"), tray().map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** The article push worker: a payload it can't read fails that work only, and the next push still shows with its actions. */
    @Test
    fun articleWorkerShowsTheNextPushAfterAFailedOne() {
        // Signed in, so a successful post must carry Bookmark as well as Share.
        signIn()
        fun work(vararg data: Pair<String, String>) = ArticlePushNotificationWorker.start(koin(), RemoteMessage.Builder("x").setData(mapOf(*data)).build())
        // This payload lacks publishDate and url, and its work ends FAILED.
        work("alertType" to "recommendedArticle", "articleId" to "6f1a0c2e-0004-4c1d-9a10-000000000004", "title" to "No date")
        assertEquals(WorkInfo.State.FAILED, runWork("ArticlePNWorker"))
        work("alertType" to "recommendedArticle", "articleId" to "6f1a0c2e-0004-4c1d-9a10-000000000004",
            "title" to "Building Trust Through Employee Surveys", "publishDate" to "2024-03-01T15:00:00Z", "url" to "https://www.publisher.example/x")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("ArticlePNWorker"))
        // single() also shows that the failed work left nothing in the tray.
        assertEquals(listOf(app.getString(R.string.share_article), app.getString(R.string.bookmark)), tray().single().actions.map { it.title.toString() })
    }
}
