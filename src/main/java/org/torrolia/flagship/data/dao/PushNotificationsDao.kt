/*
 * Room access to the push notification preferences row; reads default to PUSH_NOTIFICATIONS_ID and
 * setPushNotifications replaces the whole table.
 */
package org.torrolia.flagship.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PushNotificationsDao {

    companion object {
        const val PUSH_NOTIFICATIONS_ID = 0L
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(prefs: PushNotifications)

    /**
     * Returns null when the table has no row with that id.
     */
    @Query("SELECT * from push_notifications_table WHERE id LIKE :id LIMIT 1")
    suspend fun getPushNotificationPreferences(id: Long = PUSH_NOTIFICATIONS_ID) : PushNotifications?

    @Query("DELETE FROM push_notifications_table")
    suspend fun deletePushNotificationPreferences()

    /**
     * If the insert throws, the transaction rolls back the delete, so the previous preferences
     * remain.
     */
    @Transaction
    suspend fun setPushNotifications(prefs: PushNotifications)  {
        deletePushNotificationPreferences()
        insert(prefs)
    }
}
