/*
 * Draws a horizontal line under each RecyclerView item whose adapter position the predicate
 * accepts, and reserves that much space below the item. getItemOffsets and onDraw ask the same
 * predicate, so each gap gets exactly one line, and the drawable comes from the theme's
 * listDivider.
 */
package org.torrolia.flagship.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.torrolia.flagship.R

class ConditionalDivider(
  context: Context,
  private val drawDivider: (pos: Int) -> Boolean
) : RecyclerView.ItemDecoration() {
  /**
   * This holds a dimension resource id only until init replaces it with its pixel size, and after
   * that drawVertical reads it as pixels for the left edge.
   */
  var startMargin = R.dimen.margin2x
  var addEndMargin = false

  private val divider: Drawable
  private val dividerHeight: Int

  init {
    context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
      divider = it.getDrawable(0)!!
      it.recycle()
    }
    startMargin = context.resources.getDimensionPixelSize(startMargin)
    dividerHeight = context.resources.getDimensionPixelSize(R.dimen.divider_height)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    drawVertical(c, parent)
  }

  private fun drawVertical(c: Canvas, parent: RecyclerView) {
    val left = startMargin
    // With addEndMargin the right edge mirrors the start margin, so a width of 1080 and a margin
    // of 32 give 1048; otherwise the line runs to the full width.
    val right = parent.width - if (addEndMargin) startMargin else 0

    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      val holder = parent.getChildViewHolder(child)

      if (drawDivider(holder.absoluteAdapterPosition)) {
        val params = child.layoutParams as RecyclerView.LayoutParams

        val top = child.bottom + params.bottomMargin
        val bottom = top + dividerHeight

        divider.setBounds(left, top, right, bottom)
        divider.draw(c)
      }
    }
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val holder = parent.getChildViewHolder(view)
    if (drawDivider(holder.absoluteAdapterPosition)) {
      outRect.set(0, 0, 0, dividerHeight)
    }
  }
}
