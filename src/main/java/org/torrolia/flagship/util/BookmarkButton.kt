/*
 * A frame that stacks the image attribute's picture over the unbookmarkedImage attribute's picture
 * and shows the bookmarked state by scaling the top image vertically from its top edge.
 * onBookmarked animates the top image's scaleY towards 1 or 0 with an overshoot and disables the
 * view while the animation runs. setNoAnimBookmarkState jumps straight to the end value. Both
 * images are built from styled attributes at construction, but they are only added as children in
 * onFinishInflate, which also applies any state set before then.
 */
package org.torrolia.flagship.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import org.torrolia.flagship.R

class BookmarkButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ctx, attrs, defStyleAttr), Checkable {

    companion object {
        const val ANIMATION_DURATION: Long = 500
    }

    private var bookmarkImage: AppCompatImageView? = null
    private var unbookmarkedImage: AppCompatImageView? = null

    private var isBookmarkedInternal = false

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        var typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BookmarkButton, 0, 0)
        // A missing attribute yields 0, which leaves that image without a drawable.
        var res = typedArray.getResourceId(R.styleable.BookmarkButton_image, 0)
        bookmarkImage = AppCompatImageView(context)
        bookmarkImage?.setImageResource(res)


        res = typedArray.getResourceId(R.styleable.BookmarkButton_unbookmarkedImage, 0)
        unbookmarkedImage = AppCompatImageView(context)
        unbookmarkedImage?.setImageResource(res)

        typedArray.recycle()
    }

    fun onBookmarked(isBookmarked: Boolean) {
        isBookmarkedInternal = isBookmarked

        if (isBookmarked) {
            animateBookmarked()
        } else {
            animateUnbookmarked()
        }
    }

    /**
     * Calling this before onFinishInflate still takes effect, since that method reapplies
     * isBookmarkedInternal to the image's scale.
     */
    fun setNoAnimBookmarkState(isBookmarked: Boolean) {
        bookmarkImage?.scaleY = if (isBookmarked) 1f else 0f
        isBookmarkedInternal = isBookmarked
    }

    private fun animateUnbookmarked() {
        // Only the end value is given, so the animation starts from the image's current scaleY.
        val anim = ObjectAnimator.ofFloat(bookmarkImage, SCALE_Y, 0f)
        anim.duration = ANIMATION_DURATION
        anim.interpolator = OvershootInterpolator()

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            // This is the first of two listeners on the animator. It disables the button for the
            // run, and the second listener sets the final scale and re-enables it.
            override fun onAnimationStart(animator: Animator) {
                isEnabled = false
            }

        })

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                bookmarkImage?.scaleY = 0f
                isEnabled = true
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })

        anim.start()
    }

    private fun animateBookmarked() {
        val anim = ObjectAnimator.ofFloat(bookmarkImage, SCALE_Y, 1f)
        anim.duration = ANIMATION_DURATION
        anim.interpolator = OvershootInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                isEnabled = false
            }

        })

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The animation ends at 1.01 rather than 1, so after it the image is very slightly
                // taller than after setNoAnimBookmarkState or onFinishInflate.
                bookmarkImage?.scaleY = 1.01f
                isEnabled = true
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })

        anim.start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        // bookmarkImage is added second so it draws above unbookmarkedImage; at scaleY 0 it has no
        // height, which leaves the unbookmarked image visible.
        addView(unbookmarkedImage, lp)
        addView(bookmarkImage, lp)

        bookmarkImage?.scaleY = if (isBookmarkedInternal) 1f else 0f
        // A pivot of 0 makes both scale animations grow and shrink from the image's top edge
        // downward.
        bookmarkImage?.pivotY = 0f
    }

    override fun isChecked(): Boolean {
        return isBookmarkedInternal
    }

    /**
     * Of the Checkable methods, only isChecked has a body; state changes go through onBookmarked
     * or setNoAnimBookmarkState.
     */
    override fun toggle() {

    }

    override fun setChecked(checked: Boolean) {

    }

}
