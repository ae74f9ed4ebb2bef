/*
 * Room access for followed topics: reads them sorted by read order and rewrites the whole set
 * atomically.
 */
package org.torrolia.flagship.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TopicsDao {
    @Query("SELECT * from news_topics_table ORDER BY read_order ASC")
    fun getFollowingTopics(): List<TopicDb>

    @Query("DELETE FROM news_topics_table")
    suspend fun deleteAllUserFollowedTopics()

    /**
     * A conflicting row throws, aborting any enclosing transaction.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(topic: TopicDb)

    // Replaces the stored followed topics with the given list
    @Transaction
    suspend fun insertFollowedTopics(items: List<TopicDb>) {
        // Clearing first leaves only the given items, and a failed insert rolls the delete back
        // too.
        deleteAllUserFollowedTopics()
        items.forEach { insert(it) }
    }
}
