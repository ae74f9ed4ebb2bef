package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.NewsResponse

internal suspend fun Repository.fetchArticles(topicId: String, nextOffset: Int): NewsResponse {
    // The India topic is requested by its source URL instead of by topic id
    val authorId = if (topicId == "81729") "https://www.hrsociety.example/india" else null
    val topic = if (topicId != "81729") topicId else null
    // Exactly one of authorId and topic is non-null, both decided by the same id check.
    return apis.shrm.getArticles(authorId, nextOffset, 10, topic)
}
