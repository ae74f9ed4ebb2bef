package org.torrolia.flagship.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R

/** Opens the screens of the settings tab as a user does: the bottom bar, then the settings buttons. */
abstract class SettingsTestBase : AppTestBase() {
    /** Launches the app signed in as [email] (or anonymous when null) and taps the settings tab. */
    fun openSettings(email: String? = null, password: String? = null): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password!!)
        val activity = launch().get()
        settle { activity.findViewById<View>(R.id.settingsGraph)?.isShown == true }
        click(activity.findViewById<View>(R.id.settingsGraph))
        waitUntil { activity.destinationId() == R.id.settings }
        return activity
    }

    /** Taps [buttonId] on the settings screen once it shows, and waits for [destination]. */
    fun HomeActivity.openFromSettings(buttonId: Int, destination: Int) {
        waitUntil { findViewById<View>(buttonId)?.isShown == true }
        click(view(buttonId))
        waitUntil { destinationId() == destination }
    }

    fun Activity.nextIntent(): Intent? = shadowOf(this).nextStartedActivity
}
