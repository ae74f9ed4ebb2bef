package org.torrolia.flagship.feature.bookmark

import androidx.recyclerview.widget.DiffUtil

class BookmarksDiffCallBack(private val oldItems: List<BookmarkItem>,private val newList: List<BookmarkItem>) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * BookmarkItem is a data class, so this compares every field.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Only articleId, bookmarkId and notes are compared. A change to other fields, such as the
     * title, is not treated as a content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newPost = newList[newItemPosition]
        if (oldItem.articleId != newPost.articleId) return false
        if (oldItem.bookmarkId != newPost.bookmarkId) return false
        return if(oldItem.notes != newPost.notes) false else true
    }
}
