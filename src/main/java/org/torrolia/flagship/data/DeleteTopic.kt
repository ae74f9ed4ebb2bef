/*
 * Deletes a topic through the Shrm API by its id, throwing NullPointerException when the id is
 * null.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Topic

class DeleteTopic(private val repository: Repository, private val topic: Topic) {
  suspend operator fun invoke() {
    repository.apis.getShrm().deleteTopic(topic.id!!)
  }
}
