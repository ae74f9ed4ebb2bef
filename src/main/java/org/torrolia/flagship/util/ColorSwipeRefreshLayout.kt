package org.torrolia.flagship.util

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.torrolia.flagship.R

/**
 * A swipe-to-refresh layout that always uses the app's primary, accent and
 * primary variant colors for its progress indicator.
 */
class ColorSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Inflation from XML uses this two-argument constructor, so it must call init too, or the
     * custom colors are lost.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * The progress spinner cycles through these colors in this order.
     */
    private fun init() {
        setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorPrimaryVariant
        )
    }
}
