/*
 * Room access to a single stored app configuration row, read by default with the fixed id
 * APP_CONFIG_ID.
 */
package org.torrolia.flagship.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.torrolia.flagship.api.model.AppConfig

@Dao
interface AppConfigDao {

    companion object {

        const val APP_CONFIG_ID = 0L
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appConfig: AppConfig)

    @Query("SELECT * from appconfig_table WHERE id LIKE :id LIMIT 1")
    suspend fun getAppConfig(id: Long = APP_CONFIG_ID) : AppConfig?

    @Query("DELETE FROM appconfig_table")
    suspend fun deleteAppConfig()

    @Transaction
    suspend fun setAppConfig(appConfig: AppConfig) {
        deleteAppConfig()
        insert(appConfig)
    }
}
