/*
 * Alert content independent of any profile: title and message are required, while type, source
 * ids, thumbnail, deadline and article may be null.
 */
package org.torrolia.flagship.api.model

data class AlertData(
    val alertId: Long,
    val alertType: String?,
    val message: String,
    val sourceArticleId: String?,
    val sourceDeadlineId: String?,
    val sourceType: String?,
    val thumbnailImage: String?,
    val title: String,
    val deadline: Deadline?,
    val article: Article?
)
