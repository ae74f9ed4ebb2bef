package org.torrolia.flagship.util

import androidx.navigation.NavDirections

/**
 * A destination in the app, given by a bottom nav item and, optionally,
 * nav directions or a tab within it.
 */
class AppDestination(
    val graphId: Int?,
    val direction: NavDirections? = null,
    val tabDirection: String? = null
) {
    /**
     * Not a constructor parameter. It defaults to false and must be set after construction.
     */
    var memberDestination = false

    companion object {
        const val NEWS_FEEDS = "feed"
        const val MANAGE_TOPICS = "feed-topics"
        const val BOOKMARKS = "bookmarks"
        const val SETTINGS = "settings"
        const val ACCT_DETAILS = "settings-account"

        const val MEM_AND_CERTIFICATION = "settings-membership"
        const val REMINDERS = "reminders"
        const val NOTIFICATIONS = "settings-notifications"
        const val ALERTS = "alerts"
    }
}
