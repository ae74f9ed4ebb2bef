/*
 * Update payload: topic id, sort order and the id serialized as profileTopicId.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class TopicUpdateBody(
    @Json(name="topicId")
    val topicId: String,
    @Json(name="profileTopicId")
    var id: Long,
    @Json(name="sortOrder")
    val sortOrder: Int
)
