/*
 * Shows a mixed list of autosuggestions, results and a loading row. getItemViewType returns each
 * item's viewType. onCreateViewHolder uses that to pick a holder, and onBindViewHolder casts the
 * holder to match the item's subtype. updateItems replaces the whole list, while addItems appends
 * to it.
 */
package org.torrolia.flagship.feature.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.feature.loading.LoadingViewHolder

class SearchAdapter(
  private val onItemClick: (SearchItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val items = mutableListOf<SearchItem>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // An unknown view type throws IllegalStateException.
    return when (viewType) {
      SearchItem.VIEW_TYPE_AUTOSUGGESTION -> AutosuggestViewHolder.inflate(parent, onItemClick)
      SearchItem.VIEW_TYPE_RESULT -> ResultViewHolder.inflate(parent, onItemClick)
      SearchItem.VIEW_TYPE_LOADING -> LoadingViewHolder.inflate(parent)
      else -> error("no")
    }
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts hold because getItemViewType returns the item's own viewType, so each holder was
    // created for that item's class.
    when (val item = items[position]) {
      is SearchItem.Loading -> {} // no need to bind on this view
      is SearchItem.Result -> (holder as ResultViewHolder).bind(item)
      is SearchItem.Autosuggestion -> (holder as AutosuggestViewHolder).bind(item)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].viewType
  }

  fun updateItems(items: List<SearchItem>) {
    this.items.clear()
    this.items.addAll(items)
    // Every row is redrawn because the whole list was replaced.
    notifyDataSetChanged()
  }

  /**
   * New items always go on the end. The default index is evaluated before addAll, so it is the old
   * size. For example, 5 items plus 3 reports 3 insertions starting at position 5.
   */
  fun addItems(items: List<SearchItem>, index: Int = this.items.size) {
    this.items.addAll(items)
    notifyItemRangeInserted(index, items.size)
  }
}
