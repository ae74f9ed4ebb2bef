/*
 * Callbacks for topic drag events: a followed-only drag and a reordering.
 */
package org.torrolia.flagship.feature.news.topics

interface OnTopicsDragListener {

    fun onlyFollowedTopicDragged()

    fun topicOrderChanged()
}
