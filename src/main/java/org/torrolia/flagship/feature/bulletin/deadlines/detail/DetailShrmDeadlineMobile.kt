/*
 * Supplies the base deadline detail dialog with the deadline item taken from this destination's
 * navigation arguments.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import androidx.navigation.fragment.navArgs
import org.torrolia.flagship.feature.DeadlineItem

class DetailShrmDeadlineMobile : DetailShrmDeadlineFragment() {
  // provide the arguments from the nav graph
  private val args by navArgs<DetailShrmDeadlineMobileArgs>()

  override val deadlineItem: DeadlineItem
    get() = args.deadlineItem
}
