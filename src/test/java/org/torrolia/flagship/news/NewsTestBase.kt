package org.torrolia.flagship.news

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.news.topics.TopicItem

/** Helpers for the news, reader, topics and search tests. */
abstract class NewsTestBase : AppTestBase() {
    /** Followed topics as onboarding leaves them (the app's own save), in this order. */
    fun follow(vararg topics: Pair<String, String>) = runBlocking {
        koin<Repository>().saveSelectedTopics(topics.map { TopicItem(name = it.second, topicId = it.first) })
    }

    /** Onboarded user (signed in unless [email] is null) opens the app and lands on the news feed. */
    fun openNews(email: String? = "member@example.com", password: String = "member-pass"): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password)
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        return activity
    }

    fun open(intent: android.content.Intent? = null): HomeActivity = launch(intent).get()

    fun HomeActivity.allFragments(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(fs: List<Fragment>) { for (f in fs) { if (f.isAdded) out += f; walk(f.childFragmentManager.fragments) } }
        walk(supportFragmentManager.fragments)
        return out
    }

    inline fun <reified T : Fragment> HomeActivity.find(): T? = allFragments().filterIsInstance<T>().firstOrNull { it.isResumed }

    fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

    /** Texts of the shown TextViews under [root]. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Title view or bookmark button of the feed article titled [title] (normal, large or side-by-side row). */
    fun articleView(list: RecyclerView, title: String, bookmark: Boolean = false): View {
        val row = list.rows().first { it.findViewById<View>(R.id.carouselRecyclerView) == null && title in texts(it) }
        val pair = listOf(
            R.id.pairArticleTitle1 to (R.id.articleClickView1 to R.id.pairArticleBookmarkButton1),
            R.id.pairArticleTitle2 to (R.id.articleClickView2 to R.id.pairArticleBookmarkButton2)
        ).firstOrNull { row.findViewById<TextView>(it.first)?.text?.toString() == title }?.second
        return when {
            pair != null -> row.findViewById(if (bookmark) pair.second else pair.first)
            bookmark -> row.findViewById<View>(R.id.bookmarkArticleButton) ?: row.findViewById(R.id.bookmarkBannerArticleButton)
            else -> row
        }
    }

    /** Titles of the server's published articles in any of [topicIds], newest first. */
    fun serverTitles(vararg topicIds: String): List<String> = server.articles
        .filter { !it.publishDate.isAfter(server.now()) && it.topicIds.any { t -> t in topicIds } }
        .sortedByDescending { it.publishDate }.map { it.title }

    /** Feed titles shown in the list's article rows (the carousel row left out), top to bottom. */
    fun feedTitles(list: RecyclerView): List<String> {
        val all = server.articles.map { it.title }.toSet()
        return list.rows().filter { it.findViewById<View>(R.id.carouselRecyclerView) == null }
            .flatMap { texts(it) }.filter { it in all }
    }

    /** Scrolls the feed down step by step, collecting the article titles it shows, until [count] are seen. */
    fun scrollTitles(list: RecyclerView, count: Int): List<String> {
        val seen = LinkedHashSet<String>()
        val end = System.currentTimeMillis() + 20_000
        while (seen.size < count && System.currentTimeMillis() < end) {
            seen += feedTitles(list)
            list.scrollBy(0, list.height / 2)
            pass(300); Thread.sleep(50); pass(100)
        }
        seen += feedTitles(list)
        return seen.toList()
    }

    /** The laid-out row views of a list, in adapter order. */
    fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }
        .sortedBy { getChildAdapterPosition(it) }
}
