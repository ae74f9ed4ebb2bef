/*
 * Tests removing a bookmark through a row's popup menu, for both success and failure. On success,
 * three things must agree: the list, the activity's shared AppViewModel bookmark state and the
 * stub server's data. When the server rejects the removal, the row must stay until Try again
 * reloads the list.
 */
package org.torrolia.flagship.bookmark

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.AppViewModel

class RemoveBookmarkTest : BookmarkTestBase() {

    /** J13: "Remove bookmark" deletes it on the server and the row leaves the list. */
    @Test
    fun removeBookmarkFromList() {
        val seeded = seedBookmarks(2 + rnd.nextInt(4))
        val gone = seeded.random(rnd)
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().size == seeded.size }

        // ViewModelProvider(activity) returns the activity-scoped AppViewModel. Its bookmarks
        // object is checked before and after removal.
        val marks = ViewModelProvider(activity)[AppViewModel::class.java].bookmarks
        assertTrue(marks.isMarked(gone.articleId))

        activity.popup(title(gone), app.getString(R.string.remove_bookmark))
        waitUntil { title(gone) !in activity.rowTitles() }
        assertFalse("the feed's bookmark buttons read this", marks.isMarked(gone.articleId))
        assertTrue("seed $seed", server.bookmarks("member@example.com").none { it.bookmarkId == gone.bookmarkId })
        assertEquals(serverTitles(), activity.rowTitles())
    }

    /** A server 4xx on removal shows the message; the row stays until Try again reloads the server's list. */
    @Test
    fun failedRemovalShowsMessageAndRetryReloads() {
        val seeded = seedBookmarks(3)
        val gone = seeded.random(rnd)
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().size == 3 }
        // The bookmark is deleted on the server before the app asks to remove it, so the app's
        // delete request fails while the row is still listed.
        server.bookmarks("member@example.com").remove(gone)

        activity.popup(title(gone), app.getString(R.string.remove_bookmark))
        waitUntil { "Unable to remove bookmark." in activity.shownTexts() }
        assertTrue(title(gone) in activity.rowTitles())

        click(activity.shownTextView(app.getString(R.string.try_again)))
        // After the retry, the list must equal the server's, which no longer has the bookmark
        // deleted above.
        waitUntil { activity.rowTitles() == serverTitles() }
    }
}
