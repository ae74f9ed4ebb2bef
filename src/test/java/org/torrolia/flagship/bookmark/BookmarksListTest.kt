/*
 * Robolectric tests for the bookmarks tab, run against a stub server that each test seeds first.
 * Each test opens the screen through the base class and then polls with waitUntil until the UI
 * matches what the server holds. Most checks compare the screen's row titles with serverTitles()
 * as whole ordered lists, so both order and content must match. Counts and picks come from rnd,
 * and assertion messages carry "seed $seed".
 */
package org.torrolia.flagship.bookmark

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
        // 2 + rnd.nextInt(3) seeds between 2 and 4 bookmarks, so the list always has at least two
        // rows.
        seedBookmarks(2 + rnd.nextInt(3))
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().isNotEmpty() }
        assertEquals("seed $seed", serverTitles(), activity.rowTitles())

        // The extra bookmark gets dateAdded set to the server's current time, which makes it the
        // newest one, so after a refresh it must be the first row. That is why the wait below
        // checks firstOrNull against its title.
        val added = seedBookmarks(1).single().apply { bookmarkId = 8000; dateAdded = server.now() }
        val refresh = activity.view<SwipeRefreshLayout>(R.id.refreshLayout)
        // Reflection reads SwipeRefreshLayout's private mListener field and calls its onRefresh
        // directly, so the screen reloads as it would after a pull gesture, with no touch events
        // needed. If the library renames that field, getDeclaredField throws and the test fails
        // here.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil { activity.rowTitles().firstOrNull() == title(added) }
        assertEquals("seed $seed", serverTitles(), activity.rowTitles())

        // The row is picked with the seeded generator, so a failing pick can be repeated with the
        // same seed.
        val target = activity.rowTitles().random(rnd)
        click(activity.row(target))
        waitUntil { activity.destinationId() == R.id.readArticle }
        // settle waits until the chosen title appears among the reader's shown texts.
        settle { target in activity.shownTexts() }
    }

    /** Non-members see the gate: anonymous signs in, registered joins, expired renews; grace members get the list. */
    @Test
    fun nonMembersSeeTheGateThatFitsThem() {
        // These bookmarks belong to the grace account and are only checked at the end. The
        // anonymous, registered and expired visits below must show the gate instead.
        val seeded = seedBookmarks(2, "grace@example.com")
        var activity = openBookmarks(email = null)
        assertTrue(activity.shownTexts().contains(app.getString(R.string.sign_in)))
        click(activity.view(R.id.primaryActionButton))
        waitUntil { activity.destinationId() == R.id.signIn }

        // Each triple holds an account prefix, the button string that account should see and the
        // message string. The loop runs registered first, then expired.
        for ((who, button, message) in listOf(
            Triple("registered", R.string.become_a_member, R.string.become_a_member_to_save_an_article),
            Triple("expired", R.string.renew_now, R.string.renew_your_membership))) {
            activity = openBookmarks("$who@example.com", "$who-pass")
            assertTrue(activity.shownTexts().containsAll(listOf(app.getString(button), app.getString(message))))
            click(activity.view(R.id.primaryActionButton))
            // nextStartedActivity is the intent the primary button fired. Its URL must contain
            // mem_retention for the expired account and mem_acquisition for the registered one.
            val url = shadowOf(activity).nextStartedActivity.dataString
            assertTrue(url, url!!.contains(if (who == "expired") "mem_retention" else "mem_acquisition"))
        }

        activity = openBookmarks("grace@example.com", "grace-pass")
        waitUntil { activity.rowTitles().size == seeded.size }
    }

    /** A failed first load shows its message; Try again loads the list; an empty list shows the empty page. */
    @Test
    fun loadErrorRetriesAndEmptyListShowsEmptyPage() {
        // The screen opens with serverDown = true, so the first load fails. The system property
        // set next points flagship.server at the live stub before Try again is tapped.
        val activity = openBookmarks(serverDown = true)
        waitUntil { "Unable to load bookmarks." in activity.shownTexts() }
        System.setProperty("flagship.server", server.baseUrl())
        click(activity.shownTextView(app.getString(R.string.try_again)))
        // Nothing is seeded in this test, so the retried load comes back empty. The empty-page
        // instruction view must be shown, with no rows.
        waitUntil { activity.view<android.view.View>(R.id.noBookmarksInstruction).isShown }
        assertTrue(activity.rowTitles().isEmpty())
    }

    /** Try again after a failed first load lists the bookmarks; back from one of them, each is listed once. */
    @Test
    fun retriedFirstLoadIsNotLoadedAgainOnReturn() {
        seedBookmarks(2 + rnd.nextInt(3))
        val activity = openBookmarks(serverDown = true)
        waitUntil { "Unable to load bookmarks." in activity.shownTexts() }
        System.setProperty("flagship.server", server.baseUrl())
        click(activity.shownTextView(app.getString(R.string.try_again)))
        waitUntil { activity.rowTitles() == serverTitles() }
        click(activity.row(activity.rowTitles().random(rnd)))
        waitUntil { activity.destinationId() == R.id.readArticle }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destinationId() == R.id.bookmarks }
        // Alternating pass and a real sleep gives any late reload time to finish before the
        // comparison. A second load appending to the list would then show as repeated rows.
        pass(1000); Thread.sleep(500); pass(1000)
        assertEquals("seed $seed", serverTitles(), activity.rowTitles())
    }

    /** Issue 4: Repository.signIn against the server, then ShrmApi reads the member's bookmarks with the returned token. */
    @Test
    fun signInTokenReadsMembersBookmarks() {
        val seeded = seedBookmarks(3)
        // runBlocking calls the suspending signIn. check fails the test with the printed result
        // unless it is Result.Success, which also smart-casts session so session.value can be
        // read.
        val session = runBlocking { koin<Repository>().signIn("member@example.com", "member-pass") }
        check(session is Result.Success) { "sign-in failed: $session" }
        koin<Prefs>().storeSession(session.value)
        val got = runBlocking { koin<ShrmApi>().getBookmarks(null, 0) }.bookmarks!!
        // The expected ids are the seeded bookmarks sorted by dateAdded descending, so the API
        // must return them newest first.
        assertEquals(seeded.sortedByDescending { it.dateAdded }.map { it.bookmarkId }, got.map { it.bookmarkId })
        // The stub's sessions map is keyed by token, so this ties the token the app received back
        // to the member's account on the server.
        assertEquals(server.sessions[session.value.token]?.user?.email, "member@example.com")
    }
}
