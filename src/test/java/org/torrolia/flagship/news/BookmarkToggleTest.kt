/*
 * Exercises bookmark toggling on feed articles against the stub server. A tap marks an article and
 * a second tap unmarks it. A quick second tap within the undo window cancels the first. A second
 * tap made while the server lock holds the request toggles back once the server answers.
 * Non-members are sent to the member gate. The server's cap and its 409 conflict reach the user.
 * serverMarks reads the server's side for every check.
 */
package org.torrolia.flagship.news

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.stubs.StubServer
import org.torrolia.flagship.util.BookmarkButton
import kotlin.random.Random

@Config(qualifiers = "w411dp-h4000dp")
class BookmarkToggleTest : NewsTestBase() {
    private val member = "member@example.com"

    /**
     * Waits for the feed fragment, then until the list shows as many titles as the server has for
     * the topic. Returns the list together with the server's titles.
     */
    private fun HomeActivity.feed(topic: String): Pair<RecyclerView, List<String>> {
        settle(why = { allFragments() }) { find<NewsFeedFragment>() != null }
        val list = find<NewsFeedFragment>()!!.v<RecyclerView>(R.id.feedRecyclerView)
        val titles = serverTitles(topic)
        settle { feedTitles(list).size == titles.size }
        return list to titles
    }

    /**
     * Titles of the user's bookmarks as the server holds them, each looked up through its article
     * id.
     */
    private fun serverMarks(email: String = member) = server.bookmarks(email).map { server.article(it.articleId).title }

    @Test
    fun memberBookmarksFromTheFeedThenUnmarks() {
        follow("1001" to "Benefits")
        val activity = openNews()
        val (list, titles) = activity.feed("1001")
        // A random article, so no single position in the feed is assumed.
        val title = titles[Random.nextInt(titles.size)]
        val button = articleView(list, title, bookmark = true) as BookmarkButton

        click(button)
        settle { serverMarks().isNotEmpty() }
        // Three rounds of a real sleep followed by pass let the server's answer come back before
        // the next tap.
        repeat(3) { Thread.sleep(200); pass(200) }  // the server's answer reaches the app: a tap before it would undo
        assertEquals(listOf(title), serverMarks())
        assertTrue((articleView(list, title, bookmark = true) as BookmarkButton).isChecked)

        click(articleView(list, title, bookmark = true))
        settle { serverMarks().isEmpty() }
        assertFalse((articleView(list, title, bookmark = true) as BookmarkButton).isChecked)
    }

    @Test
    fun secondTapWithinTheWindowUndoes() {
        follow("1003" to "Employee Relations")
        val activity = openNews()
        val (list, titles) = activity.feed("1003")
        // a quick double tap: click() would idle through the button's 500 ms animation, and with it the undo window
        val button = articleView(list, titles[0], bookmark = true) as BookmarkButton
        button.performClick(); button.performClick(); idle()
        // The time passed covers the window and any request, so an empty server list shows that
        // the second tap cancelled the first.
        pass(1500)
        Thread.sleep(500); pass(500)
        assertTrue(serverMarks().isEmpty())
        assertFalse(button.isChecked)
    }

    @Test
    fun secondTapWhileTheRequestIsOutTogglesBackOnceTheServerAnswers() {
        follow("1001" to "Benefits")
        val activity = openNews()
        val (list, titles) = activity.feed("1001")
        val title = titles[Random.nextInt(titles.size)]
        // past the undo window the request goes out; the server holds it (its lock) until after the second tap
        fun tapTwice() {
            // The server lock is held across both taps. The first tap's request leaves after
            // pass(600), but the server cannot answer it until the lock is released after the
            // second tap.
            synchronized(server) {
                articleView(list, title, bookmark = true).performClick(); pass(600); Thread.sleep(300)
                articleView(list, title, bookmark = true).performClick()
            }
            Thread.sleep(300); idle()
        }
        tapTwice()
        // Marking and then unmarking while the request was out leaves nothing on the server.
        settle { serverMarks().isEmpty() }
        assertFalse((articleView(list, title, bookmark = true) as BookmarkButton).isChecked)

        // Marks the article first, so in the second round the double tap must end in the marked
        // state.
        click(articleView(list, title, bookmark = true))
        settle { serverMarks().isNotEmpty() }
        repeat(3) { Thread.sleep(200); pass(200) }
        tapTwice()
        settle { serverMarks() == listOf(title) }
        // pass(1000) lets any late toggle land before the button is checked.
        pass(1000)
        assertTrue((articleView(list, title, bookmark = true) as BookmarkButton).isChecked)
    }

    @Test
    fun registeredNonMemberIsSentToTheMemberGate() {
        follow("1003" to "Employee Relations")
        val activity = openNews("registered@example.com", "registered-pass")
        val (list, titles) = activity.feed("1003")
        click(articleView(list, titles.last(), bookmark = true))
        settle { activity.destinationId() == R.id.memberGate }
        assertTrue(activity.shownTexts().contains(activity.getString(R.string.bookmarks_member_gate_description)))
        assertTrue(server.bookmarks("registered@example.com").isEmpty())
    }

    @Test
    fun serverLimitShowsItsMessage_duplicateResyncs() {
        follow("1001" to "Benefits")
        val activity = openNews()
        val (list, titles) = activity.feed("1001")
        // A cap of 0 makes the server refuse every new bookmark.
        server.bookmarkCap = 0
        click(articleView(list, titles[0], bookmark = true))
        val limit = activity.getString(R.string.bookmark_reached_max)
        settle { activity.shownTexts().contains(limit) }
        assertTrue(serverMarks().isEmpty())

        // marked elsewhere after the app's sync: the server's 409 makes the app resync, so it shows as marked
        server.bookmarkCap = 100
        val other = titles[1]
        // The bookmark is added straight to the server's list, so the app still shows the article
        // unmarked and its tap meets a duplicate.
        server.bookmarks(member).add(StubServer.Bookmark().apply {
            bookmarkId = 777; articleId = server.articles.first { it.title == other }.articleId; dateAdded = server.now()
        })
        click(articleView(list, other, bookmark = true))
        // Ten rounds of 300 ms give the conflict answer and the resync time to arrive.
        repeat(10) { pass(300); Thread.sleep(300) }  // the 409, then the resync, reach the app
        assertTrue((articleView(list, other, bookmark = true) as BookmarkButton).isChecked)
        assertEquals(listOf(other), serverMarks())
        // the app now knows the server's bookmark: unmarking deletes it
        click(articleView(list, other, bookmark = true))
        settle { serverMarks().isEmpty() }
    }
}
