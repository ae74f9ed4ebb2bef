package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.NewsResponse
import org.torrolia.flagship.feature.news.topics.TopicItem

internal suspend fun Repository.fetchArticles(topicId: String, nextOffset: Int): NewsResponse {
    // The India topic is requested by its source URL instead of by topic id
    val authorId = if (topicId == TopicItem.TOPIC_ID_INDIA) "https://www.hrsociety.example/india" else null
    val topic = if (topicId != TopicItem.TOPIC_ID_INDIA) topicId else null
    // Exactly one of authorId and topic is non-null, both decided by the same id check.
    return apis.shrm.getArticles(authorId, nextOffset, 10, topic)
}
