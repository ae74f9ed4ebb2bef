/*
 * JSON body giving a topic's identifier and its required sort order.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class TopicBody(
    @Json(name="topicId")
    val topicId: String,
    @Json(name="sortOrder")
    val sortOrder: Int
)
