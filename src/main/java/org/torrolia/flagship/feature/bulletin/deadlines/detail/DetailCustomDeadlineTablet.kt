/*
 * Shows the custom deadline detail as a dialog. The deadline comes from this destination's own nav
 * arguments and the edit route from its own directions.
 */
package org.torrolia.flagship.feature.bulletin.deadlines.detail

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.DeadlineItem
import org.torrolia.flagship.feature.toCustomDeadline

class DetailCustomDeadlineTablet : DetailCustomDeadlineFragment() {
    private val args: DetailCustomDeadlineTabletArgs by navArgs()

    override val deadlineItem: DeadlineItem
        get() = args.deadlineItem

    override val editNavDirections: NavDirections
        get() {
            // Converted again on each read, using the current resources.
            val item = deadlineItem.toCustomDeadline(resources)
            return DetailCustomDeadlineTabletDirections.detailCustomTabletToEdit(item)
        }

    override fun getTheme() = R.style.AppTheme_DetailDialog
}
