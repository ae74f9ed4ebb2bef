/*
 * Builds the list of topics the user follows. When a member path is set and refresh is requested,
 * it fetches a server page at the given offset, stores it in the local topics table and maps it to
 * items. Otherwise it reads the stored followed topics back. Both paths append the India entry to
 * news lists when the country check reports India.
 */
package org.torrolia.flagship.data

import android.content.Context
import org.torrolia.flagship.data.dao.TopicDb
import org.torrolia.flagship.feature.news.topics.TopicItem
import org.torrolia.flagship.util.CountryUtil

suspend fun Repository.fetchFollowedTopics(
    context: Context,
    refresh: Boolean,
    offset: Int,
    isNews: Boolean
): List<TopicItem> {
    val isIndia = CountryUtil.isIndia(context)
    if (memberPath.isNotBlank() && refresh) {
        val topics = apis.shrm.getUserTopics(
            offset = offset
        ).topics
        // An empty server page returns early, so nothing is stored and no India entry is added,
        // even for news.
        if (topics.isEmpty()) return mutableListOf()
        db.topicsDao().insertFollowedTopics(topics.map {
            TopicDb(
                name = it.name!!,
                readOrder = it.sortOrder!!,
                topicId = it.topicId!!,
                serverId = it.id!!
            )
        })
        val items = topics.map { TopicItem(it.sortOrder!!, it.name!!, it.topicId!!, it.id!!, false) }
        if (isIndia && isNews) {
            return items.toMutableList().apply {
                add(TopicItem.INDIA)
            }
        }
        return items
    }
    val topics = db.topicsDao()
        .getFollowingTopics()
        .map {
            TopicItem(
                readOrder = it.readOrder,
                name = it.name,
                topicId = it.topicId,
                serverId = it.serverId,
                false
            )
        }
        .toMutableList()
    if (isIndia && isNews) {
        topics.add(TopicItem.INDIA)
    }
    return topics
}
