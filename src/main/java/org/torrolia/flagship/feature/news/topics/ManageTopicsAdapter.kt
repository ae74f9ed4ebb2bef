/*
 * Backs a RecyclerView that edits the topic list in place: the shared topics list mixes String
 * header rows with TopicItem rows, where index 0 is the following header, followed topics come
 * next, and the KEY_OTHER string heads the unfollowed section. getItemViewType maps each element
 * to one of four row layouts, and onCreateViewHolder builds the matching holder. Clicks in
 * onBindViewHolder move items between the sections by changing the list, notifying the adapter of
 * the move and calling listener.orderChanged. Touching a followed row's handle asks the listener
 * to start a drag.
 */
package org.torrolia.flagship.feature.news.topics

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.torrolia.flagship.R

class ManageTopicsAdapter (
    val topics: ArrayList<Any>,
    private val listener: TopicFollowListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The row type comes from position and element class. Index 0 is always the following header,
     * any other String is the other header, and a TopicItem is typed by isFollowed. For example,
     * [header, A(followed), "other", B] gives types 0, 2, 1 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_CATEGORY_FOLLOWING
            topics[position] is String -> TYPE_CATEGORY_OTHER
            (topics[position] as TopicItem).isFollowed -> TYPE_FOLLOWING
            else -> TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        fun inflate(layout: Int) : View {
            return LayoutInflater.from(parent.context).inflate(layout, parent, false)
        }

        return when (viewType) {
            TYPE_CATEGORY_FOLLOWING -> CategoryViewHolder(
                inflate(R.layout.row_manage_topic_category_following)
            )
            TYPE_CATEGORY_OTHER -> CategoryViewHolder(
                inflate(R.layout.row_manage_topic_category_other)
            )
            TYPE_FOLLOWING -> {
                FollowableTopicViewHolder(
                    inflate(R.layout.row_manage_topic_following)
                ).apply {
                    // Only ACTION_DOWN starts a drag. Returning false leaves the touch event
                    // unconsumed, so the handle's normal touch handling still runs.
                    handle.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            listener.onStartDrag(this)
                        }
                        false
                    }
                }
            }
            else -> {
                OtherTopicViewHolder(
                    inflate(R.layout.row_manage_topic_other)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = topics[position]

        if (holder is FollowableTopicViewHolder && item is TopicItem) {
            // Position 1 holds the first followed topic, just below the header, so its handle is
            // the one given to the listener.
            if (position == 1) {
                listener.onFirstHandleShown(holder.handle)
            }
            holder.button.text = item.name
            holder.button.isChecked = item.isFollowed
            holder.button.setOnClickListener {
                // Unfollowing is allowed only while more than one topic is followed. Otherwise the
                // listener is told, and the list is left unchanged.
                val followedCount: Int = topics.count { it is TopicItem && it.isFollowed }
                if (followedCount > 1) {
                    onTopicUnfollowed(item)
                    holder.button.isChecked = false
                    listener.orderChanged()
                }
                else {
                    listener.onUnfollowOnlyTopic()
                }
            }
        }

        if (holder is OtherTopicViewHolder && item is TopicItem) {
            holder.button.text = item.name
            holder.button.isChecked = item.isFollowed
            holder.button.setOnClickListener {
                onTopicFollowed(item)
                holder.button.isChecked = true
                listener.orderChanged()
            }
        }
    }

    private fun onTopicUnfollowed(unfollowedItem: TopicItem) {
        unfollowedItem.isFollowed = false
        // from is read before removal, so it is the item's old adapter position for
        // notifyItemMoved.
        val from = topics.indexOf(unfollowedItem)
        topics.removeAt(from)
        // This indexOf uses equals, so the other header element must equal KEY_OTHER.
        val otherIndex = topics.indexOf(KEY_OTHER)
        // Insert alphabetically among the topics below the "other" header
        var to = otherIndex + 1
        // Every element after the header is cast to TopicItem, so only topics may follow it. The
        // loop skips names that compare lower. For example, with "Art" and "Sport" below the
        // header, "Music" lands between them.
        while (to <= topics.lastIndex && unfollowedItem.name > (topics[to] as TopicItem).name) {
            to++
        }
        topics.add(to, unfollowedItem)
        notifyItemMoved(from, to)
    }

    private fun onTopicFollowed(item: TopicItem) {
        item.isFollowed = true
        val from = topics.indexOf(item)
        topics.removeAt(from)
        // A newly followed topic goes to index 1, the top of the following section, just below the
        // header at 0.
        topics.add(1, item)
        notifyItemMoved(from, 1)
    }

    class CategoryViewHolder(row: View) : RecyclerView.ViewHolder(row)

    class FollowableTopicViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val button: MaterialButton = row.findViewById(R.id.followingTopicButton)
        val handle: View = row.findViewById(R.id.topicHandle)
    }

    class OtherTopicViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val button: MaterialButton = row.findViewById(R.id.otherTopicButton)
    }

    companion object {
        const val KEY_FOLLOWING = "following"
        const val KEY_OTHER = "other"
        /**
         * These type values are returned by getItemViewType and matched in onCreateViewHolder, so
         * they must stay distinct.
         */
        const val TYPE_CATEGORY_FOLLOWING = 0
        const val TYPE_CATEGORY_OTHER = 1
        const val TYPE_FOLLOWING = 2
        const val TYPE_OTHER = 3
    }
}
