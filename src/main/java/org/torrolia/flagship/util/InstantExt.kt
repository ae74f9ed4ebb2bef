/*
 * Builds day-boundary instants from the current UTC clock by taking today's date and rebuilding a
 * midnight from it.
 */
package org.torrolia.flagship.util

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Next midnight minus one second: a call at 15:20 UTC returns 23:59:59 UTC of the same day.
 */
fun endOfDay(): Instant {
    val now = ZonedDateTime.now(ZoneId.of("UTC"))
    return now.toLocalDate()
            .plusDays(1)
            .atStartOfDay()
            .atZone(now.zone)
            .withEarlierOffsetAtOverlap()
            .minusSeconds(1)
            .toInstant()
}

fun startOfDay(): Instant {
    val now = ZonedDateTime.now(ZoneId.of("UTC"))
    return now.toLocalDate()
            .atStartOfDay()
            .atZone(now.zone)
            .withEarlierOffsetAtOverlap()
            .minusSeconds(1)
            .toInstant()
}
