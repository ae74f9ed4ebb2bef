/*
 * Lists bookmarks in a RecyclerView after narrowing them with a BookmarkFilter. items keeps the
 * full set and filteredItems the shown subset. updateFilter rebuilds them with a full refresh, and
 * updateBookmarks rebuilds them with an animated diff. Rows take their corner radius and padding
 * from resources read when view holders are created, and taps go to the BookmarkListener.
 */
package org.torrolia.flagship.feature.bookmark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.RowBookmarkItemBinding
import org.torrolia.flagship.util.ImageHelper

class BookmarksAdapter(
	private val items: ArrayList<BookmarkItem>,
	private val glide: RequestManager,
	private val listener: BookmarkListener,
	private var filter: BookmarkFilter
) : RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {
	/**
	 * Both values are replaced from dimension resources in onCreateViewHolder, which runs before
	 * any bind.
	 */
	private var defaultImgBottomPadding = 0
	private var cornerRadius = 14
	private val filteredItems = ArrayList<BookmarkItem>()

	init {
		filteredItems.addAll(filterBookmarks(items))
	}

	private fun filterBookmarks(allBookmarks: List<BookmarkItem>): List<BookmarkItem>{
		// A dateFilter of 0 with no topics passes every bookmark, returned as a fresh copy.
		return if (filter.dateFilter == 0L && filter.topicsFilter.isEmpty()) {
			ArrayList<BookmarkItem>().apply { addAll(allBookmarks) }
		} else allBookmarks.filter { item ->
			val topics = item.topic?.split(",")
			// A kept item must be dated at or after dateFilter in epoch millis. When topics are
			// set, one of its comma-split topics must also be in topicsFilter. For example,
			// "sports,tech" with topicsFilter holding "tech" passes, while a null topic fails.
			return@filter (item.rawDate.toEpochMilli() >= filter.dateFilter && (filter.topicsFilter.isEmpty() || topics?.any { filter.topicsFilter.contains(it) } == true))
		}
	}

	fun hasFilteredItems(): Boolean{
		// When filter.isAllPass is true, this reports true even if filteredItems is empty.
		return if(filter.isAllPass) true else filteredItems.isNotEmpty()
	}

	override fun onCreateViewHolder(
		parent: ViewGroup, viewType: Int
	): BookmarkViewHolder {
		cornerRadius =
			parent.context.resources.getDimension(R.dimen.news_image_corner_radius).toInt()
		defaultImgBottomPadding =
			parent.context.resources.getDimension(R.dimen.bookmark_img_bottom_padding).toInt()
		val row = LayoutInflater.from(parent.context)
			.inflate(R.layout.row_bookmark_item, parent, false)
		return BookmarkViewHolder(row, glide, listener)
	}

	override fun getItemCount(): Int {
		return filteredItems.size
	}

	override fun onBindViewHolder(
		holder: BookmarkViewHolder, position: Int
	) {
		val item = filteredItems[position]
		with(holder) {
			bind(item, cornerRadius, defaultImgBottomPadding)
			itemView.setOnClickListener {
				listener.onBookmarkClick(item)
			}
		}
	}

	fun updateFilter(filter: BookmarkFilter) {
		this.filter = filter
		filteredItems.clear()
		filteredItems.addAll(filterBookmarks(items))
		notifyDataSetChanged()
	}

	fun updateBookmarks(newBookmarks: ArrayList<BookmarkItem>) {
		// The diff runs against the old filteredItems before they are cleared. It is dispatched
		// only after both lists hold the new data, so the counts RecyclerView sees match the
		// updates.
		val filteredNewBookmarks = filterBookmarks(newBookmarks)
		val diffResult =
			DiffUtil.calculateDiff(BookmarksDiffCallBack(filteredItems, filteredNewBookmarks))
		filteredItems.clear()
		filteredItems.addAll(filteredNewBookmarks)
		items.clear()
		items.addAll(newBookmarks)
		diffResult.dispatchUpdatesTo(this)
	}


	class BookmarkViewHolder(
		view: View,
		private val glide: RequestManager,
		private val listener: BookmarkListener
		) : RecyclerView.ViewHolder(view) {
		private val binding = RowBookmarkItemBinding.bind(view)

		fun bind(item: BookmarkItem, cornerRadius: Int = 14, defBottomPadding: Int = 0) {
			binding.bookmarkTitle.text = item.title
			binding.bookmarkPublishDate.text = "Added: ${item.date}"
            binding.bookmarkMoreOptions.setOnClickListener {
				listener.onOverflowClick(item, binding.bookmarkMoreOptions)
			}
			binding.noteHolder.visibility = if (item.notes.isNullOrBlank()) View.GONE else View.VISIBLE
			if (binding.noteHolder.visibility == View.VISIBLE) binding.bookmarkNote.text = item.notes
            // Bottom padding drops to 0 when a note shows or the title has at least 55 characters.
            // A 40-character title with no note gets defBottomPadding.
            binding.parentLayout.setPadding(0, 0, 0, if (binding.noteHolder.visibility == View.VISIBLE || item.title.length >= 55) 0 else defBottomPadding)
			val placeholder = ImageHelper.placeholder(item.title)
            // The title-based placeholder also serves as the error image when loading fails.
            glide.load(item.imageUrl)
				.transform(CenterCrop(), RoundedCorners(cornerRadius))
				.transition(DrawableTransitionOptions.withCrossFade())
				.placeholder(placeholder)
				.error(placeholder)
				.into(binding.bookmarkImage)
		}
	}

}
