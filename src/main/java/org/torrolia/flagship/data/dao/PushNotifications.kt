package org.torrolia.flagship.data.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Ids are not generated; the default 0 equals PUSH_NOTIFICATIONS_ID, so default inserts replace
 * one row.
 */
@Entity
data class PushNotifications(
        val breakingNews: Boolean,
        val upcomingDeadlines: Boolean,
        val newRecommendedTitles: Boolean,
        val allowNotifications: Boolean,
        val badges: Boolean,
        val sound: Boolean,
        @PrimaryKey(autoGenerate = false)
        var id: Long = 0)
