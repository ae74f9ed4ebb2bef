/*
 * Checks where an onboarded app lands at start. A member with a server bookmark reaches the feed
 * with bookmarks already synced, and the bookmarked article's row shows a checked button. A guest
 * reaches the feed unsynced, and destroying the activity unregisters its model from the EventBus.
 * bookmarkButtonOf returns null while the feed or the row is not yet laid out, so the member test
 * can poll it inside settle until both articles' rows exist.
 */
package org.torrolia.flagship.launch

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.util.BookmarkButton
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.news.topics.TopicItem
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer

class LaunchRouteTest : FlowTestBase() {

    /** The bookmark button of the feed row titled [title], scrolling the feed down to it as a user would. */
    private fun HomeActivity.bookmarkButtonOf(title: String): Checkable? {
        // Only a shown NewsFeedFragment counts. A null result here lets settle retry later.
        val list = allFragments().filterIsInstance<NewsFeedFragment>().firstOrNull { it.view?.isShown == true }
            ?.v<RecyclerView>(R.id.feedRecyclerView) ?: return null
        // Scrolls to the last item so that rows further down get laid out and can be searched.
        list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }
        // Flattens a view tree depth-first, starting with the view itself.
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        val text = all(list).firstOrNull { it is TextView && it.text.toString() == title && it.isShown } ?: return null
        // The row is the list's direct child whose subtree contains the matched title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in all(it) }
        val buttons = all(row).filterIsInstance<BookmarkButton>()
        // a side-by-side row pairs pairArticleTitle1/2 with pairArticleBookmarkButton1/2
        fun suffix(v: View) = resources.getResourceEntryName(v.id).last()
        // In a paired row, the last character of each id's entry name links a title to its button,
        // for example '2' in both pairArticleTitle2 and pairArticleBookmarkButton2. A
        // single-article row just returns its only button.
        return buttons.singleOrNull() ?: buttons.first { suffix(it) == suffix(text) }
    }

    @Test
    fun onboardedMemberLandsOnFeedWithBookmarksSynced() {
        // onboarding left Benefits followed; the server holds a bookmark on one of its articles
        runBlocking { koin<Repository>().saveSelectedTopics(listOf(TopicItem(name = "Benefits", topicId = "1001"))) }
        // Shuffling varies which of the two articles gets the bookmark, so the check cannot pass
        // by row position alone.
        val (marked, other) = listOf("6f1a0c2e-0007-4c1d-9a10-000000000007", "6f1a0c2e-0011-4c1d-9a10-000000000011")
            .shuffled().map { server.article(it) }
        server.bookmarks("member@example.com") += StubServer.Bookmark().apply {
            // The bookmark id falls in 90000..90999.
            bookmarkId = 90_000L + Random.nextInt(1000); articleId = marked.articleId; dateAdded = server.now()
        }
        signIn()
        onboarded()
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        // Checked right when the feed destination is reached, so the sync must finish before the
        // feed opens and not afterwards.
        assertTrue("synced before the feed opened", activity.appModel().bookmarks.isSynced)
        settle(why = { activity.shownTexts() }) { activity.bookmarkButtonOf(marked.title) != null && activity.bookmarkButtonOf(other.title) != null }
        assertTrue(activity.bookmarkButtonOf(marked.title)!!.isChecked)
        assertFalse(activity.bookmarkButtonOf(other.title)!!.isChecked)
        assertTrue(activity.shownTexts().contains("Latest"))
    }

    @Test
    fun onboardedGuestLandsOnFeedWithoutBookmarkSync() {
        onboarded()
        val screen = launch()
        val activity = screen.get()
        settle { activity.destinationId() == R.id.newsFeed }
        assertFalse(activity.appModel().bookmarks.isSynced)
        assertEquals(R.id.newsFeed, activity.destinationId())
        // Closing the app clears its model, which leaves the event bus.
        val model = activity.appModel()
        screen.pause().stop().destroy()
        assertFalse(koin<EventBus>().isRegistered(model))
    }
}
