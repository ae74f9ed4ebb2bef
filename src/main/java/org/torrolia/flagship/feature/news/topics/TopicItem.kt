/*
 * Holds one news topic and carries it across Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: readOrder, name, topicId, serverId,
 * isFollowed, isLatest, with each boolean stored as an int, 1 or 0. INDIA is a ready-made topic
 * using the defaults.
 */
package org.torrolia.flagship.feature.news.topics

import android.os.Parcel
import android.os.Parcelable

data class TopicItem(
    var readOrder: Int = -1,
    val name: String,
    val topicId: String,
    var serverId: Long = 0,
    var isFollowed: Boolean = false,
    var isLatest: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(readOrder)
        parcel.writeString(name)
        parcel.writeString(topicId)
        parcel.writeLong(serverId)
        parcel.writeInt(if (isFollowed) 1 else 0)
        parcel.writeInt(if (isLatest) 1 else 0)
    }

    companion object {
        const val TOPIC_ID_INDIA = "81729"
        /**
         * One shared instance with mutable fields, so a change made through it is seen by every
         * holder of INDIA.
         */
        val INDIA: TopicItem = TopicItem(name = "India", topicId = TOPIC_ID_INDIA)

        @JvmField
        val CREATOR: Parcelable.Creator<TopicItem> = object : Parcelable.Creator<TopicItem> {
            override fun createFromParcel(parcel: Parcel): TopicItem {
                return TopicItem(
                    readOrder = parcel.readInt(),
                    name = parcel.readString()!!,
                    topicId = parcel.readString()!!,
                    serverId = parcel.readLong(),
                    isFollowed = parcel.readInt() != 0,
                    isLatest = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TopicItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
