/*
 * Lets Room store Instant columns as ISO-8601 text and read them back, with null kept as null in
 * both directions.
 */
package org.torrolia.flagship.data

import androidx.room.TypeConverter
import org.threeten.bp.Instant

class Converters {
    @TypeConverter
    fun fromTimestamp(value: String?): Instant? {
        return value?.let { Instant.parse(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Instant?): String? {
        return date?.toString()
    }
}
