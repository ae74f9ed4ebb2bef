package org.torrolia.flagship.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TopicsDao {
    @Query("select * from followed_topics order by readOrder asc")
    fun getFollowingTopics(): List<TopicDb>

    @Query("delete from followed_topics")
    suspend fun deleteAllUserFollowedTopics()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(topic: TopicDb)

    // Replaces the stored followed topics with the given list
    @Transaction
    suspend fun insertFollowedTopics(items: List<TopicDb>) {
        // Delete and inserts share one transaction, so if an insert fails, the previous list is
        // restored.
        deleteAllUserFollowedTopics()
        // Inserts run in list order; an empty list leaves the table empty.
        items.forEach { insert(it) }
    }
}
