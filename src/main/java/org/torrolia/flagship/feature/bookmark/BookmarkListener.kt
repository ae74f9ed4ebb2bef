/*
 * Callbacks for tapping a bookmark row and its overflow button.
 */
package org.torrolia.flagship.feature.bookmark

import android.view.View

interface BookmarkListener {
  fun onBookmarkClick(item: BookmarkItem)

  fun onOverflowClick(item: BookmarkItem, anchor: View)
}
