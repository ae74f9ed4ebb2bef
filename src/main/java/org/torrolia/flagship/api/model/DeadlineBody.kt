/*
 * Deadline request body whose Kotlin property names map to different JSON keys; the recurrence
 * type stays none until set by index.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json
import org.threeten.bp.Instant

class DeadlineBody(
    @Json(name = "name")
    val title: String,
    @Json(name = "details")
    val about: String?,
    @Json(name = "startDate")
    val date: Instant,
    @Json(name = "isRecurring")
    val repeats: Boolean,
    @Json(name = "deadlineId")
    var id: Long? = null,
    @Json(name = "reminderPrefixDays") var reminder: Int
) {
    val deadlineId: Long?
        get() = id
    private var recurringPatternType = "none"
    /**
     * Index 0 to 3 selects daily, weekly, monthly or yearly; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    fun setRecurringPatternTypeByIndex(index: Int) {
        val types = arrayOf("daily", "weekly", "monthly", "yearly")
        recurringPatternType = types[index]
    }
}
