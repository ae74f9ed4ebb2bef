package org.torrolia.flagship.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R

/** Opens the screens of the settings tab as a user does: the bottom bar, then the settings buttons. */
abstract class SettingsTestBase : AppTestBase() {
    private var controller: ActivityController<HomeActivity>? = null

    /**
     * Closes the app as a user leaves it, so the process lifecycle (shared by the tests of a JVM)
     * is stopped again and the next test's App starts as a fresh process does.
     */
    @After
    fun closeApp() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Launches the app signed in as [email] (or anonymous when null) and taps the settings tab. */
    fun openSettings(email: String? = null, password: String? = null): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password!!)
        val activity = launch().also { controller = it }.get()
        settle { activity.findViewById<View>(R.id.settingsGraph)?.isShown == true }
        click(activity.findViewById<View>(R.id.settingsGraph))
        waitUntil { activity.destinationId() == R.id.settings }
        return activity
    }

    /** Like waitUntil, but also moves the main looper's clock on (the splash and snackbars wait). */
    fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Taps [buttonId] on the settings screen once it shows, and waits for [destination]. */
    fun HomeActivity.openFromSettings(buttonId: Int, destination: Int) {
        waitUntil { findViewById<View>(buttonId)?.isShown == true }
        click(view(buttonId))
        waitUntil { destinationId() == destination }
    }

    fun Activity.nextIntent(): Intent? = shadowOf(this).nextStartedActivity
}
