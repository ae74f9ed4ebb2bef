package org.torrolia.flagship.bookmark

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlin.random.Random
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer

/** Helpers shared by the bookmark tests: server bookmarks, the bookmarks tab, its rows and popups. */
abstract class BookmarkTestBase : AppTestBase() {
    val seed = System.nanoTime()
    val rnd = Random(seed)

    /** Gives [email] [n] bookmarks of random articles, each added a different number of hours ago. */
    fun seedBookmarks(n: Int, email: String = "member@example.com"): List<StubServer.Bookmark> {
        val hours = (1L..24L * 60).shuffled(rnd).take(n)
        return server.articles.shuffled(rnd).take(n).mapIndexed { i, a ->
            StubServer.Bookmark().apply {
                bookmarkId = 7000L + i
                articleId = a.articleId
                dateAdded = server.now().minus(Duration.ofHours(hours[i])).truncatedTo(ChronoUnit.SECONDS)
            }.also { server.user(email).bookmarks += it }
        }
    }

    fun title(b: StubServer.Bookmark): String = server.article(b.articleId).title

    /** The server's bookmarks of [email], newest first, as titles. */
    fun serverTitles(email: String = "member@example.com") =
        server.bookmarks(email).sortedByDescending { it.dateAdded }.map(::title)

    /** Signs in as [email], launches the app and taps the bookmarks tab. */
    fun openBookmarks(email: String? = "member@example.com", password: String = "member-pass"): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password)
        val activity = launch().get()
        waitUntil { activity.destinationId() == R.id.newsFeed }
        click(activity.view(R.id.bookmarksGraph))
        waitUntil { activity.destinationId() == R.id.bookmarks }
        return activity
    }

    fun HomeActivity.list(): RecyclerView = view(R.id.bookmarksRecyclerView)

    /** The bookmark rows shown, top to bottom. */
    fun HomeActivity.rows(): List<View> = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    fun HomeActivity.rowTitles(): List<String> = rows().map { it.findViewById<TextView>(R.id.bookmarkTitle).text.toString() }

    fun HomeActivity.row(title: String): View = rows().first { it.findViewById<TextView>(R.id.bookmarkTitle).text == title }

    /** Opens the row's overflow menu and taps the item titled [item]. */
    fun HomeActivity.popup(title: String, item: String) {
        click(row(title).findViewById(R.id.bookmarkMoreOptions))
        val list = windowRoots().reversed().firstNotNullOf { all(it).filterIsInstance<ListView>().firstOrNull() }
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun windowRoots(): List<View> {
        val cls = Class.forName("android.view.WindowManagerGlobal")
        val global = cls.getMethod("getInstance").invoke(null)
        return (cls.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    /** The views under [v] (itself included), depth first. */
    fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
