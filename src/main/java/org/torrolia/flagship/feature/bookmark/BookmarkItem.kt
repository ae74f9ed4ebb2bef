/*
 * Holds one saved article and lets it pass between Android components through a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, because the parcel is read
 * back by position. rawDate is written with Java serialization rather than as a string.
 */
package org.torrolia.flagship.feature.bookmark

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant

data class BookmarkItem(val articleId: String,
	val bookmarkId: Long,
	val imageUrl: String?,
	val shareUrl: String?,
	val topic: String?,
	val title: String,
	val date: String?,
	val rawDate: Instant,
	val notes: String?) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(articleId)
		dest.writeLong(bookmarkId)
		dest.writeString(imageUrl)
		dest.writeString(shareUrl)
		dest.writeString(topic)
		dest.writeString(title)
		dest.writeString(date)
		dest.writeSerializable(rawDate)
		dest.writeString(notes)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BookmarkItem> = object : Parcelable.Creator<BookmarkItem> {
			override fun createFromParcel(source: Parcel): BookmarkItem {
				// The non-null reads of articleId and title throw if the parcel holds null in
				// those slots.
				return BookmarkItem(source.readString()!!,
					source.readLong(),
					source.readString(),
					source.readString(),
					source.readString(),
					source.readString()!!,
					source.readString(),
					source.readSerializable() as Instant,
					source.readString())
			}

			override fun newArray(size: Int): Array<BookmarkItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
