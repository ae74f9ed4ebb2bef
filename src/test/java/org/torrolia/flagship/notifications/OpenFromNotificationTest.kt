/*
 * Checks what opens when a notification is tapped, or when HomeActivity starts with notification
 * extras. Targets are the reader, a deadline detail, or an outside link. open() builds the same
 * kind of intent a tap would deliver. Results are read either from the navigation destination (via
 * settle) or from the next activity the HomeActivity shadow recorded as started.
 */
package org.torrolia.flagship.notifications

import android.app.Notification
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import android.content.Intent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R

class OpenFromNotificationTest : PushTestBase() {

    /** J39: a breaking-news notification carries its article id in the extras; a tap opens that article. */
    @Test
    fun breakingNewsNotificationOpensTheArticle() {
        onboarded()
        val n = (System.nanoTime() % 1000).toString()
        // The random suffix n keeps the title unique, so the reader title checked below belongs to
        // this article.
        val article = server.publish("Court blocks rule $n", "<p>Ruling $n</p>", true, "1005")
        // Sent with a notification part whose body is the article title; that title reappears as
        // the notification text.
        push("articleID" to article.articleId, title = "Breaking news", body = article.title)

        val shown = tray().single()
        assertEquals(article.title, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val activity = tap(shown.contentIntent)
        settle { activity.destinationId() == R.id.readArticle && activity.view<TextView>(R.id.readArticleTitle).text == article.title }
        assertEquals(article.title, server.article(article.articleId).title)
    }

    /**
     * Puts every pair on the intent as a string extra and runs the activity through its launch
     * lifecycle.
     */
    private fun open(vararg extras: Pair<String, String>): HomeActivity {
        val intent = Intent(app, HomeActivity::class.java).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        return launch(intent).get()
    }

    /** Recommended-article extras open the reader; deadline extras open the deadline on the alerts tab. */
    @Test
    fun extrasOpenTheirScreens() {
        onboarded()
        signIn()
        val reader = open("alertType" to "recommendedArticle", "articleId" to "6f1a0c2e-0004-4c1d-9a10-000000000004",
            "title" to "Building Trust Through Employee Surveys", "publishDate" to "2024-03-01T15:00:00Z")
        settle { reader.destinationId() == R.id.readArticle && reader.view<TextView>(R.id.readArticleTitle).text == "Building Trust Through Employee Surveys" }
        // Ends the first activity before the deadline intent launches a second one.
        reader.finish()
        // No sourceArticleId, so the custom deadline detail is the one expected.
        val deadline = open("alertType" to "deadlineReminder", "deadlineId" to "9", "name" to "Payroll close", "startDate" to "2030-01-10T15:00:00Z")
        settle { deadline.destinationId() == R.id.detailCustomDeadline && "Payroll close" in deadline.shownTexts() }
    }

    /** A url opens in a browser tab; a membership expiration opens the renew link. */
    @Test
    fun extrasOpenTheirLinks() {
        onboarded()
        // A url with no deadline id leaves the app: the started intent's data is that same url.
        val link = open("alertType" to "deadlineReminder", "url" to "https://www.publisher.example/deadlines/timesheets")
        assertEquals("https://www.publisher.example/deadlines/timesheets", shadowOf(link).nextStartedActivity.dataString)
        val renew = open("alertType" to "membershipExpiration")
        // The renew link is matched on its path only, since the rest of the url is not fixed by
        // this test.
        assertTrue(shadowOf(renew).nextStartedActivity.dataString!!.contains("/membership?"))
    }
}
