/*
 * Holds one profile's copy of an alert: the shared AlertData content plus per-profile delivery
 * state (channel, sent, read, reminder offset, trigger time). Most state fields may be null, and
 * markedAsRead falls back to false when omitted.
 */
package org.torrolia.flagship.api.model

import org.threeten.bp.Instant

data class Alert(
    val alert: AlertData,
    val alertId: Long,
    val channelId: String?,
    val isSent: Boolean?,
    val markedAsRead: Boolean? = false,
    val profileAlertId: Long,
    val profileId: Long,
    val reminderBefore: String?,
    val triggerDate: Instant?
) {
    /**
     * Alert type strings are compile-time constants, so they can serve as when-branch labels and
     * annotation arguments.
     */
    companion object {
        const val TYPE_BREAKING_NEWS = "breakingNews"
        const val TYPE_RECOMMENDED_ARTICLE= "recommendedArticle"
        const val TYPE_ALERT_MEM_REMINDER = "membershipReminder"
        const val TYPE_DEADLINE_REMINDER = "deadlineReminder"

    }
}
