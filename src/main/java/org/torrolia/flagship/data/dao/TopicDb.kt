/*
 * Room entity for one followed news topic, kept with its display order and server identifiers.
 */
package org.torrolia.flagship.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_topics_table")
data class TopicDb(
    val name: String,
    @ColumnInfo(name = "read_order")
    val readOrder: Int,
    @ColumnInfo(name = "topic_id")
    val topicId: String,
    @ColumnInfo(name = "server_id")
    val serverId: Long
) {
    /**
     * Room generates this key on insert; 0 marks an unsaved row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
