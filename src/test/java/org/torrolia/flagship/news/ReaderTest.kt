/*
 * Robolectric tests of the article reader. They cover opening a feed article into the swipeable
 * CarouselReaderFragment and paging past the feed's first page, the member-gate slot for a guest,
 * and the single-article reader opened from the featured carousel. They also cover loading an
 * article by id from an intent with retry, and sharing from the toolbar and from the bookmarks
 * menu. Reader content is read from TextViews and from the WebView shadow's last
 * loadDataWithBaseURL data. Shares are checked by taking the next started activity from the
 * application shadow and unwrapping the chooser's ACTION_SEND intent.
 */
package org.torrolia.flagship.news

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.feature.news.reader.ArticleMemberGateFragment
import org.torrolia.flagship.feature.news.reader.CarouselReaderFragment
import org.torrolia.flagship.feature.news.reader.ReadArticleFragment
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import kotlin.random.Random

/**
 * The very tall screen lets more feed rows be laid out at once, so whole topic lists can be seen
 * without scrolling. The first test overrides it with a phone size.
 */
@Config(qualifiers = "w411dp-h4000dp")
class ReaderTest : NewsTestBase() {
    private fun HomeActivity.feedList(): RecyclerView = find<NewsFeedFragment>()!!.v(R.id.feedRecyclerView)

    private fun ReadArticleFragment.title() = v<TextView>(R.id.readArticleTitle).text.toString()
    /**
     * Null until the WebView has been given HTML; the settle calls use this to wait for article
     * content.
     */
    private fun ReadArticleFragment.html() = shadowOf(v<WebView>(R.id.readArticleWebView)).lastLoadDataWithBaseURL?.data
    /**
     * Returns null while no carousel reader is present. Otherwise it picks the ReadArticleFragment
     * that is both resumed and on screen, because fragments for other pages may exist alongside
     * it.
     */
    private fun HomeActivity.shownReader(): ReadArticleFragment? {
        val pager = find<CarouselReaderFragment>()?.v<ViewPager2>(R.id.carouselViewPager) ?: return null
        return allFragments().filterIsInstance<ReadArticleFragment>().firstOrNull { it.isResumed && it.view?.isShown == true }
    }

    /** The chooser's ACTION_SEND text. */
    private fun sharedText(): String? {
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees only the
        // latest share. A chooser's wrapped EXTRA_INTENT is unwrapped; otherwise the started
        // intent itself is checked as the send.
        val chooser = shadowOf(app).nextStartedActivity ?: return null
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** J6 at phone size: the reader fetches the feed's next page as the user swipes past the first. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun tappingAFeedArticleOpensTheSwipeReaderThereAndSwipingShowsTheNext() {
        (1..Random.nextInt(9, 13)).forEach {
            server.addArticle(org.torrolia.flagship.stubs.StubServer.Article().apply {
                title = "Relations brief $it-${Random.nextInt(100, 999)}"; author = "Desk"; html = "<p>brief $it</p>"
                topicIds = mutableListOf("1003"); publishDate = server.now().minusSeconds(60L * it)
            })
        }
        follow("1001" to "Benefits", "1003" to "Employee Relations")
        val activity = openNews()
        val list = activity.feedList()
        val titles = serverTitles("1001", "1003")
        settle { feedTitles(list).isNotEmpty() }
        // The top feed title is mapped to its index in the server's newest-first list, which
        // should equal the pager position the reader opens at.
        val start = titles.indexOf(feedTitles(list).first())
        click(articleView(list, titles[start]))

        val reader = activity.find<CarouselReaderFragment>()
        assertNotNull(reader)
        val pager = reader!!.v<ViewPager2>(R.id.carouselViewPager)
        settle { pager.currentItem == start && activity.shownReader()?.html() != null }
        val first = server.articles.first { it.title == titles[start] }
        assertEquals(first.title, activity.shownReader()!!.title())
        assertTrue(activity.shownReader()!!.html()!!.contains(first.html))
        // The reader starts with exactly the feed's first page of 10 articles.
        assertEquals(10, pager.adapter!!.itemCount)

        // swiping on past the first page: the reader fetches the feed's next page and shows it
        for (i in start + 1..11) {
            settle { pager.adapter!!.itemCount > i }
            pager.setCurrentItem(i, false)
            val next = server.articles.first { it.title == titles[i] }
            settle { activity.shownReader()?.title() == next.title && activity.shownReader()?.html() != null }
            assertTrue(activity.shownReader()!!.html()!!.contains(next.html))
        }
        // After reaching index 11, the pager must hold every title from both topics.
        assertEquals(titles.size, pager.adapter!!.itemCount)

        // share from the swipe reader sends the shown article's URL
        reader.v<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.shareArticle, 0)
        // The shared text is the stub server's base URL plus "/pages/" plus the id of the article
        // shown at index 11.
        assertEquals(server.baseUrl() + "/pages/" + server.articles.first { it.title == titles[11] }.articleId, sharedText())
    }

    @Test
    fun swipeReaderShowsTheMemberGateSlotToANonMember() {
        follow("1003" to "Employee Relations")
        // A guest, not signed in. The tall screen lets the whole topic list appear, so settle
        // waits for every title before tapping the last one.
        val activity = openNews(null)
        val list = activity.feedList()
        val titles = serverTitles("1003")
        settle { feedTitles(list).size == titles.size }
        click(articleView(list, titles.last()))
        val pager = activity.find<CarouselReaderFragment>()!!.v<ViewPager2>(R.id.carouselViewPager)
        settle { pager.currentItem == titles.size - 1 }
        // The pager holds one more item than there are articles; the extra item at index
        // titles.size is the gate slot.
        assertEquals(titles.size + 1, pager.adapter!!.itemCount)
        pager.setCurrentItem(titles.size, false)
        settle { activity.allFragments().any { it is ArticleMemberGateFragment && it.isResumed } }
        val gate = activity.allFragments().first { it is ArticleMemberGateFragment && it.isResumed }
        assertTrue(texts(gate.requireView()).contains(activity.getString(R.string.become_a_member)))
    }

    @Test
    fun featuredArticleOpensTheReaderWithHeaderTopicsAndBody_andShares() {
        follow("1001" to "Benefits", "1005" to "Labor Law")
        val activity = openNews()
        // Waits for the feed to lay out rows, then takes the carousel from the top row.
        val carousel = activity.feedList().let { l -> settle { l.childCount > 0 }; l.rows().first().findViewById<RecyclerView>(R.id.carouselRecyclerView) }
        settle { carousel.childCount > 0 }
        // The active featured article with the lowest priority number is expected as the
        // carousel's first child.
        val featured = server.articles.filter { it.featuredPriority != null && it.featuredActive }.minByOrNull { it.featuredPriority }!!
        click(carousel.getChildAt(0))
        settle { activity.destinationId() == R.id.readArticle }
        val page = activity.find<ReadArticleFragment>()!!
        settle { page.html() != null }
        assertEquals(featured.title, page.title())
        // The date-and-author line must end with the author's name.
        assertTrue(page.v<TextView>(R.id.readArticleDateAuthor).text.endsWith(featured.author))
        val topicNames = featured.topicIds.map { server.topic(it).name }
        // The topic chips must show the server's topic names in the article's own topic order.
        assertEquals(topicNames, texts(page.v<FlexboxLayout>(R.id.topicsLayout)))
        assertTrue(page.html()!!.contains(featured.html))
        // the page's script opens a window with no link under the last touch: nothing opens
        val web = page.v<WebView>(R.id.readArticleWebView)
        // The hit test is set to UNKNOWN_TYPE with no extra, so there is no link under the last
        // touch. onCreateWindow returning false means no new window was created.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null))
        assertFalse(shadowOf(web).webChromeClient.onCreateWindow(web, false, false, Message()))

        page.v<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.shareArticle, 0)
        assertEquals(server.baseUrl() + "/pages/" + featured.articleId, sharedText())
    }

    @Test
    fun articleBySiteIdLoads_unknownIdShowsErrorWithTryAgain() {
        onboarded()
        // A random seeded article is used for the content. The id is a fixed prefix plus six
        // random digits, which the test expects the server not to know.
        val known = server.articles[Random.nextInt(server.articles.size)]
        val missing = "7e57" + Random.nextInt(100000, 999999)
        // The articleID extra makes the activity open the reader straight on that id.
        val intent = Intent(app, HomeActivity::class.java).putExtra("articleID", missing)
        val activity = open(intent)
        settle { activity.destinationId() == R.id.readArticle }
        val tryAgain = activity.getString(R.string.try_again)
        settle { activity.shownTexts().contains(tryAgain) }
        assertTrue(activity.shownTexts().contains("Unable to load Article"))

        // the article appears on the server: "try again" loads it
        server.addArticle(StubServer_copy(known, missing))
        // The button is found by its label anywhere in the window, since the error view has no id
        // to look up here.
        val button = findText(activity.window.decorView, tryAgain)!!
        click(button)
        val page = activity.find<ReadArticleFragment>()!!
        settle { page.html() != null }
        assertEquals(known.title, page.title())
        assertTrue(page.html()!!.contains(known.html))
    }

    @Test
    fun shareFromTheBookmarksMenuSendsTheArticleUrl() {
        val article = server.articles[Random.nextInt(server.articles.size)]
        // The bookmark is put straight into the member's server list, so the bookmarks screen
        // shows it without any tap in the feed.
        server.bookmarks("member@example.com").add(org.torrolia.flagship.stubs.StubServer.Bookmark().apply {
            bookmarkId = 4242; articleId = article.articleId; dateAdded = server.now()
        })
        val activity = openNews()
        click(activity.view(R.id.bookmarksGraph))
        settle { activity.destinationId() == R.id.bookmarks && activity.shownTexts().contains(article.title) }
        val list = activity.view<RecyclerView>(R.id.bookmarksRecyclerView)
        val row = list.rows().first { article.title in texts(it) }
        click(row.findViewById(R.id.bookmarkMoreOptions))
        // The overflow menu opens in its own popup window, outside the activity's view tree.
        // Window roots are scanned from the most recently added, and the first ListView found is
        // taken as the menu.
        val menu = windowRoots().reversed().firstNotNullOf { all(it).filterIsInstance<android.widget.ListView>().firstOrNull() }
        // The share item is found by its label, not its position, so reordering the menu does not
        // break the test.
        val index = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == activity.getString(R.string.share_article) }
        menu.performItemClick(menu.adapter.getView(index, null, menu), index, menu.adapter.getItemId(index))
        idle()
        assertEquals(server.baseUrl() + "/pages/" + article.articleId, sharedText())
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<android.view.View> {
        val cls = Class.forName("android.view.WindowManagerGlobal")
        val global = cls.getMethod("getInstance").invoke(null)
        return (cls.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>).toList()
    }

    /**
     * Depth-first and pre-order: a parent comes before its children.
     */
    private fun all(v: android.view.View): List<android.view.View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Builds an article with the given id and copies title, author, HTML, topics and publish date
     * from a.
     */
    private fun StubServer_copy(a: org.torrolia.flagship.stubs.StubServer.Article, id: String) =
        org.torrolia.flagship.stubs.StubServer.Article().also {
            it.articleId = id; it.title = a.title; it.author = a.author; it.html = a.html
            it.topicIds = a.topicIds; it.publishDate = a.publishDate
        }

    /**
     * Returns the first shown TextView whose text matches exactly, searching depth-first.
     */
    private fun findText(v: android.view.View, text: String): android.view.View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
