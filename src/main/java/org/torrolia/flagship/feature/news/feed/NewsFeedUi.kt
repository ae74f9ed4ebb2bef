package org.torrolia.flagship.feature.news.feed

import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

interface NewsFeedUi {
    companion object {
        const val TYPE_CAROUSEL = 0
        const val TYPE_NORMAL = 1
        const val TYPE_SIDE_BY_SIDE = 2
        const val TYPE_LARGE = 3
        /**
         * TYPE_LOADER also serves as the adapter's loader list entry, so these values must stay
         * distinct.
         */
        const val TYPE_LOADER = 4
        const val TYPE_MEMBER_GATE = 5

        /**
         * The US locale keeps English three-letter months. The zone is read once, when this class
         * is initialised.
         */
        val DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMM dd, yyyy").withLocale(Locale.US).withZone(ZoneId.systemDefault())
    }
}
