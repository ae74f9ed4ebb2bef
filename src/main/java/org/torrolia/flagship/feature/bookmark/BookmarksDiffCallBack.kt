/*
 * Tells DiffUtil how the old and new filtered bookmark lists differ.
 */
package org.torrolia.flagship.feature.bookmark

import androidx.recyclerview.widget.DiffUtil

class BookmarksDiffCallBack(private val oldItems: List<BookmarkItem>,private val newItems: List<BookmarkItem>) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity uses full data-class equality, so any changed field makes two rows count as
        // different items.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem.articleId != newItem.articleId) return false
        if (oldItem.bookmarkId != newItem.bookmarkId) return false
        // Contents compare only articleId, bookmarkId and notes.
        return if(oldItem.notes != newItem.notes) false else true
    }
}
