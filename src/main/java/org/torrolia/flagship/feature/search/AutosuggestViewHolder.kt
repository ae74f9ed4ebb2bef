/*
 * Shows one autosuggestion title and reports taps on the whole row through onItemClick. inflate
 * builds the row from row_autosuggestion without attaching it, because RecyclerView attaches rows
 * itself.
 */
package org.torrolia.flagship.feature.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R

class AutosuggestViewHolder(
  view: View,
  private val onItemClick: (SearchItem.Autosuggestion) -> Unit
) : RecyclerView.ViewHolder(view) {

  private val title: TextView = view.findViewById(R.id.title)

  fun bind(item: SearchItem.Autosuggestion) {
    title.text = item.title

    // The listener is replaced on each bind, so a recycled holder reports the item it now shows.
    itemView.setOnClickListener { onItemClick(item) }
  }

  companion object {
    fun inflate(
      parent: ViewGroup,
      onItemClick: (SearchItem.Autosuggestion) -> Unit
    ): AutosuggestViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return AutosuggestViewHolder(
        inflater.inflate(
          R.layout.row_autosuggestion,
          parent,
          false
        ),
        onItemClick
      )
    }
  }
}
