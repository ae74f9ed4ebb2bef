package org.torrolia.flagship.news

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.news.topics.TopicItem

class NewsFeedTest : AppTestBase() {
    @Test
    fun explore() {
        onboarded()
        signIn()
        runBlocking { koin<Repository>().saveSelectedTopics(listOf(TopicItem(name = "Benefits", topicId = "1001"), TopicItem(name = "Employee Relations", topicId = "1003"))) }
        val activity = launch().get()
        waitUntil { activity.destinationId() == R.id.newsFeed }
        waitUntil { activity.view<TabLayout>(R.id.newsTabs).tabCount > 0 }
        waitUntil { activity.findViewById<RecyclerView>(R.id.feedRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        Thread.sleep(500); idle()
        println("TEXTS: " + activity.shownTexts())
    }
}
