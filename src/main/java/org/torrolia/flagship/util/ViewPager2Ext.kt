/*
 * Scrolls a ViewPager2 by one page over a fixed duration by simulating a drag. A linear
 * ValueAnimator runs from 0 to the page size. Its start begins the fake drag, and an end or cancel
 * finishes it. Each frame feeds only the change since the last frame to fakeDragBy.
 */
package org.torrolia.flagship.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.smoothScrollNext(duration: Long) {
    scroll(this, duration, width.toFloat())
}

/**
 * Drags by the view height, which is one page on a vertical pager.
 */
fun ViewPager2.smoothScrollUp(duration: Long){
    scroll(this, duration, height.toFloat())
}

private fun scroll(viewPager: ViewPager2, duration: Long, distance: Float){
    val animator = ValueAnimator.ofFloat(0f, distance)

    animator.duration = duration
    animator.interpolator = LinearInterpolator()
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            viewPager.endFakeDrag()
        }

        override fun onAnimationStart(animator: Animator) {
            viewPager.beginFakeDrag()
        }

        override fun onAnimationEnd(animator: Animator) {
            viewPager.endFakeDrag()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    })

    /* Drives the fake drag from the animated value. */
    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

        /* Instance variables. */
        private var oldDragPosition = 0f

        override fun onAnimationUpdate(animator: ValueAnimator) {

            /* Get the animated value, incrementally. */
            val dragPosition = animator.animatedValue as Float

            /* Calculate the delta. */
            val dragOffset = dragPosition - oldDragPosition

            oldDragPosition = dragPosition

            /* Calculate the dragBy value (pixels). */
            val dragBy = dragOffset * -1

            /* Drag. */
            viewPager.fakeDragBy(dragBy)

        }
    })

    animator.start()
}
