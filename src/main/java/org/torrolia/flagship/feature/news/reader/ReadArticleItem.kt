/*
 * Carries one article's display data (id, title, date, share URL and optional header URL, topic
 * and author) between Android components as a Parcelable. writeToParcel and CREATOR together
 * define its parcel layout.
 */
package org.torrolia.flagship.feature.news.reader

import android.os.Parcel
import android.os.Parcelable

data class ReadArticleItem(
    val articleId: String,
    val title: String,
    val date: String,
    val headerUrl: String?,
    val shareUrl: String,
    val topic: String?,
    val author: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(articleId)
        out.writeString(title)
        out.writeString(date)
        out.writeString(headerUrl)
        out.writeString(shareUrl)
        out.writeString(topic)
        out.writeString(author)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReadArticleItem> {
            // Strings are read back in the same order writeToParcel writes them, and the !! on the
            // four non-null fields holds only while both orders match.
            override fun createFromParcel(parcel: Parcel) = ReadArticleItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReadArticleItem>(size)
        }
    }
}
