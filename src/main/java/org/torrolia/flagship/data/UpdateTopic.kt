/*
 * Updates a topic through the Shrm API, passing its id both as an argument and inside the body,
 * and throws when id, topicId or sortOrder is null.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Topic
import org.torrolia.flagship.api.model.TopicUpdateBody

class UpdateTopic(private val repository: Repository, private val topic: Topic) {
  suspend operator fun invoke() {
    repository.apis.getShrm().updateTopic(
      topic.id!!,
      TopicUpdateBody(
        topicId = topic.topicId!!,
        id = topic.id!!,
        sortOrder = topic.sortOrder!!
      )
    )
  }
}
