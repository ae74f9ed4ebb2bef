/*
 * Holds a deadline for display and makes it Parcelable so it can be passed between screens.
 * writeToParcel and createFromParcel are written by hand and work only if both handle the fields
 * in the same order and with the same types. The start date is carried as a Serializable object,
 * and a deadline with neither a url nor a source article counts as custom.
 */
package org.torrolia.flagship.feature

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant

data class DeadlineItem(
    val deadlineId: Long,
    val sourceArticleId: String?,
    val url: String?,
    val title: String,
    val about: String?,
    val startDate: Instant,
    val recurringPatternType: String,
    val reminderPrefixDays: Int = -1,
    val formattedDate: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with the read order in createFromParcel, because a Parcel
     * keeps no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(deadlineId)
        parcel.writeString(sourceArticleId)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(about)
        parcel.writeSerializable(startDate)
        parcel.writeString(recurringPatternType)
        parcel.writeInt(reminderPrefixDays)
        parcel.writeString(formattedDate)
    }

    companion object CREATOR : Parcelable.Creator<DeadlineItem> {
        /**
         * The title, recurrence type and formatted date were written as non-null values and are
         * asserted non-null on read.
         */
        override fun createFromParcel(parcel: Parcel) =
            DeadlineItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Instant,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<DeadlineItem>(size)
    }

    /**
     * Custom deadlines have neither a link nor a source article.
     */
    val isCustomDeadline: Boolean
        get() = url == null && sourceArticleId == null
}
