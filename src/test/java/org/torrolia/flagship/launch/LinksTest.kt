package org.torrolia.flagship.launch

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import kotlinx.coroutines.runBlocking
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.news.feed.NewsFeedFragment
import org.torrolia.flagship.feature.news.topics.TopicItem
import kotlin.random.Random

class LinksTest : FlowTestBase() {

    /** The intent a tapped link opens the app with: its URL, and the link data Firebase hands on. */
    private fun link(query: String): Intent {
        val url = "https://links.torrolia.example/?$query"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url), app, HomeActivity::class.java).also {
            SafeParcelableSerializer.serializeToIntentExtra(
                DynamicLinkData(null, url, 0, 0L, null, null), it, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA"
            )
        }
    }

    private fun HomeActivity.tab() = view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId

    @Test
    fun linkOpensItsTab() {
        signIn()
        onboarded()
        val (value, graph, dest) = listOf(
            Triple("alerts", R.id.alertsGraph, R.id.alerts),
            Triple("reminders", R.id.remindersGraph, R.id.reminders),
            Triple("bookmarks", R.id.bookmarksGraph, R.id.bookmarks),
            Triple("settings", R.id.settingsGraph, R.id.settings)
        ).random()
        val activity = open(link("app-open=$value"))
        settle { activity.destinationId() == dest }
        assertEquals(graph, activity.tab())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.bottomNavigationView).visibility)
    }

    @Test
    fun accountLinksNeedSignInAndInnerLinksOpenTheirScreen() {
        onboarded()
        // anonymous: the account screens are not opened, the app stays on the feed
        val anon = open(link("app-open=settings-account"))
        settle { anon.destinationId() == R.id.newsFeed }
        pass(2000)
        assertEquals(R.id.newsFeed, anon.destinationId())
        // anyone: feed-topics opens topic management inside the news tab
        val topics = open(link("app-open=feed-topics"))
        settle { topics.destinationId() == R.id.manageTopics }
        assertEquals(R.id.newsGraph, topics.tab())
        // signed in: the account links open their settings screen
        signIn("registered@example.com", "registered-pass")
        for ((value, dest) in listOf("settings-account" to R.id.accountDetails, "settings-membership" to R.id.certification,
            "settings-notifications" to R.id.notifications)) {
            val a = open(link("app-open=$value"))
            settle { a.destinationId() == dest }
            assertEquals(R.id.settingsGraph, a.tab())
            // the bar the settings tab was about to show stays hidden on the inner screen
            pass(400)
            assertEquals(View.GONE, a.view<View>(R.id.bottomNavigationView).visibility)
        }
        // an article link opens the reader on that article
        val article = server.articles.random()
        val reader = open(link("app-article=${article.articleId}"))
        settle { reader.destinationId() == R.id.readArticle }
        assertEquals(article.articleId, reader.currentFragment()!!.requireArguments().getString("siteArticleId"))
    }

    /** J41: a member's topics link arrives while the splash still waits for the bookmark sync. */
    @Test
    fun membersTopicsLinkOpensManageTopicsOverTheFeed() {
        signIn()
        onboarded()
        val activity = open(link("app-open=feed-topics"))
        // no clock advance: the splash's wait does not end before the link is handled
        waitUntil { activity.destinationId() == R.id.manageTopics }
        assertEquals(R.id.newsGraph, activity.tab())
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.destinationId() == R.id.newsFeed }
    }

    @Test
    fun linkBeforeOnboardingIsIgnored() {
        val activity = open(link("app-open=bookmarks"))
        settle { activity.destinationId() == R.id.onboarding }
        pass(2000)
        assertEquals(R.id.onboarding, activity.destinationId())
    }

    @Test
    fun reselectingTheCurrentTabScrollsItsListToTop() {
        runBlocking { koin<Repository>().saveSelectedTopics(server.topics.map { TopicItem(name = it.name, topicId = it.topicId) }) }
        signIn()
        onboarded()
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        fun tabItem(id: Int) = activity.view<View>(R.id.bottomNavigationView).findViewById<View>(id)
        // a Settings reselect is consumed there and does not hold back later tab signals
        click(tabItem(R.id.settingsGraph))
        settle { activity.destinationId() == R.id.settings }
        click(tabItem(R.id.settingsGraph))
        settle { activity.appModel().deepLink.value == null }
        click(tabItem(R.id.newsGraph))
        settle { activity.destinationId() == R.id.newsFeed }
        val list = { activity.allFragments().filterIsInstance<NewsFeedFragment>().first { it.view?.isShown == true }.v<RecyclerView>(R.id.feedRecyclerView) }
        settle { (list().adapter?.itemCount ?: 0) > 8 }
        list().scrollToPosition(4 + Random.nextInt(list().adapter!!.itemCount - 4))
        settle { (list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 }
        click(tabItem(R.id.newsGraph))
        settle { (list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
        assertEquals(null, activity.appModel().deepLink.value)
    }
}
