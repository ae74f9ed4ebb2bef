package org.torrolia.flagship.data.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "followed_topics")
data class TopicDb(
    val name: String,
    val readOrder: Int,
    val topicId: String,
    val serverId: Long
) {
    /**
     * Declared outside the constructor, so data-class equality and copy ignore it; 0 lets Room
     * assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
