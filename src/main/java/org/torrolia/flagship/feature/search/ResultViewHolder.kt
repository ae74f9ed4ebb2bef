/*
 * Renders one search result row, with an image loaded by Glide, a title, a formatted date and a
 * body. Taps on the row go to onItemClick. inflate builds the row from row_search_result without
 * attaching it to the parent.
 */
package org.torrolia.flagship.feature.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.asReadableString
import org.torrolia.flagship.util.ImageHelper

class ResultViewHolder(
  view: View,
  private val onItemClick: (SearchItem.Result) -> Unit
) : RecyclerView.ViewHolder(view) {

  private val image: ImageView = view.findViewById(R.id.image)
  private val title: TextView = view.findViewById(R.id.title)
  private val date: TextView = view.findViewById(R.id.date)
  private val body: TextView = view.findViewById(R.id.body)

  fun bind(item: SearchItem.Result) {
    // One drawable serves as both the placeholder and the error image, and it is built from the
    // result's title.
    val placeholder = ImageHelper.placeholder(item.title)

    // Calling into(image) replaces any earlier request on this ImageView, so a recycled row does
    // not show a stale image. A null image URL ends on the error drawable, which is the same
    // placeholder.
    Glide.with(itemView).load(item.image)
      .transition(DrawableTransitionOptions.withCrossFade())
      .placeholder(placeholder)
      .error(placeholder)
      .into(image)
    title.text = item.title
    // A null date sets the text to null, which clears any date left from a recycled row.
    date.text = item.date?.asReadableString()
    body.text = item.body

    itemView.setOnClickListener { onItemClick(item) }
  }

  companion object {
    fun inflate(
      parent: ViewGroup,
      onItemClick: (SearchItem.Result) -> Unit
    ): ResultViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return ResultViewHolder(inflater.inflate(R.layout.row_search_result, parent, false), onItemClick)
    }
  }
}
