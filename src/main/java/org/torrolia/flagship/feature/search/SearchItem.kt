/*
 * Models the search list's row kinds as a sealed class. Each subtype fixes its view type constant
 * through the private constructor, so SearchAdapter can map every item to a holder.
 */
package org.torrolia.flagship.feature.search

import org.threeten.bp.Instant

sealed class SearchItem private constructor(val viewType: Int) {

  data class Autosuggestion(
    val title: String,
    val url: String
  ) : SearchItem(VIEW_TYPE_AUTOSUGGESTION)

  data class Result(
    val title: String,
    val url: String,
    val image: String?,
    val body: String,
    val date: Instant?
  ) : SearchItem(VIEW_TYPE_RESULT)

  /**
   * A single shared instance stands for every loading row.
   */
  object Loading : SearchItem(VIEW_TYPE_LOADING)

  companion object {
    /**
     * These values must stay distinct, because SearchAdapter picks the holder by them.
     */
    const val VIEW_TYPE_AUTOSUGGESTION = 0
    const val VIEW_TYPE_RESULT = 1
    const val VIEW_TYPE_LOADING = 2
  }
}
