/*
 * Handles long-press drags in the topic management list by editing ManageTopicsAdapter.topics in
 * place, a mixed list where a header sits at position 0 and a "other" marker precedes the
 * unfollowed topics. Each accepted move mutates the list, reports the move to the adapter with
 * notifyItemMoved, then calls listener.topicOrderChanged. There are three cases: reordering within
 * the followed section, dropping a followed topic among others to unfollow it, and dropping an
 * other topic into the following section to follow it. getDragDirs blocks category rows and the
 * single remaining followed topic.
 */
package org.torrolia.flagship.feature.news.topics

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class TopicDragHelper(
    val adapter: ManageTopicsAdapter,
    private val listener: OnTopicsDragListener
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    0
) {
    
    override fun onMove(
        recyclerView: RecyclerView,
        origin: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val topics = adapter.topics
        val originPos = origin.absoluteAdapterPosition
        val targetPos = target.absoluteAdapterPosition
        
        val originType = origin.itemViewType
        val targetType = target.itemViewType
        
        // Both followed, just switch.
        if (origin is ManageTopicsAdapter.FollowableTopicViewHolder
            && (target is ManageTopicsAdapter.FollowableTopicViewHolder || targetPos == 0)
        ) {
            // Position 0 holds the header, so a drop there swaps with the first topic instead;
            // dragging from 3 onto 0 swaps 3 and 1.
            val targetIndex = if (targetPos == 0) 1 else targetPos
            Collections.swap(topics, originPos, targetIndex)
            adapter.notifyItemMoved(originPos, targetIndex)
            listener.topicOrderChanged()
        }
        
        if (origin is ManageTopicsAdapter.FollowableTopicViewHolder) {
            if (target !is ManageTopicsAdapter.FollowableTopicViewHolder && targetPos != 0) {
                // We are unfollowing!
                val topic = topics.removeAt(originPos) as TopicItem
                topic.isFollowed = false
                
                // The topic is removed first, so indexOf sees the list without it and the scan
                // starts right after the marker.
                val start = topics.indexOf("other") + 1 // category item
                var targetIndex = start
                while (targetIndex < topics.size) {
                    // Walks past every name that sorts after the topic; with Business and Tech
                    // present, Sports passes Business and stops at Tech. String comparison is
                    // case-sensitive.
                    if (topic.name.compareTo((topics[targetIndex] as TopicItem).name) > 0) {
                        targetIndex++
                        continue
                    }
                    break
                }
                
                topics.add(targetIndex, topic)
                adapter.notifyItemMoved(originPos, targetIndex)
                listener.topicOrderChanged()
            }
        }
        
        // An unfollowed topic dropped onto the followed section becomes followed.
        if (originType == ManageTopicsAdapter.TYPE_OTHER) {
            if (targetType == ManageTopicsAdapter.TYPE_CATEGORY_FOLLOWING || targetType == ManageTopicsAdapter.TYPE_FOLLOWING) {
                val topic = topics[originPos] as TopicItem
                topic.isFollowed = true
                
                // Removing by value and reinserting at targetPos moves the same instance, keeping
                // the followed flag just set.
                topics.remove(topic)
                topics.add(targetPos, topic)
                adapter.notifyItemMoved(originPos, targetPos)
                listener.topicOrderChanged()
            }
        }
        
        // Returning true tells ItemTouchHelper the move was taken, even when no case above
        // matched.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Header at 0 and the marker at 2 means exactly one followed topic is left; dragging it is
        // refused and the listener is told.
        if (viewHolder is ManageTopicsAdapter.FollowableTopicViewHolder && adapter.topics[2] == "other") {
            listener.onlyFollowedTopicDragged()
            return 0
        } else if (viewHolder is ManageTopicsAdapter.CategoryViewHolder) {
            return 0
        } else {
            return super.getDragDirs(recyclerView, viewHolder)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }
    
    /**
     * Swipes are off, which is why onSwiped does nothing.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}
