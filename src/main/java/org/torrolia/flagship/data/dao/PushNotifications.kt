/*
 * Room entity storing the push notification toggles as one row, with four flags mapped to
 * snake_case columns while badges and sound keep their property names.
 */
package org.torrolia.flagship.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_notifications_table")
data class PushNotifications(
        @ColumnInfo(name = "breaking_news")
        val breakingNews: Boolean,
        @ColumnInfo(name = "upcoming_deadlines")
        val upcomingDeadlines: Boolean,
        @ColumnInfo(name = "new_recommended_titles")
        val newRecommendedTitles: Boolean,
        @ColumnInfo(name = "allow_notifications")
        val allowNotifications: Boolean,
        val badges: Boolean,
        val sound: Boolean,
        @PrimaryKey(autoGenerate = false)
        var id: Long = 0)
