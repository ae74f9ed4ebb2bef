/*
 * Detail dialog that takes its deadline from navigation arguments and opens the editor with that
 * item converted into a custom deadline.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.toCustomDeadline

class DetailCustomDeadlineMobile : DetailCustomDeadlineFragment() {
    private val args: DetailCustomDeadlineMobileArgs by navArgs()

    override val deadlineItem: DeadlineItem
        get() = args.deadlineItem

    override val editNavDirections: NavDirections
        get() {
            // The conversion runs on each edit click, using the current resources.
            val item = deadlineItem.toCustomDeadline(resources)
            return DetailCustomDeadlineMobileDirections.detailCustomToEdit(item)
        }
}
