/*
 * Room access to the stored MeUserDb row, looked up by default with ME_USER_ID, through either a
 * one-shot suspend read or an observable LiveData read.
 */
package org.torrolia.flagship.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MeUserDao {

    companion object {

        const val ME_USER_ID = 0L
    }

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(meuser: MeUserDb)

    /**
     * Returns null when no row with that id exists.
     */
    @Query("SELECT * from meuser_table WHERE id LIKE :id LIMIT 1")
    suspend fun getMeUser(id: Long = ME_USER_ID): MeUserDb?

    @Query("DELETE FROM meuser_table")
    suspend fun deleteMeUser()

    /**
     * Room emits again whenever meuser_table changes.
     */
    @Query("SELECT * from meuser_table WHERE id LIKE :id LIMIT 1")
    fun getMeUserLiveData(id: Long = ME_USER_ID): LiveData<MeUserDb>
}
