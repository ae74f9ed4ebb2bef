package org.torrolia.flagship.membership

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.android.controller.ActivityController
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.stubs.StubServer

/** Starts the app as a user finds it and drives the sign-in screens through their own views. */
abstract class AuthTestBase : AppTestBase() {
    private var controller: ActivityController<HomeActivity>? = null

    /** Launches the app past onboarding, signed in as [email] when given, and waits for the news feed. */
    fun start(email: String? = null, password: String? = null): HomeActivity {
        onboarded()
        if (email != null) signIn(email, password!!)
        controller?.pause()?.stop()?.destroy()
        controller = launch()
        val activity = controller!!.get()
        settle { activity.destinationId() == R.id.newsFeed }
        return activity
    }

    fun HomeActivity.tab(graphId: Int, destination: Int) {
        click(view(graphId))
        settle { destinationId() == destination }
    }

    /** Taps the view [id] once it is shown. */
    fun HomeActivity.tap(id: Int) {
        settle { findViewById<View>(id)?.isShown == true }
        click(view(id))
    }

    fun HomeActivity.type(layoutId: Int, text: String) {
        view<TextInputLayout>(layoutId).editText!!.setText(text)
        idle()
    }

    fun HomeActivity.errorOf(layoutId: Int): String? = view<TextInputLayout>(layoutId).error?.toString()

    /** Fills in the sign-in form and taps its button. */
    fun HomeActivity.signInOnForm(email: String, password: String) {
        settle { destinationId() == R.id.signIn }
        type(R.id.emailTextInputLayout, email)
        type(R.id.passwordTextInputLayout, password)
        tap(R.id.initSignInButton)
    }

    /** The server's sessions of [email]. */
    fun sessionsOf(email: String): List<StubServer.Session> =
        synchronized(server) { server.sessions.values.filter { it.user.email == email } }

    val prefs: Prefs get() = koin()
}
