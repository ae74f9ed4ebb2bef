/*
 * Serialized alert update body: Moshi names each field explicitly, and triggerDate is a plain
 * String rather than an Instant.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class AlertBody (
    @Json(name = "profileAlertId") val profileAlertId: Long,
    @Json(name = "markedAsRead") val markedAsRead: Boolean = true,
    @Json(name = "triggerDate") val triggerDate: String,
    @Json(name = "reminderBefore") val reminderBefore: String?,
    @Json(name = "isSent") val isSent: Boolean,
    @Json(name = "channelId") val channelId: String?
)
