/*
 * Image view that shows a pinwheel drawable and spins it around its own center endlessly, one turn
 * every 800 ms at constant speed. Rotation starts once inflation finishes. It restarts whenever
 * visibility is set to VISIBLE and is cleared for any other visibility.
 */
package org.torrolia.flagship.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import org.torrolia.flagship.R

class ShrmSpinner @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(ctx, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        setImageResource(IMAGE_RESOURCE_ID)
        startAnimation()
    }

    private fun startAnimation() {
        // Resets any running rotation so each restart begins at 0 degrees.
        clearAnimation()
        val anim: RotateAnimation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
            duration = ROTATE_ANIMATION_DURATION
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        // Calls View.startAnimation with the rotation, not this private no-argument method.
        startAnimation(anim)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            clearAnimation()
        }
    }

    companion object {
        private const val ROTATE_ANIMATION_DURATION = 800L
        private val IMAGE_RESOURCE_ID = R.drawable.icon_shrm_pinwheel_white
    }
}
