/*
 * Carries six notification opt-in flags, none of them nullable.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

/**
 * Each Json name equals its property name, so the JSON keys match the property names exactly.
 */
data class NotificationPrefsBody(
    @Json(name = "optInBreakingNews") val optInBreakingNews: Boolean,
    @Json(name = "optInUpcomingDeadlines") val optInUpcomingDeadlines: Boolean,
    @Json(name = "optInRecommendedArticles") val optInRecommendedArticles: Boolean,
    @Json(name = "optInAllowNotification") val optInAllowNotification: Boolean,
    @Json(name = "optInBadges") val optInBadges: Boolean,
    @Json(name = "optInSound") val optInSound: Boolean
)
