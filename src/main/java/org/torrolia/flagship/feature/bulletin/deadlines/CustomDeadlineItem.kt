/*
 * Defines one user deadline as a Room row in the "deadlines" table that is also Parcelable, so the
 * same object can be stored and passed as a navigation argument.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Instant

@Entity(tableName = "deadlines")
@Parcelize
data class CustomDeadlineItem(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "title") var title: String? = null,
    @ColumnInfo(name = "date") var date: Instant? = null,
    @ColumnInfo(name = "repeats") var repeats: Int = -1,
    @ColumnInfo(name = "reminder") var reminder: Int = 1, //The number of days in advance deadline appears
    @ColumnInfo(name = "about") var about: String? = null
) : Parcelable
