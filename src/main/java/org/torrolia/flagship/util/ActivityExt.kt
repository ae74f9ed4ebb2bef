/*
 * Starts an activity with the app's fade-in enter animation and a fade-out for the activity left
 * behind.
 */
package org.torrolia.flagship.util

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import org.torrolia.flagship.R

fun startFadeInActivity(context: Context, intent: Intent) {
    val options = ActivityOptionsCompat.makeCustomAnimation(
        context,
        R.anim.activity_fade_in,
        R.anim.activity_fade_out
    )
    context.startActivity(intent, options.toBundle())
}
