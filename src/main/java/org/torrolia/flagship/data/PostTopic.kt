/*
 * Creates a topic through the Shrm API from the topic's topicId and sortOrder, throwing
 * NullPointerException before the request when either is null.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Topic
import org.torrolia.flagship.api.model.TopicBody

class PostTopic(private val repository: Repository, private val topic: Topic) {
  suspend operator fun invoke() {
    repository.apis.getShrm().createTopic(
      TopicBody(
        topicId = topic.topicId!!,
        sortOrder = topic.sortOrder!!
      )
    )
  }
}
