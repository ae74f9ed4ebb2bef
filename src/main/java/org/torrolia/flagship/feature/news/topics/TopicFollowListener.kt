package org.torrolia.flagship.feature.news.topics

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Callbacks the topics list sends to its host about drag handles, drags, reordering and attempts
 * to unfollow the last followed topic.
 */
interface TopicFollowListener {
    /**
     * Notify the drag handle for a topic is being displayed.
     *
     * @param itemView View for the topic in the list.
     */
    fun onFirstHandleShown(itemView: View)

    /**
     * The user has started dragging an item within the list.
     *
     * @param holder the dragged view item.
     */
    fun onStartDrag(holder: RecyclerView.ViewHolder)

    /**
     * When order of the topic changes within the list.
     */
    fun orderChanged()

    /**
     * The user is trying to unfollow the only followed topic.
     */
    fun onUnfollowOnlyTopic()
}
