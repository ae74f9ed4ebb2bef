/*
 * Robolectric tests of the news feed, run against the stub server. Each test adds articles or
 * followed topics through the NewsTestBase helpers and opens the app on the feed. It then uses
 * settle to wait for the views and compares the RecyclerView's titles with serverTitles, which is
 * computed from the same server data. The tests cover tab order, paging and the featured carousel
 * for a member; the first-page limit and member gate for a non-member; the retry state when the
 * server cannot be reached; and the message for a topic with no articles.
 */
package org.torrolia.flagship.news

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.stubs.StubServer
import kotlin.random.Random

class NewsFeedTest : NewsTestBase() {
    /**
     * The feed fragment is looked up again on each call, because selecting another tab can replace
     * the resumed NewsFeedFragment and its list. The !! fails the test at once if no feed fragment
     * is resumed.
     */
    private fun HomeActivity.feedList(): RecyclerView = find<NewsFeedFragment>()!!.v(R.id.feedRecyclerView)

    /**
     * Article it is published 60*it seconds before server time, so article 1 is the newest. For
     * n=3 the dates are now-60s, now-120s and now-180s. The titles are returned in that order,
     * newest first, as the server stored them.
     */
    private fun publishMany(n: Int, topicId: String): List<String> = (1..n).map {
        val a = StubServer.Article()
        a.title = "Story $it-${Random.nextInt(1000, 9999)}"; a.author = "Desk"; a.html = "<p>body $it</p>"
        a.topicIds = mutableListOf(topicId); a.publishDate = server.now().minusSeconds(60L * it)
        server.addArticle(a).title
    }

    @Test
    fun memberSeesLatestAndTopicTabsNewestFirstAndPagesOnScroll() {
        // Random.nextInt(8, 14) gives 8 to 13 articles. The first of them, published one minute
        // before server time, is expected at the top of Latest.
        val extra = publishMany(Random.nextInt(8, 14), "1003")
        follow("1001" to "Benefits", "1003" to "Employee Relations")
        val activity = openNews()
        val tabs = activity.view<TabLayout>(R.id.newsTabs)
        // Expects the Latest tab plus one tab per followed topic, in the order they were followed.
        settle { tabs.tabCount == 3 }
        assertEquals(listOf("Latest", "Benefits", "Employee Relations"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        val list = activity.feedList()
        val expected = serverTitles("1001", "1003")
        // Only the first page may be laid out yet, so the shown titles are compared with a prefix
        // of the same length from the server's newest-first list.
        settle { feedTitles(list).isNotEmpty() }
        val firstShown = feedTitles(list)
        assertEquals(expected.take(firstShown.size), firstShown)
        assertEquals(extra.first(), firstShown.first())
        // the featured carousel heads the Latest tab, with the server's active featured articles
        val carousel = list.rows().first().findViewById<RecyclerView>(R.id.carouselRecyclerView)
        // Only articles with a featured priority and the active flag count, so inactive featured
        // articles must be left out of the carousel.
        assertEquals(server.articles.count { it.featuredPriority != null && it.featuredActive }, carousel.adapter!!.itemCount)
        assertTrue(texts(carousel).contains(server.articles.first { it.featuredPriority == 1 }.title))

        // scrollTitles keeps titles in first-seen order in a LinkedHashSet. Equality therefore
        // checks that later pages load on scroll, in newest-first order, with nothing missing.
        assertEquals(expected, scrollTitles(list, expected.size))

        tabs.getTabAt(1)!!.select()
        // The fragment is found again inside the condition because the tab switch may swap in a
        // new feed fragment while waiting.
        settle { activity.find<NewsFeedFragment>()?.let { feedTitles(it.v(R.id.feedRecyclerView)).isNotEmpty() } == true }
        val topicList = activity.feedList()
        assertEquals(serverTitles("1001"), scrollTitles(topicList, serverTitles("1001").size))
        // Topic tabs must have no carousel row anywhere in the laid-out rows.
        assertTrue(topicList.rows().none { it.findViewById<RecyclerView>(R.id.carouselRecyclerView) != null })
    }

    @Test
    fun nonMemberSeesFirstPageThenTheMemberGate() {
        publishMany(12, "1001")
        follow("1001" to "Benefits")
        val activity = openNews("registered@example.com", "registered-pass")
        val list = activity.feedList()
        settle { feedTitles(list).isNotEmpty() }
        // Asking for 11 titles makes scrollTitles keep scrolling until its 20-second limit,
        // because only 10 should ever appear. Getting exactly the first ten back shows the
        // cut-off.
        assertEquals(serverTitles("1001").take(10), scrollTitles(list, 11))
        // A large scroll followed by pass(2000) gives any further page load time to happen. No
        // title beyond the tenth may then appear.
        list.scrollBy(0, 100_000)
        pass(2000)
        assertTrue(feedTitles(list).none { it in serverTitles("1001").drop(10) })
        // The last row is the gate for this signed-in non-member: it offers membership and hides
        // the sign-in button.
        val gate = list.rows().last()
        assertTrue(texts(gate).contains(activity.getString(R.string.become_a_member)))
        assertFalse(gate.findViewById<android.view.View>(R.id.signInButton).isShown)
    }

    @Test
    fun serverFailureShowsRetryAndRetryLoads_emptyTopicSaysSo() {
        follow("1004" to "Technology")
        val good = server.baseUrl()
        // Points the app at a local port where loading is expected to fail. openNews(null) skips
        // sign-in, so no login call goes to the dead address.
        System.setProperty("flagship.server", "http://127.0.0.1:1")
        val activity = openNews(null)
        val feed = activity.find<NewsFeedFragment>()!!
        settle { feed.v<android.view.View>(R.id.feedRetryState).isShown }
        assertEquals(activity.getString(R.string.error_loading_articles), feed.v<android.widget.TextView>(R.id.feedErrorText).text.toString())

        // The working address is restored before the tap, so the retry reaches the stub server.
        System.setProperty("flagship.server", good)
        click(feed.v(R.id.feedTryAgainButton))
        val list = feed.v<RecyclerView>(R.id.feedRecyclerView)
        settle { feedTitles(list).isNotEmpty() }
        assertEquals(serverTitles("1004"), scrollTitles(list, serverTitles("1004").size))
        assertFalse(feed.v<android.view.View>(R.id.feedRetryState).isShown)
    }

    @Test
    fun topicWithoutArticlesShowsNoArticlesFound() {
        // The new topic has no articles on the server. The same retry-state view then shows the
        // no-articles text instead of the load error.
        server.topics.add(StubServer.Topic().apply { topicId = "1077"; name = "Payroll"; sortOrder = 7 })
        follow("1077" to "Payroll")
        val activity = openNews()
        val feed = activity.find<NewsFeedFragment>()!!
        settle { feed.v<android.view.View>(R.id.feedRetryState).isShown }
        assertEquals(activity.getString(R.string.no_articles_found), feed.v<android.widget.TextView>(R.id.feedErrorText).text.toString())
    }
}
