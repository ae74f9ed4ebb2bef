/*
 * A deadline record in which every field is nullable, including recurrence pattern, reminder days
 * and source article id.
 */
package org.torrolia.flagship.api.model

import org.threeten.bp.Instant

data class Deadline(
    var deadlineId: Long?,
    var details: String?,
    var isRecurring: Boolean?,
    var location: String?,
    var name: String?,
    var url: String?,
    var recurringPatternType: String?,
    var reminderPrefixDays: Int?,
    var sourceArticleId: String?,
    var startDate: Instant?
)
