package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.Topic

/**
 * Ascending by name; compareValues ranks a null before any value.
 */
class TopicNameComparator<T> : Comparator<Topic> {
    override fun compare(o1: Topic, o2: Topic): Int =
        compareValues(o1.name, o2.name)
}
