/*
 * Shows topics as a list of checkboxes, one row per TopicItem, and reports each tap through
 * onItemClick.
 */
package org.torrolia.flagship.feature.bookmark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.news.topics.TopicItem

class BookmarkTopicsAdapter(val items: ArrayList<TopicItem>, private val onItemClick: (TopicItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
	override fun onCreateViewHolder(
		parent: ViewGroup, viewType: Int
	): RecyclerView.ViewHolder {
		val row = LayoutInflater.from(parent.context)
			.inflate(R.layout.row_bookmark_topic_check, parent, false)
		return object : RecyclerView.ViewHolder(row) {}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder, position: Int
	) {
		val item = items[position]
		(holder.itemView as MaterialCheckBox).apply {
			text = item.name
			isChecked = item.isFollowed
			setOnClickListener {
				onItemClick(item)
			}
		}
	}

	fun followsAllTopics(): Boolean {
		// Returns true for an empty list, since all() holds when there is nothing to check.
		return items.all { it.isFollowed }
	}
}
