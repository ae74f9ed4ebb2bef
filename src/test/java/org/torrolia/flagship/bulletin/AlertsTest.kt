/*
 * Robolectric tests for the alerts tab on the stub server. They cover opening an alert's target
 * and marking it read, alerts whose targets are gone, confirming mark-all-read, date filters,
 * paging with retry, and the member gate. addAlert inserts alerts straight into the server's list
 * for an account. tapAlert and rowTexts only see the RecyclerView's laid-out children, and
 * applyFilter drives the bottom sheet tagged "FilterAlerts" from the open screen's child fragment
 * manager.
 */
package org.torrolia.flagship.bulletin

import android.content.DialogInterface
import android.content.Intent
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer
import java.time.Duration
import kotlin.random.Random

class AlertsTest : BulletinTestBase() {

    private fun HomeActivity.alertsList() = view<RecyclerView>(R.id.alertsRecyclerView)

    /** Waits for the list, then taps the row that shows [title]. */
    private fun HomeActivity.tapAlert(title: String) {
        // The settle must finish before the search below, because first only scans children that
        // are laid out. If the title is not among them, first throws NoSuchElementException. A row
        // matches on either alertTitle or alertPastTitle, and read rows carry no alertTitle view
        // (see the mark-all test).
        settle { rowTexts(alertsList()).contains(title) }
        val list = alertsList()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { r -> r.findViewById<TextView>(R.id.alertTitle)?.text == title || r.findViewById<TextView>(R.id.alertPastTitle)?.text == title }
        click(row)
    }

    /**
     * This needs the alerts screen to be the current fragment, since the sheet is looked up in its
     * child fragment manager. The radio button is clicked before Apply, so the filter is committed
     * in one pass.
     */
    private fun HomeActivity.applyFilter(button: Int) {
        click(view(R.id.menuFilter))
        val sheet = currentFragment()!!.childFragmentManager.findFragmentByTag("FilterAlerts")!!
        sheet.requireView().findViewById<View>(button).performClick()
        click(sheet.requireView().findViewById(R.id.applyButton))
    }

    private fun HomeActivity.refreshing() = view<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing

    /**
     * Ids are 70_000 plus a random value below 10_000, and alertId is set equal to profileAlertId.
     * sourceArticleId is a made-up "gone-" id, so the tapped alert has no article to open.
     * triggerDate is hoursAgo before server time, truncated to whole seconds: for example, 72
     * gives three days earlier.
     */
    private fun addAlert(email: String, type: String, title: String, hoursAgo: Long, read: Boolean = false) =
        StubServer.Alert().apply {
            profileAlertId = 70_000L + Random.nextInt(10_000); alertId = profileAlertId
            alertType = type; this.title = title; message = title; markedAsRead = read
            sourceArticleId = "gone-${Random.nextInt(1000)}"
            triggerDate = server.now().minus(Duration.ofHours(hoursAgo)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
            server.alerts(email).add(this)
        }

    @Test
    fun memberTapsAnAlertItIsMarkedReadAndItsArticleOpens() {
        val title = "Wage Update ${Random.nextInt(1000, 9999)}"
        val article = server.publish(title, "<p>$title in force.</p>", true, "1005")
        // One existing alert with a source article is marked read beforehand, so the list has an
        // "Earlier" section for the new unread alert to sort above.
        server.alerts("member@example.com").first { it.sourceArticleId != null }.markedAsRead = true
        val activity = openTab(R.id.alertsGraph)
        settle { rowTexts(activity.alertsList()).contains(title) }
        val rows = rowTexts(activity.alertsList())
        // unread first, then the "Earlier" header and the alert already read
        assertEquals(title, rows[1])
        assertTrue(rows.indexOf("Earlier") > rows.indexOf(title))

        activity.tapAlert(title)
        settle { activity.destinationId() == R.id.readArticle }
        // The test expects publishing the article to have produced an alert with that
        // sourceArticleId. first throws if there is none.
        val alert = server.alerts("member@example.com").first { it.sourceArticleId == article.articleId }
        settle { alert.markedAsRead }
        settle { activity.shownTexts().contains(title) }
    }

    @Test
    fun tappingOpensDeadlineRenewLinkOrSaysTheTargetIsGone() {
        // Both alerts are added to the grace account with "gone-" targets, so tapping them must
        // show the "no longer exists" messages.
        addAlert("grace@example.com", "recommendedArticle", "Retired story", 2)
        addAlert("grace@example.com", "deadlineReminder", "Dropped reminder", 3)
        val own = "Own filing ${Random.nextInt(100)}"
        // This custom deadline starts three days after server time and has a seven-day reminder
        // lead. Its alert is later tapped by the deadline's name.
        server.user("grace@example.com").deadlines += StubServer.Deadline().apply {
            deadlineId = 8000; name = own; startDate = server.now().plus(Duration.ofDays(3)); reminderPrefixDays = 7
        }
        val activity = openTab(R.id.alertsGraph, "grace@example.com", "grace-pass")

        activity.tapAlert("Retired story")
        settle { activity.shownTexts().contains("This article no longer exists.") }
        activity.tapAlert("Dropped reminder")
        settle { activity.shownTexts().contains("This reminder no longer exists.") }

        // The membership reminder opens a browser VIEW intent. Tapping it must also mark that
        // alert read on the server.
        activity.tapAlert("Membership reminder")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://store.example/membership"))
        settle { server.alerts("grace@example.com").first { it.alertType == "membershipReminder" }.markedAsRead }

        activity.tapAlert("Quarterly Tax Filing")
        settle { activity.destinationId() == R.id.detailShrmDeadlineFragment }
        assertTrue(activity.shownTexts().contains("File the quarterly payroll tax return."))
        // Going back from the organisation deadline detail returns to the alerts list, so the own
        // deadline's row can be tapped next.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tapAlert(own)
        settle { activity.destinationId() == R.id.detailCustomDeadline }
        assertTrue(activity.shownTexts().contains(own))

        // opened from the alerts tab, the own deadline is edited and deleted there as well
        fun toolbarAction(item: Int) = activity.currentFragment()!!.requireView()
            .findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(item, 0)
        toolbarAction(R.id.editDeadline)
        settle { activity.destinationId() == R.id.addCustomDeadline }
        activity.view<TextInputLayout>(R.id.deadlineTitleTextInputLayout).editText!!.setText("$own (moved)")
        toolbarAction(R.id.addDeadline)
        val deadline = server.user("grace@example.com").deadlines.first { it.deadlineId == 8000L }
        settle { deadline.name == "$own (moved)" && activity.destinationId() == R.id.alerts }
        activity.tapAlert(own)
        settle { activity.destinationId() == R.id.detailCustomDeadline }
        click(activity.view(R.id.customDeleteDeadline))
        settle { server.customDeadlines("grace@example.com").none { it.deadlineId == 8000L } }
        // Deleting from a detail opened via the alerts tab must land back on alerts, not on the
        // reminders screen.
        assertEquals(R.id.alerts, activity.destinationId())
    }

    @Test
    fun memberMarksAllAlertsReadOnlyAfterConfirming() {
        val email = "member@example.com"
        // Between one and three alerts are added, with hoursAgo it + 1, so "Flash 0" is always the
        // newest.
        repeat(Random.nextInt(1, 4)) { addAlert(email, "breakingNews", "Flash $it", it + 1L) }
        val activity = openTab(R.id.alertsGraph)
        settle { rowTexts(activity.alertsList()).contains("Flash 0") }
        click(activity.view(R.id.menuRead))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After the cancel, settle { true } lets pending work run, so a mark-all that wrongly went
        // through would reach the server before the check.
        settle { true }
        assertTrue(server.alerts(email).any { !it.markedAsRead })
        click(activity.view(R.id.menuRead))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { server.alerts(email).all { it.markedAsRead } }
        settle { rowTexts(activity.alertsList()).firstOrNull() == "Earlier" }
        val list = activity.alertsList()
        // Once every alert is read, no laid-out row may still have an unread title view.
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.alertTitle) != null })
    }

    @Test
    fun filterNarrowsAlertsByDate() {
        val email = "member@example.com"
        server.alerts(email).clear()
        val n = Random.nextInt(100)
        // The hours are 0, 72, 480 and 1440, that is now, 3 days, 20 days and 60 days back. The
        // names come out newest first, so Today keeps 1, Past week 2, Past month 3 and All time 4.
        // For example, 480 hours falls inside the month but outside the week.
        val names = listOf(0L, 72L, 480L, 1440L).mapIndexed { i, h -> addAlert(email, "breakingNews", "News $n-$i", h).title }
        val activity = openTab(R.id.alertsGraph)
        settle { rowTexts(activity.alertsList()).containsAll(names) }
        fun choose(button: Int, shown: Int) {
            activity.applyFilter(button)
            settle { rowTexts(activity.alertsList()).filter { it in names } == names.take(shown) }
        }
        choose(R.id.todayButton, 1)
        click(activity.view(R.id.menuFilter))
        val sheet = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("FilterAlerts")!!
        // Reopening the sheet must show the previous choice, Today, still checked. The sheet is
        // then dismissed and settled before the next filter is chosen.
        assertTrue(sheet.requireView().findViewById<android.widget.RadioButton>(R.id.todayButton).isChecked)
        (sheet as androidx.fragment.app.DialogFragment).dismiss(); settle { true }
        choose(R.id.pastWeekButton, 2)
        choose(R.id.pastMonthButton, 3)
        choose(R.id.allTimeButton, 4)
        // Filtering only narrows what is shown; the server still holds all four alerts.
        assertEquals(4, server.alerts(email).size)

        // a refresh that finds nothing shows the empty view and stops the spinner
        server.alerts(email).clear()
        activity.applyFilter(R.id.todayButton)
        settle { activity.view<ViewFlipper>(R.id.alertsViewFlipper).displayedChild == 2 }
        assertFalse(activity.refreshing())
    }

    @Test
    fun listPagesOnScrollAndAFailedLoadOffersRetry() {
        val email = "member@example.com"
        server.alerts(email).clear()
        // Twenty-five alerts are added, then one with a null triggerDate that makes the first load
        // fail. Child 3 of the flipper is the error state with the retry button.
        repeat(25) { addAlert(email, "breakingNews", "Item $it", it + 1L) }
        val broken = addAlert(email, "breakingNews", "Broken", 1).apply { triggerDate = null }
        val activity = openTab(R.id.alertsGraph)
        settle { activity.view<ViewFlipper>(R.id.alertsViewFlipper).displayedChild == 3 }
        assertTrue(activity.shownTexts().contains("Could not load alerts."))
        server.alerts(email).remove(broken)
        click(activity.view(R.id.retryButton))
        val list = activity.alertsList()
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Only 20 of the 25 alerts arrive in the first page.
        assertEquals(20, list.adapter!!.itemCount)
        // a filter change while the next page is loading starts over from the first page
        synchronized(server) {
            // This runs while the test holds the monitor of server. Scrolling to the last row
            // starts the next page, and the filter is applied while that load is still marked
            // refreshing.
            list.scrollToPosition(19)
            settle { activity.refreshing() }
            activity.applyFilter(R.id.pastMonthButton)
        }
        settle { !activity.refreshing() }
        // After the filter change settles, only a first page of 20 is shown, not the first page
        // plus the interrupted second one.
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolling back to the top and settling before scrolling to the last row again triggers a
        // fresh page load. The load must end with every server alert listed.
        list.scrollToPosition(0); settle { true }
        list.scrollToPosition(19)
        settle { list.adapter!!.itemCount == server.alerts(email).size }
    }

    @Test
    fun nonMembersSeeTheGateForTheirKind() {
        val activity = openTab(R.id.alertsGraph, "registered@example.com", "registered-pass")
        settle { activity.shownTexts().contains("Alerts are a member benefit. Become a member to receive them.") }
        assertTrue(activity.shownTexts().contains("Become a member"))
        // Signing in as another account while the screen is open must switch the gate to the renew
        // variant.
        signIn("expired@example.com", "expired-pass")
        settle { activity.shownTexts().contains("Renew now") }
        // Showing the gate must not have given the registered account any alerts on the server.
        assertTrue(server.user("registered@example.com").alerts.isEmpty())
    }
}
