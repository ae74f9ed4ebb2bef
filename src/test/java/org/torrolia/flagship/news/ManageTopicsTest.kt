/*
 * Tests the manage-topics screen reached from the news feed. A member follows, unfollows and drags
 * topics, and saving rebuilds the feed tabs in the user's order. Then SyncTopicsOnlineWorker sends
 * that order to the server, and SubscribeToTopics moves the push subscription to the new topic
 * set. Unfollowing the last topic is refused. A registered non-member's saved change, which
 * survives an activity recreate, stays in the Repository and never reaches the server.
 */
package org.torrolia.flagship.news

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.feature.news.topics.ManageTopicsAdapter
import org.torrolia.flagship.feature.news.topics.ManageTopicsFragment
import org.torrolia.flagship.feature.news.topics.TopicDragHelper
import org.torrolia.flagship.notifications.ShadowInstanceId
import org.torrolia.flagship.notifications.ShadowMessaging

@Config(qualifiers = "w411dp-h4000dp")
class ManageTopicsTest : NewsTestBase() {

    /**
     * Opens the screen from the feed's settings action. Waits until the adapter has items and the
     * list has laid-out rows.
     */
    private fun HomeActivity.openManageTopics(): Pair<ManageTopicsFragment, RecyclerView> {
        click(view(R.id.newsSettings))
        settle { destinationId() == R.id.manageTopics }
        val screen = find<ManageTopicsFragment>()!!
        val list = screen.v<RecyclerView>(R.id.topicsRecyclerView)
        settle(why = { texts(screen.requireView()) }) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return screen to list
    }

    /**
     * Finds a topic by its shown name in either button view or the row itself; first() throws if
     * no TextView shows that name.
     */
    private fun RecyclerView.button(name: String): View = rows().flatMap { row ->
        listOf(row.findViewById<View>(R.id.followingTopicButton), row.findViewById<View>(R.id.otherTopicButton), row) }
        .first { it is android.widget.TextView && it.text.toString() == name }

    /**
     * Reads the adapter's data rather than the views, so the order is the adapter's own; entries
     * that are not TopicItem are skipped.
     */
    private fun followedOnScreen(list: RecyclerView) =
        (list.adapter as ManageTopicsAdapter).topics.filterIsInstance<org.torrolia.flagship.feature.news.topics.TopicItem>()
            .filter { it.isFollowed }.map { it.name }

    /**
     * The server's followed ids, ordered by sortOrder.
     */
    private fun serverFollowed(email: String) = server.followedTopics(email).sortedBy { it.sortOrder }.map { it.topicId }

    @Test
    @Config(shadows = [ShadowInstanceId::class, ShadowMessaging::class])
    fun memberFollowsUnfollowsReordersAndSaves_tabsAndServerFollow() {
        // ShadowMessaging keeps its sets in the companion between tests, so they are emptied first
        // and only this test's subscriptions count.
        ShadowMessaging.topics.clear(); ShadowMessaging.left.clear()
        follow("1003" to "Employee Relations", "1004" to "Technology")
        val activity = openNews()
        val (screen, list) = activity.openManageTopics()
        assertEquals(listOf("Employee Relations", "Technology"), followedOnScreen(list))
        assertTrue(texts(list).containsAll(listOf("Benefits", "Labor Law", "Global HR")))

        click(list.button("Benefits"))            // follow: goes to the top of the followed topics
        click(list.button("Employee Relations"))  // unfollow
        assertEquals(listOf("Benefits", "Technology"), followedOnScreen(list))
        // drag "Technology" above "Benefits": the user's order is not the alphabetical one
        val drag = TopicDragHelper(list.adapter as ManageTopicsAdapter, screen)
        // onMove is called directly with the view holders at positions 2 and 1, in place of a
        // touch drag.
        drag.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!)
        idle()
        assertEquals(listOf("Technology", "Benefits"), followedOnScreen(list))

        // Saving is triggered through the toolbar menu item, as a tap on it would do.
        screen.v<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.save_topic_order, 0)
        settle { activity.destinationId() == R.id.newsFeed }
        val tabs = activity.view<TabLayout>(R.id.newsTabs)
        settle { tabs.tabCount == 3 && tabs.getTabAt(1)!!.text == "Technology" }
        // The Latest tab comes first, followed by the followed topics in the user's dragged order.
        assertEquals(listOf("Latest", "Technology", "Benefits"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        runWork("SyncTopicsOnlineWorker")
        settle { server.followedTopics("member@example.com").map { it.topicId }.toSet() == setOf("1001", "1004") }
        // The server keeps the saved order: 1004 comes before 1001.
        assertEquals(listOf("1004", "1001"), serverFollowed("member@example.com"))
        // the push channel moves from the old topic set to the new one
        runWork("SubscribeToTopics")
        // Each topic name lists the followed ids in ascending order. Going from 1003 and 1004 to
        // 1001 and 1004 means leaving Topics_1003-1004 and subscribing to Topics_1001-1004.
        settle { "Topics_1001-1004" in ShadowMessaging.topics && "Topics_1003-1004" in ShadowMessaging.left }
        assertEquals(setOf("Topics_1001-1004"), ShadowMessaging.topics.filter { it.startsWith("Topics_") }.toSet())
    }

    @Test
    fun unfollowingTheLastTopicIsRefused() {
        follow("1002" to "Talent Acquisition")
        val activity = openNews("grace@example.com", "grace-pass")
        val (_, list) = activity.openManageTopics()
        // Tapping the only followed topic must not unfollow it; a message is shown instead.
        click(list.button("Talent Acquisition"))
        val message = activity.getString(R.string.you_must_follow_atleast_one_topic)
        settle { activity.shownTexts().contains(message) }
        assertEquals(listOf("Talent Acquisition"), followedOnScreen(list))
    }

    @Test
    fun nonMemberSaveStaysOnTheDevice() {
        follow("1006" to "Global HR")
        onboarded(); signIn("registered@example.com", "registered-pass")
        // The controller is kept so that the activity can be recreated below.
        val controller = launch()
        settle { controller.get().destinationId() == R.id.newsFeed }
        val (_, list) = controller.get().openManageTopics()
        click(list.button("Labor Law"))
        // the device turns: the recreated screen still offers to save the change
        controller.recreate()
        val activity = controller.get()
        settle { activity.find<ManageTopicsFragment>()?.view != null }
        val menu = activity.find<ManageTopicsFragment>()!!.v<Toolbar>(R.id.toolBar).menu
        assertTrue(menu.findItem(R.id.save_topic_order).isVisible)
        menu.performIdentifierAction(R.id.save_topic_order, 0)
        settle { activity.destinationId() == R.id.newsFeed }
        runWork("SyncTopicsOnlineWorker")
        pass(1000)
        // Sorting by readOrder gives the saved order; Labor Law (1005) now sits alongside Global
        // HR (1006).
        val saved = runBlocking { koin<Repository>().getFollowedTopics(app) }.sortedBy { it.readOrder }.map { it.topicId }
        assertEquals(listOf("1005", "1006"), saved)
        // For a non-member, even after the sync worker has run, nothing reaches the server.
        assertTrue(server.followedTopics("registered@example.com").isEmpty())
    }
}
