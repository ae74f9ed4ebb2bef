package org.torrolia.flagship.feature.bulletin.alerts

/**
 * By default alerts of all time are shown. With no flag set, the last month is kept.
 */
data class AlertsFilter(
    var allTime: Boolean = true,
    var today: Boolean = false,
    var pastWeek: Boolean = false,
    var pastMonth: Boolean = false
)
