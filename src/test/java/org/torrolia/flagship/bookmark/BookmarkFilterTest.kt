/*
 * Drives the bookmarks filter sheet against the stub server with randomly seeded data. Each test
 * seeds bookmarks, opens the bookmarks tab, waits until every row shows, then opens the sheet
 * through menuFilter. The expected rows are worked out from the server's own bookmarks and
 * compared with the titles shown.
 */
package org.torrolia.flagship.bookmark

import android.widget.CheckBox
import android.widget.TextView
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer

class BookmarkFilterTest : BookmarkTestBase() {

    /**
     * Gives a bookmark's topic names, read through its article on the stub server. These names
     * label the sheet's check boxes.
     */
    private fun topicsOf(b: StubServer.Bookmark) = server.article(b.articleId).topicIds.map { server.topic(it).name }

    private fun boxes() = all(sheet().findViewById(R.id.topicsRecyclerView)).filterIsInstance<CheckBox>()

    /** J11: a date range and some topics narrow the list; Clear filters restores it. */
    @Test
    fun filterByDateAndTopicThenClear() {
        val seeded = seedBookmarks(4 + rnd.nextInt(4))
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().size == seeded.size }

        click(activity.view(R.id.menuFilter))
        // days is how many whole days before the start of today the range reaches, with 0 for
        // today.
        val (range, days) = listOf(R.id.todayRange to 0L, R.id.pastWeekRange to 7L, R.id.pastMonthRange to 30L).random(rnd)
        sheet().findViewById<android.widget.RadioButton>(range).performClick() // a radio button has no click listener
        idle()
        // Ticks one or two random topics and keeps their labels for the expected filter.
        val picked = boxes().shuffled(rnd).take(1 + rnd.nextInt(2)).onEach { click(it) }.map { it.text.toString() }
        click(sheet().findViewById(R.id.applyButton))

        // For days = 7, from is one second before midnight UTC seven days before today's UTC date.
        val from = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).minusSeconds(1).minus(Duration.ofDays(days))
        val expected = server.bookmarks("member@example.com").sortedByDescending { it.dateAdded }
            .filter { !it.dateAdded.isBefore(from) && topicsOf(it).any(picked::contains) }.map(::title)
        waitUntil { activity.rowTitles() == expected }
        // The empty state shows exactly when nothing matches. The seed in the message lets a
        // failing run be repeated.
        assertEquals("seed $seed", expected.isEmpty(), activity.view<android.view.View>(R.id.filterEmptyState).isShown)
        // Filtering never deletes a bookmark on the server.
        assertEquals(seeded.size, server.bookmarks("member@example.com").size)

        click(activity.view(R.id.clearFiltersButton))
        waitUntil { activity.rowTitles() == serverTitles() }
    }

    /** Topics ticked on a sheet that is then cancelled stay out of the filter: the reopened sheet has them unticked. */
    @Test
    fun cancelledSheetLeavesFilterUnchanged() {
        val seeded = seedBookmarks(3 + rnd.nextInt(3))
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().size == seeded.size }
        click(activity.view(R.id.menuFilter))
        val ticked = boxes().random(rnd).also { click(it) }.text.toString()
        sheet().cancel()
        // settle moves the clock forward until the sheet's fragment is gone from the screen's
        // child fragments.
        settle { activity.currentFragment()!!.childFragmentManager.fragments.isEmpty() }

        click(activity.view(R.id.menuFilter))
        assertTrue(boxes().none { it.isChecked })
        click(sheet().findViewById(R.id.applyButton))
        assertEquals("ticked $ticked", serverTitles(), activity.rowTitles())
    }

    /** Select all checks every topic of the bookmarks and turns into Deselect all, which unchecks them. */
    @Test
    fun selectAllAndDeselectAllTopics() {
        val seeded = seedBookmarks(3 + rnd.nextInt(3))
        val activity = openBookmarks()
        waitUntil { activity.rowTitles().size == seeded.size }
        click(activity.view(R.id.menuFilter))

        val select = sheet().findViewById<TextView>(R.id.selectAllButton)
        // The sheet lists exactly the topics of the seeded bookmarks, no more.
        assertEquals(seeded.flatMap(::topicsOf).toSet(), boxes().map { it.text.toString() }.toSet())
        click(select)
        assertTrue(boxes().all { it.isChecked })
        assertEquals(app.getString(R.string.deselect_all), select.text.toString())
        click(select)
        assertTrue(boxes().none { it.isChecked })
        assertEquals(app.getString(R.string.select_all), select.text.toString())
    }
}
