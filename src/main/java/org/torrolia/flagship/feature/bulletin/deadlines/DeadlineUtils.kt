/*
 * Converts between reminder list positions and reminder day counts, and checks whether a reminder
 * fits before a deadline date.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import org.torrolia.flagship.util.startOfDay
import org.threeten.bp.Duration
import org.threeten.bp.Instant

object DeadlineUtils {
  fun toReminder(position: Int) : Int {
    // Positions index deadline_reminder_options entries; anything outside 0..5 throws.
    if (position < 0 || position > 5) throw Exception("Position should be between [0, 5], see deadlines_options.xml")
    return when (position) {
      0 -> -1
      1 -> 0
      2 -> 1
      3 -> 2
      4 -> 7
      else -> 30
    }
  }

  fun getAllReminders() = arrayListOf(-1, 0, 1, 2, 7, 30)

  /**
   * Reminders of 1 day or less always pass; otherwise, with 7 for example, the date minus 7 days
   * must fall after startOfDay().
   */
  fun isReminderOnDateValid(date: Instant, reminder: Int) : Boolean {
    if (reminder <= 1) return true
    return date.minus(Duration.ofDays(reminder.toLong())).isAfter(startOfDay())
  }

  /**
   * Inverse of toReminder; any day count not in getAllReminders falls back to position 0.
   */
  fun toListPosition(reminderPrefixDays: Int) = when(reminderPrefixDays) {
      -1 -> 0
      0 -> 1
      1 -> 2
      2 -> 3
      7 -> 4
      30 -> 5
      else -> 0
    }
}
