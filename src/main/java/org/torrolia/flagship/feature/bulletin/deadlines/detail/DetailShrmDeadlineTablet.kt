/*
 * Runs DetailShrmDeadlineFragment with the detail dialog theme, taking the deadline from this
 * destination's own nav arguments.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import androidx.navigation.fragment.navArgs
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.DeadlineItem

class DetailShrmDeadlineTablet : DetailShrmDeadlineFragment() {
  // provide the arguments from the nav graph
  private val args by navArgs<DetailShrmDeadlineTabletArgs>()

  override val deadlineItem: DeadlineItem
    get() = args.deadlineItem

  override fun getTheme() = R.style.AppTheme_DetailDialog
}
