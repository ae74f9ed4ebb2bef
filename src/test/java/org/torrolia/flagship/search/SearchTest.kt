/*
 * Exercises the search screen against the stub server. Each test publishes articles with a made-up
 * word, follows a topic and opens search from the news screen. It then types into the box, reads
 * rows from the RecyclerView and taps a result. Suggestions and result pages arrive later in real
 * time, so the helpers mix looper passes, short sleeps and settle. Outside navigation is checked
 * through the application shadow's started-activity queue.
 */
package org.torrolia.flagship.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.reader.ReadArticleFragment
import org.torrolia.flagship.feature.search.SearchFragment
import org.torrolia.flagship.news.NewsTestBase
import org.torrolia.flagship.stubs.StubServer
import kotlin.random.Random

class SearchTest : NewsTestBase() {
    /** A finger on the screen puts the window in touch mode, as on a phone (Robolectric starts without it). */
    @Before
    fun touchMode() = ShadowInstrumentation.getInstrumentation().setInTouchMode(true)

    /**
     * The !! fails if no SearchFragment is attached once the destination changes.
     */
    private fun HomeActivity.openSearch(): SearchFragment {
        click(view(R.id.newsSearch))
        settle { destinationId() == R.id.search }
        return find<SearchFragment>()!!
    }

    /**
     * Reads only the rows currently laid out, not every adapter item.
     */
    private fun SearchFragment.titles() = v<RecyclerView>(R.id.list).rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    /** Types [text], lets its suggestions arrive, then presses the keyboard's search key; waits for result rows. */
    private fun SearchFragment.typeAndSearch(text: String) {
        v<EditText>(R.id.textSearch).setText(text)
        // A real sleep sits between two looper passes so suggestions can arrive before the search
        // key is pressed.
        pass(300); Thread.sleep(700); pass(300)
        v<EditText>(R.id.textSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A row with an R.id.body view marks a search result; the empty-state text showing also
        // ends the wait.
        settle { v<RecyclerView>(R.id.list).rows().firstOrNull()?.findViewById<android.view.View>(R.id.body) != null || v<TextView>(R.id.textEmpty).isShown }
    }

    /**
     * Article it is 60·it seconds old, so the list runs newest first; with n = 25, the last is 25
     * minutes old. Each element is what addArticle returns.
     */
    private fun publish(word: String, n: Int) = (1..n).map {
        val a = StubServer.Article()
        a.title = "$word report $it"; a.author = "Desk"; a.html = "<p>About $word number $it.</p>"
        a.publishDate = server.now().minusSeconds(60L * it)
        server.addArticle(a)
    }

    @Test
    fun typingSuggestsSearchingListsPagedResultsAndAResultOpensInTheReader() {
        // A random word plus a two-digit number, for example "Quokka42", so only this run's
        // articles match.
        val word = listOf("Zephyr", "Quokka", "Marigold")[Random.nextInt(3)] + Random.nextInt(10, 99)
        val articles = publish(word, 25)
        follow("1001" to "Benefits")
        val activity = openNews()
        val screen = activity.openSearch()
        val box = screen.v<EditText>(R.id.textSearch)

        // Typing just the first five letters in lower case, for example "quokk", must still bring
        // suggestions.
        box.setText(word.take(5).lowercase())
        val list = screen.v<RecyclerView>(R.id.list)
        // Suggestions stop at 10 items; their titles must follow the newest-first publish order.
        settle(why = { texts(screen.requireView()) }) { list.adapter!!.itemCount == 10 && screen.titles().isNotEmpty() }
        assertEquals(articles.map { it.title }.take(screen.titles().size), screen.titles())

        screen.typeAndSearch(word)
        // After the search, the first page holds 20 of the 25 articles.
        settle(why = { texts(screen.requireView()) }) { list.adapter!!.itemCount == 20 }
        // the next page fails once (the server is out of reach); scrolling again asks for it again
        System.setProperty("flagship.server", "http://127.0.0.1:1")
        // Scrolling far past the end asks for the next page while the server is unreachable.
        list.scrollBy(0, 100_000); pass(300); Thread.sleep(500); pass(300)
        System.setProperty("flagship.server", server.baseUrl())
        // Scrolling back a little and then to the end again asks for the page once more; 20 + 5 =
        // 25 items.
        list.scrollBy(0, -100)
        list.scrollBy(0, 100_000)
        settle { list.adapter!!.itemCount == 25 }
        // Back to the top, so the target (a random index among the visible rows) is laid out.
        list.scrollToPosition(0); pass(100)

        val target = articles[Random.nextInt(screen.titles().size)]
        // another result tapped just before: only the last tap opens
        list.rows().first { it.findViewById<TextView>(R.id.title).text != target.title }.performClick()
        click(list.rows().first { it.findViewById<TextView>(R.id.title).text == target.title })
        settle { activity.destinationId() == R.id.readArticle }
        val page = activity.find<ReadArticleFragment>()!!
        settle { shadowOf(page.v<WebView>(R.id.readArticleWebView)).lastLoadDataWithBaseURL != null }
        assertEquals(target.title, page.v<TextView>(R.id.readArticleTitle).text.toString())
        assertTrue(shadowOf(page.v<WebView>(R.id.readArticleWebView)).lastLoadDataWithBaseURL.data.contains(target.html))
        // The result opened inside the app: no outside activity was started.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun emptyQueryAndNoMatchShowTheirEmptyStates_resultWithoutPageIdOpensItsUrl() {
        follow("1001" to "Benefits")
        val activity = openNews()
        val screen = activity.openSearch()
        val box = screen.v<EditText>(R.id.textSearch)
        val empty = screen.v<TextView>(R.id.textEmpty)

        // "xq" plus a four-digit number matches no article, so the no-result empty text shows.
        screen.typeAndSearch("xq" + Random.nextInt(1000, 9999))
        assertTrue(empty.isShown)
        assertEquals(activity.getString(R.string.search_empty_result), empty.text.toString())

        // Clearing the box swaps to a different empty text than a search with no match.
        box.setText("")
        settle { empty.isShown && empty.text == activity.getString(R.string.search_empty) }

        // a result whose page carries no PageGUID (here: gone from the site) opens its URL instead
        val gone = publish("Vanishing", 1).first()
        screen.typeAndSearch("Vanishing")
        assertEquals(listOf(gone.title), screen.titles())
        // Removed only after it appeared as a result, so the list holds it but its page is gone.
        server.articles.remove(gone)
        click(screen.v<RecyclerView>(R.id.list).rows().first())
        settle(why = { texts(activity.window.decorView) + activity.destinationId() }) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        // The url is accepted either as the intent's data or anywhere in its URI form.
        assertTrue(opened.dataString == server.baseUrl() + "/pages/" + gone.articleId || opened.toUri(0).contains("/pages/" + gone.articleId))
        assertEquals(R.id.search, activity.destinationId())
    }
}
