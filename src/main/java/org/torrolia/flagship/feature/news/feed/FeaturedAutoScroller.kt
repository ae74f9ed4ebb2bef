/*
 * Advances a carousel by one position on a timer, inside a coroutine on the given lifecycle scope.
 * A caller must assign layoutManager and itemCount before startAutoScroll. The loop waits
 * startDelay, then repeatedly moves to nextPosition, records it in lastPosition and waits
 * displayDuration, wrapping to the first position after the last item. Moves to the first position
 * jump instantly, while others animate with a custom LinearSmoothScroller. stopAutoScroll clears
 * the visibility flag and cancels the job, and a later start resumes from the stored nextPosition.
 */
package org.torrolia.flagship.feature.news.feed

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

/*
 * Manages the automatic scrolling of the featured carousel RecyclerView.
 */
class FeaturedAutoScroller(
    private val scope: LifecycleCoroutineScope,
    val context: Context,
) {

    private var autoScrollJob: Job? = null
    /**
     * Starts at 1 because position 0 is already on screen when the loop begins.
     */
    internal var nextPosition = 1
    internal var lastPosition: Int = 0
    private var firstPosition: Int = 0
    /**
     * Checked before each move, so a stop that lands between suspension points still prevents the
     * scroll.
     */
    private var isFeaturedListVisible = false
    var layoutManager: LinearLayoutManager? = null
    var itemCount:Int = 0
    private var displayDuration: Long = 5000
    private var startDelay: Long = 3000

    fun startAutoScroll() {
        // Ignores repeated starts while a job is running, and does nothing until a layout manager
        // is attached.
        if (autoScrollJob?.isActive == true || layoutManager == null)
            return

        isFeaturedListVisible = true
        autoScrollJob = scope.launch(Dispatchers.Main) {
            delay(startDelay)
            val scroller = getNewScroller(layoutManager, nextPosition)
            if (!isFeaturedListVisible) return@launch

            yield()
            // Landing on the first position jumps there instead of animating back across every
            // card.
            if (nextPosition == firstPosition) {
                layoutManager?.scrollToPosition(firstPosition)
            } else {
                layoutManager?.startSmoothScroll(scroller)
            }

            lastPosition = nextPosition
            delay(displayDuration)
            yield()
            while (true) {
                // Wraps once the count is reached: with 3 items the targets go 1, 2, then 3
                // becomes 0.
                nextPosition++
                if (nextPosition == itemCount)
                    nextPosition = firstPosition

                val scroller = getNewScroller(layoutManager, nextPosition)
                Timber.i("Next display position: ${scroller.targetPosition} ")
                if (!isFeaturedListVisible) return@launch

                yield()

                if (nextPosition == firstPosition) {
                    layoutManager?.scrollToPosition(firstPosition)
                } else {
                    layoutManager?.startSmoothScroll(scroller)
                }

                lastPosition = nextPosition
                delay(displayDuration)
                yield()
            }
        }
    }

    fun stopAutoScroll() {
        isFeaturedListVisible = false
        autoScrollJob?.cancel()
    }



    // Instantiates a LinearSmoothScroller and sets the speed found
    // when using the SnapHelper
    private fun getNewScroller(layoutManager: LinearLayoutManager?, scrollToPosition: Int): LinearSmoothScroller {
        val dpi = 150
        val scroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            // Milliseconds per pixel are 150 divided by the screen's dpi, for example 0.3 at 500
            // dpi, so the scroll looks equally fast on every density.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return dpi.toFloat() / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return layoutManager?.computeScrollVectorForPosition(targetPosition)
            }

            override fun getHorizontalSnapPreference(): Int {
                // Aligns the target card's start edge with the start of the list.
                return SNAP_TO_START
            }
        }
        // The target must be set before startSmoothScroll receives this scroller.
        scroller.targetPosition = scrollToPosition
        return scroller
    }
}
