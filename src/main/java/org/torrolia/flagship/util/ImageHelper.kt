/*
 * Picks one of fifteen placeholder drawables for an item, based on its title.
 */
package org.torrolia.flagship.util

import org.torrolia.flagship.R

object ImageHelper {
  private val placeHolders = arrayOf(
    R.drawable.placeholder1, R.drawable.placeholder2, R.drawable.placeholder3, R.drawable.placeholder4,
    R.drawable.placeholder5, R.drawable.placeholder6, R.drawable.placeholder7, R.drawable.placeholder8,
    R.drawable.placeholder9, R.drawable.placeholder10, R.drawable.placeholder11, R.drawable.placeholder12,
    R.drawable.placeholder13, R.drawable.placeholder14, R.drawable.placeholder15
  )

  fun placeholder(title: String?, indexOverride: Int? = null): Int {
    // The index is indexOverride, or else the title length mod 15: "Budget" gives 6 and so
    // placeholder7, and null gives placeholder1. An override outside 0..14 throws.
    return placeHolders[indexOverride ?: ((title?.length ?: 0) % placeHolders.size)]
  }
}
