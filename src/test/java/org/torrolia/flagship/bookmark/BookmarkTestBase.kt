package org.torrolia.flagship.bookmark

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlin.random.Random
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer

/** A tall screen, so every bookmark row is laid out. */
@Config(qualifiers = "h3000dp")
/** Helpers shared by the bookmark tests: server bookmarks, the bookmarks tab, its rows and popups. */
abstract class BookmarkTestBase : AppTestBase() {
    val seed = System.nanoTime()
    val rnd = Random(seed)

    /** Gives [email] [n] bookmarks of random articles not yet saved, each added a different number of hours ago. */
    fun seedBookmarks(n: Int, email: String = "member@example.com"): List<StubServer.Bookmark> {
        val hours = (1L..24L * 60).shuffled(rnd).take(n)
        val saved = server.user(email).bookmarks.map { it.articleId }
        return server.articles.filter { it.articleId !in saved }.shuffled(rnd).take(n).mapIndexed { i, a ->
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

    /** Signs in as [email] (anonymous when null), launches the app (with the server unreachable if [serverDown]) and taps the bookmarks tab. */
    fun openBookmarks(email: String? = "member@example.com", password: String = "member-pass", serverDown: Boolean = false): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password)
        if (serverDown) System.setProperty("flagship.server", "http://127.0.0.1:1")
        val activity = launch().get()
        settle { activity.findViewById<View>(R.id.bookmarksGraph)?.isShown == true }
        click(activity.view(R.id.bookmarksGraph))
        waitUntil { activity.destinationId() == R.id.bookmarks }
        return activity
    }

    fun HomeActivity.list(): RecyclerView = view(R.id.bookmarksRecyclerView)

    /** The bookmark rows shown, top to bottom. */
    fun HomeActivity.rows(): List<View> = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    fun HomeActivity.rowTitles(): List<String> = rows().map { it.findViewById<TextView>(R.id.bookmarkTitle).text.toString() }

    /** The note shown under the row titled [title], or null when none shows. */
    fun HomeActivity.noteOf(title: String): String? =
        row(title).findViewById<TextView>(R.id.bookmarkNote).takeIf { it.isShown }?.text?.toString()

    fun HomeActivity.row(title: String): View = rows().first { it.findViewById<TextView>(R.id.bookmarkTitle).text == title }

    /** Opens the row's overflow menu and taps the item titled [item]. */
    fun HomeActivity.popup(title: String, item: String) {
        click(row(title).findViewById(R.id.bookmarkMoreOptions))
        val list = windowRoots().reversed().firstNotNullOf { all(it).filterIsInstance<ListView>().firstOrNull() }
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    /** The shown TextView (button included) of the window that reads [text]. */
    fun Activity.shownTextView(text: String): TextView =
        all(window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /** The note field of the shown note sheet. */
    fun noteField(): EditText = sheet().findViewById<TextInputLayout>(R.id.noteTextInputLayout).editText!!

    /** The bottom sheet shown last (filters or note). */
    fun sheet(): Dialog = ShadowDialog.getLatestDialog().also { check(it.isShowing) { "no sheet shows" } }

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
