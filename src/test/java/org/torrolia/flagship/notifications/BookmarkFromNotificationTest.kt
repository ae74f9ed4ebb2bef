/*
 * Tests of the Bookmark and Share actions on recommended-article push notifications, using
 * PushTestBase's push, tray and runWork. A push posts a notification whose actions are
 * PendingIntents. Sending the Bookmark intent, or calling BookmarkReceiver directly, queues unique
 * work named BookmarkWorker. The work's final state and the stub server's bookmark list are then
 * checked. Cases covered are success, an existing bookmark, an unknown article, a network error
 * that leaves the work queued, and guests or signed-out users.
 */
package org.torrolia.flagship.notifications

import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.R

class BookmarkFromNotificationTest : PushTestBase() {

    /**
     * The url field is what the Share action sends, so the test can predict the shared text from
     * articleId.
     */
    private fun recommend(articleId: String, title: String) = push(
        "alertType" to "recommendedArticle", "articleId" to articleId, "title" to title, "author" to "Dana Lee",
        "publishDate" to "2024-03-01T15:00:00Z", "url" to "https://www.publisher.example/pages/$articleId"
    )

    /** J40: each article notification (titles of equal length) bookmarks its own article on the server; Share sends its URL. */
    @Test
    fun bookmarkActionBookmarksTheArticle() {
        onboarded()
        signIn()
        // Two distinct articles are taken from the first six seeded ones, in random order.
        val (first, article) = server.articles.take(6).shuffled().take(2)
        // Both titles are cut to the shorter one's length. For example, 30 and 42 characters both
        // become 30, so the two notification texts have equal length and each notification is
        // found by its own text.
        val length = minOf(first.title.length, article.title.length)
        recommend(first.articleId, first.title.take(length))
        recommend(article.articleId, article.title.take(length))
        fun shown(a: org.torrolia.flagship.stubs.StubServer.Article) =
            tray().single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == a.title.take(length) }
        for (a in listOf(first, article)) {
            // The Share PendingIntent is checked through the shadow's savedIntent without sending
            // it.
            val share = shown(a).actions.single { it.title == app.getString(R.string.share_article) }.actionIntent
            val send = shadowOf(share).savedIntent
            assertEquals("https://www.publisher.example/pages/${a.articleId}", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
        }

        // Sending the Bookmark action must remove that notification and leave only the other in
        // the tray.
        shown(article).actions.single { it.title == app.getString(R.string.bookmark) }.actionIntent.send()
        idle()
        assertEquals(listOf(first.title.take(length)), tray().map { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) })
        // runWork returns the final state of the BookmarkWorker job; only the tapped article may
        // end up bookmarked.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("BookmarkWorker"))
        assertEquals(listOf(article.articleId), server.bookmarks("member@example.com").map { it.articleId })

        // The bookmark must also appear in the app's bookmarks screen.
        val activity = home()
        settle { activity.findViewById<android.view.View>(R.id.bookmarksGraph)?.isShown == true }
        click(activity.view(R.id.bookmarksGraph))
        settle { article.title in activity.shownTexts() }
    }

    /** An article already bookmarked counts as done; an article the server does not know fails, and the next still works; a network error leaves the work to be tried again. */
    @Test
    fun serverRefusalsEndTheWork() {
        signIn()
        val receiver = org.torrolia.flagship.feature.notifications.BookmarkReceiver()
        // notificationID 40 is an arbitrary id passed with the article id.
        fun tapBookmark(articleId: String) = receiver.onReceive(app, android.content.Intent().putExtra("articleID", articleId).putExtra("notificationID", 40))
        server.bookmarks("member@example.com") += org.torrolia.flagship.stubs.StubServer.Bookmark().apply {
            bookmarkId = 1; articleId = "6f1a0c2e-0008-4c1d-9a10-000000000008"; dateAdded = server.now() }
        // An article already on the server counts as SUCCEEDED. The size check below shows it was
        // not added a second time.
        tapBookmark("6f1a0c2e-0008-4c1d-9a10-000000000008")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("BookmarkWorker"))
        tapBookmark("no-such-article")
        // An unknown article ends FAILED and adds nothing, so the list still holds just the one
        // bookmark.
        assertEquals(WorkInfo.State.FAILED, runWork("BookmarkWorker"))
        assertEquals(1, server.bookmarks("member@example.com").size)
        // A later tap still queues and succeeds under the same unique name after a failure.
        tapBookmark("6f1a0c2e-0009-4c1d-9a10-000000000009")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("BookmarkWorker"))
        assertEquals(2, server.bookmarks("member@example.com").size)
        // Without a server to reach, the work waits to be tried again.
        System.setProperty("flagship.server", "http://127.0.0.1:9")
        tapBookmark("6f1a0c2e-0010-4c1d-9a10-000000000010")
        val wm = koin<androidx.work.WorkManager>()
        // Takes the one unfinished work item with that unique name.
        val work = wm.getWorkInfosForUniqueWork("BookmarkWorker").get().single { !it.state.isFinished }.id
        // The test driver marks the delay and constraints as met so WorkManager runs the work
        // once. The wait then ends after one attempt that is no longer RUNNING. ENQUEUED means the
        // worker asked for a retry.
        androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(app)!!.run { setInitialDelayMet(work); setAllConstraintsMet(work) }
        waitUntil { wm.getWorkInfoById(work).get()!!.let { it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING } }
        assertEquals(WorkInfo.State.ENQUEUED, wm.getWorkInfoById(work).get()!!.state)
    }

    /** Guests get no Bookmark action, and a tap after signing out bookmarks nothing. */
    @Test
    fun signedOutUsersBookmarkNothing() {
        // Without sign-in, the notification offers no Bookmark action.
        recommend("6f1a0c2e-0002-4c1d-9a10-000000000002", "Open Enrollment Checklist for Benefits Teams")
        assertTrue(tray().single().actions.none { it.title == app.getString(R.string.bookmark) })
        signIn()
        recommend("6f1a0c2e-0011-4c1d-9a10-000000000011", "Global Mobility and Benefits")
        // The action is captured while signed in and sent after sign-out.
        val action = tray().single { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == "Global Mobility and Benefits" }.actions.single { it.title == app.getString(R.string.bookmark) }
        koin<org.torrolia.flagship.feature.SessionManager>().signOutUser()
        action.actionIntent.send()
        idle()
        // Afterwards the tray holds one notification, no BookmarkWorker work exists and the server
        // has no bookmarks.
        assertEquals(1, tray().size)
        assertTrue(koin<androidx.work.WorkManager>().getWorkInfosForUniqueWork("BookmarkWorker").get().isEmpty())
        assertTrue(server.bookmarks("member@example.com").isEmpty())
    }
}
