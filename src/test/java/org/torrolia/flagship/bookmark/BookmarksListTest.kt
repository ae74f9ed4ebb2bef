package org.torrolia.flagship.bookmark

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.torrolia.flagship.R
import org.torrolia.flagship.api.ShrmApi
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.stubs.StubServer

class BookmarksListTest : BookmarkTestBase() {

    /** J10: a member's tab lists the server's bookmarks newest first; pull to refresh reloads; a tap opens the reader. */
    @Test
    fun memberSeesRefreshesAndOpensBookmarks() {
        seedBookmarks(2 + rnd.nextInt(3))
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().isNotEmpty() }
        assertEquals("seed $seed", serverTitles(), activity.rowTitles())

        val added = seedBookmarks(1).single().apply { bookmarkId = 8000; dateAdded = server.now() }
        val refresh = activity.view<SwipeRefreshLayout>(R.id.refreshLayout)
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { activity.rowTitles().firstOrNull() == title(added) }
        assertEquals("seed $seed", serverTitles(), activity.rowTitles())

        val target = activity.rowTitles().random(rnd)
        click(activity.row(target))
        waitUntil { activity.destinationId() == R.id.readArticle }
    }

    /** Issue 4: Repository.signIn against the server, then ShrmApi reads the member's bookmarks with the returned token. */
    @Test
    fun signInTokenReadsMembersBookmarks() {
        val seeded = seedBookmarks(3)
        val session = runBlocking { koin<Repository>().signIn("member@example.com", "member-pass") }
        check(session is Result.Success) { "sign-in failed: $session" }
        koin<Prefs>().storeSession(session.value)
        val got = runBlocking { koin<ShrmApi>().getBookmarks(null, 0) }.bookmarks!!
        assertEquals(seeded.sortedByDescending { it.dateAdded }.map { it.bookmarkId }, got.map { it.bookmarkId })
        assertEquals(server.sessions[session.value.token]?.user?.email, "member@example.com")
    }
}
