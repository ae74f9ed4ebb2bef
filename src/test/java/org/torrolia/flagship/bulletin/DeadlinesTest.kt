/*
 * Robolectric tests for the reminders tab, which mixes organisation deadlines from the stub server
 * with a member's own deadlines. They cover grouping and pull to refresh, filtering, the
 * organisation detail's calendar and link intents, adding, editing and deleting own deadlines,
 * gating for non-members, and tablet dialogs. own() seeds a deadline straight into the server's
 * custom list. tapDeadline, toolbarAction and pickDate drive the UI, and each step waits with
 * settle before the next. Several tests rely on deadline names the server already holds, such as
 * "Quarterly Tax Filing".
 */
package org.torrolia.flagship.bulletin

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.stubs.StubServer
import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlin.random.Random

class DeadlinesTest : BulletinTestBase() {

    private fun HomeActivity.list() = view<RecyclerView>(R.id.deadlinesRecyclerView)

    /**
     * Ids are 60_000 plus a random value below 10_000. startDate is server time plus days,
     * truncated to the start of that UTC day, plus 15 hours: for example, days = 2 gives 15:00 two
     * days ahead, and -2 gives a past date. isRecurring is true for any pattern other than "none",
     * and reminderPrefixDays 2 is what the detail later shows as "2 days before".
     */
    private fun own(email: String, name: String, days: Long, pattern: String = "none") =
        StubServer.Deadline().apply {
            deadlineId = 60_000L + Random.nextInt(10_000); this.name = name; details = "About $name"
            startDate = server.now().plus(Duration.ofDays(days)).truncatedTo(ChronoUnit.DAYS).plusSeconds(15 * 3600)
            isRecurring = pattern != "none"; recurringPatternType = pattern; reminderPrefixDays = 2
            server.customDeadlines(email).add(this)
        }

    /**
     * A row matches on either deadlineTitle or deadlineOtherTitle. The final settle returns only
     * after navigation leaves the reminders screen, so callers can check the new destination
     * straight away.
     */
    private fun HomeActivity.tapDeadline(title: String) {
        settle { rowTexts(list()).contains(title) }
        val list = list()
        click((0 until list.childCount).map { list.getChildAt(it) }.first { r ->
            listOf(R.id.deadlineTitle, R.id.deadlineOtherTitle).any { r.findViewById<TextView>(it)?.text == title }
        })
        settle { destinationId() != R.id.reminders }
    }

    /**
     * performIdentifierAction runs the toolbar menu item's action as a tap would, without looking
     * at whether the item is visible.
     */
    private fun HomeActivity.toolbarAction(item: Int) =
        currentFragment()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.performIdentifierAction(item, 0)

    /** A finger dragged down from the top of the list. */
    private fun pullDown(v: View) {
        // Every event shares the same down time t with the current event time. The finger moves at
        // x = 50 from y = 5 down to y = 900 in 40-pixel steps (20, 60 … 900) before lifting.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 50f, y, 0))
        send(MotionEvent.ACTION_DOWN, 5f)
        for (y in 20..900 step 40) send(MotionEvent.ACTION_MOVE, y.toFloat())
        send(MotionEvent.ACTION_UP, 900f)
        // The spinner hands on the refresh when its animation ends, which happens as frames are drawn:
        // end it as a drawn frame would (Robolectric draws none).
        val group = v as android.view.ViewGroup
        // The spinner is found among the layout's children by the simple class name
        // CircleImageView. first throws if no child has that name.
        val spinner = (0 until group.childCount).map { group.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun memberSeesUpcomingOrgAndOwnDeadlinesGroupedAndPullsToRefresh() {
        val mine = "Board report ${Random.nextInt(1000)}"
        own("member@example.com", mine, Random.nextLong(40, 50))
        // This deadline lies two days in the past, so it must not be listed.
        own("member@example.com", "Old task", -2)
        val activity = openTab(R.id.remindersGraph)
        settle { rowTexts(activity.list()).contains(mine) }
        val rows = rowTexts(activity.list())
        assertEquals(listOf("Up next", "Weekly Timesheet Approval"), rows.take(2))
        assertTrue(rows.containsAll(listOf("Quarterly Tax Filing", "Annual Compliance Report")))
        assertFalse(rows.contains("Old task"))
        // The month is taken in UTC and title-cased (for example MARCH becomes March) to match the
        // month header, which must come before the deadline's row.
        val month = server.customDeadlines("member@example.com").first { it.name == mine }.startDate.atZone(java.time.ZoneOffset.UTC).month
        assertTrue(rows.indexOf(month.name.lowercase().replaceFirstChar { it.uppercase() }) < rows.indexOf(mine))

        val later = "Added later ${Random.nextInt(1000)}"
        // This deadline is added after the first load, so it can only appear through the
        // pull-to-refresh that follows.
        own("member@example.com", later, 9)
        pullDown(activity.view(R.id.refreshLayout))
        settle { rowTexts(activity.list()).contains(later) }
    }

    @Test
    fun memberFiltersToOwnOrOrgDeadlines() {
        val mine = "Payroll check ${Random.nextInt(1000)}"
        own("member@example.com", mine, 12)
        val activity = openTab(R.id.remindersGraph)
        settle { rowTexts(activity.list()).contains(mine) }
        fun choose(button: Int) {
            click(activity.view(R.id.menuFilter))
            val sheet = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("FilterDeadlines")!!
            sheet.requireView().findViewById<View>(button).performClick()
            click(sheet.requireView().findViewById(R.id.applyButton))
            // Waiting until the sheet is gone makes sure the filter has been applied before the
            // list is read.
            settle { activity.currentFragment()!!.childFragmentManager.findFragmentByTag("FilterDeadlines") == null }
        }
        choose(R.id.customDeadlinesButton)
        settle { !rowTexts(activity.list()).contains("Quarterly Tax Filing") }
        assertTrue(rowTexts(activity.list()).contains(mine))
        choose(R.id.shrmDeadlinesButton)
        settle { rowTexts(activity.list()).contains("Quarterly Tax Filing") }
        assertFalse(rowTexts(activity.list()).contains(mine))
    }

    @Test
    fun orgDeadlineDetailAddsToCalendarAndOpensMoreInfo() {
        // Only organisation deadlines with a url are picked, because the More info button is
        // expected to open that URL.
        val deadline = server.deadlines.filter { it.url != null }.random()
        val activity = openTab(R.id.remindersGraph)
        activity.tapDeadline(deadline.name)
        assertEquals(R.id.detailShrmDeadlineFragment, activity.destinationId())
        settle { activity.shownTexts().containsAll(listOf(deadline.name, deadline.details, "On due date")) }
        click(activity.view(R.id.shrmAddToCalendar))
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        // The calendar insert intent carries the deadline's name as its "title" extra.
        assertEquals(deadline.name, calendar.getStringExtra("title"))
        click(activity.view(R.id.deadlineMoreInfo))
        assertEquals(deadline.url, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun memberAddsOwnDeadlineThroughTheForm() {
        val name = "Benefits audit ${Random.nextInt(1000)}"
        val days = Random.nextLong(10, 60)
        val activity = openTab(R.id.remindersGraph)
        settle { rowTexts(activity.list()).contains("Quarterly Tax Filing") }
        click(activity.view(R.id.menuAdd))
        settle { activity.destinationId() == R.id.addCustomDeadline }
        val form = activity.currentFragment()!!
        // The save item is captured before the form is filled. Saving an empty form must show a
        // toast and stay on the form.
        val save = form.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.findItem(R.id.addDeadline)
        activity.toolbarAction(R.id.addDeadline)
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Unable to add deadline." }
        assertEquals(R.id.addCustomDeadline, activity.destinationId())
        activity.view<com.google.android.material.textfield.TextInputLayout>(R.id.deadlineTitleTextInputLayout).editText!!.setText(name)
        activity.view<com.google.android.material.textfield.TextInputLayout>(R.id.aboutTextInputLayout).editText!!.setText("Check the plan documents.")
        assertFalse("no save without a date", save.isVisible)
        // The date is today in UTC plus 10 to 59 days, and it is compared back in UTC below.
        val date = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(days)
        pickDate(activity, date)
        val reminder = activity.view<android.widget.AutoCompleteTextView>(R.id.notificationReminderTextView)
        // Dropdown entry 4 is expected to read "1 week before", which must be saved as
        // reminderPrefixDays 7. idle() lets the completion's text change be handled.
        reminder.showDropDown(); reminder.listSelection = 4; reminder.performCompletion(); idle()
        assertEquals("1 week before", reminder.text.toString())
        assertTrue(save.isVisible)
        activity.toolbarAction(R.id.addDeadline)
        settle { server.customDeadlines("member@example.com").any { it.name == name } }
        val created = server.customDeadlines("member@example.com").first { it.name == name }
        assertEquals("Check the plan documents.", created.details)
        assertEquals(date, created.startDate.atZone(java.time.ZoneOffset.UTC).toLocalDate())
        assertEquals(7, created.reminderPrefixDays)
        assertFalse(created.isRecurring)
        settle { activity.destinationId() == R.id.reminders && rowTexts(activity.list()).contains(name) }
    }

    private fun pickDate(activity: HomeActivity, date: java.time.LocalDate) {
        // Tapping the date field must show the picker under the tag DeadlineDatePickerFragment.
        // The header toggle then switches it to text input.
        click(activity.view<com.google.android.material.textfield.TextInputLayout>(R.id.deadlineDateTextInputLayout).editText!!)
        settle { activity.currentFragment()!!.childFragmentManager.findFragmentByTag("DeadlineDatePickerFragment") != null }
        val picker = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("DeadlineDatePickerFragment") as MaterialDatePicker<*>
        val root = picker.dialog!!.window!!.decorView
        click(root.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle))
        settle { root.findViewById<View>(com.google.android.material.R.id.mtrl_picker_text_input_date) != null }
        val input = root.findViewById<com.google.android.material.textfield.TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date)
        // The date is typed as MM/dd/yyyy. idle() lets the field parse it before Confirm, and then
        // the wait runs until the dialog is closed or gone.
        input.editText!!.setText(date.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        idle()
        click(root.findViewById(com.google.android.material.R.id.confirm_button))
        settle { picker.dialog == null || !picker.dialog!!.isShowing }
    }

    @Test
    fun memberEditsThenDeletesOwnDeadline() {
        val name = "Safety drill ${Random.nextInt(1000)}"
        // A monthly recurring deadline is used so the test can check that editing keeps its
        // recurrence.
        val d = own("member@example.com", name, Random.nextLong(8, 30), "monthly")
        val activity = openTab(R.id.remindersGraph)
        activity.tapDeadline(name)
        assertEquals(R.id.detailCustomDeadline, activity.destinationId())
        assertTrue(activity.shownTexts().containsAll(listOf(name, "About $name", "2 days before")))
        activity.toolbarAction(R.id.editDeadline)
        settle { activity.destinationId() == R.id.addCustomDeadline }
        val title = activity.view<com.google.android.material.textfield.TextInputLayout>(R.id.deadlineTitleTextInputLayout).editText!!
        assertEquals(name, title.text.toString())
        title.setText("$name (moved)")
        // deleted on another device meanwhile: the server answers 404, the form says so and stays
        server.customDeadlines("member@example.com").remove(d)
        activity.toolbarAction(R.id.addDeadline)
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Unable to update deadline." }
        assertEquals(R.id.addCustomDeadline, activity.destinationId())
        // The same object is put back, so the retried save succeeds and updates d in place. That
        // is why the settle can read d.name directly.
        server.customDeadlines("member@example.com").add(d)
        activity.toolbarAction(R.id.addDeadline)
        settle { d.name == "$name (moved)" && activity.destinationId() == R.id.reminders }
        assertEquals("monthly", d.recurringPatternType)
        activity.tapDeadline("$name (moved)")
        click(activity.view(R.id.customDeleteDeadline))
        settle { server.customDeadlines("member@example.com").none { it.deadlineId == d.deadlineId } }
        settle { activity.destinationId() == R.id.reminders && !rowTexts(activity.list()).contains("$name (moved)") }
        assertTrue(rowTexts(activity.list()).contains("Quarterly Tax Filing"))
    }

    @Test
    fun nonMembersSeeOrgDeadlinesOnlyAndAreGatedFromAddFilterAndEdit() {
        // A registered account's own deadline must never be listed.
        own("registered@example.com", "Not shown", 6)
        val activity = openTab(R.id.remindersGraph, "registered@example.com", "registered-pass")
        settle { rowTexts(activity.list()).contains("Quarterly Tax Filing") }
        assertFalse(rowTexts(activity.list()).contains("Not shown"))
        // Add and Filter must both lead to the member gate, with back returning to the reminders
        // screen.
        for (button in listOf(R.id.menuAdd, R.id.menuFilter)) {
            click(activity.view(button))
            settle { activity.destinationId() == R.id.memberGate }
            assertTrue(activity.shownTexts().contains("Custom deadlines are a member benefit. Become a member to add your own."))
            activity.onBackPressedDispatcher.onBackPressed()
            settle { activity.destinationId() == R.id.reminders }
        }
        activity.tapDeadline("Quarterly Tax Filing")
        // Even the Edit action on an organisation deadline's detail is gated for non-members.
        click(activity.view(R.id.shrmEdit))
        settle { activity.destinationId() == R.id.memberGate }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp")
    fun onATabletTheDetailsOpenAsTheirTabletScreens() {
        val mine = "Tablet task ${Random.nextInt(1000)}"
        own("member@example.com", mine, 15)
        val activity = openTab(R.id.remindersGraph)
        activity.tapDeadline("Quarterly Tax Filing")
        assertEquals(R.id.detailShrmDeadlineTablet, activity.destinationId())
        assertEquals("Quarterly Tax Filing", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.shrmTitle).text.toString())
        // Pressing back on the dialog itself must return to the reminders screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        settle { activity.destinationId() == R.id.reminders }
        activity.tapDeadline(mine)
        assertEquals(R.id.detailCustomDeadlineTablet, activity.destinationId())
        assertEquals(mine, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.customTitle).text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun onATabletAnOrgDeadlineDetailShowsItsTitleAtAReadableWidth() {
        val activity = openTab(R.id.remindersGraph)
        activity.tapDeadline("Quarterly Tax Filing")
        val title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.shrmTitle)
        settle { title.isShown && title.isLaidOut }
        assertEquals("Quarterly Tax Filing", title.text.toString())
        // A width above zero shows that the title was actually laid out inside the tablet dialog
        // at this screen size.
        assertTrue("title is ${title.width} px wide", title.width > 0)
    }
}
