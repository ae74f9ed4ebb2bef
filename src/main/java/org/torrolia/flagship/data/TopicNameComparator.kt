/*
 * Orders topics by name, comparing names with Kotlin's compareValues.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Topic

class TopicNameComparator : Comparator<Topic> {
    override fun compare(first: Topic, second: Topic): Int =
        compareValues(first.name, second.name)
}
