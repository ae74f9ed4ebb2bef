package org.torrolia.flagship.membership

import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.torrolia.flagship.AppTestBase
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.feature.SessionState

class SignInTest : AppTestBase() {
    @Test
    fun signInFromSettings() {
        onboarded()
        val a = launch().get()
        waitUntil { a.destinationId() == R.id.newsFeed }
        a.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsGraph
        waitUntil { a.destinationId() == R.id.settings }
        waitUntil { a.view<android.view.View>(R.id.signInSettingsButton).isShown }
        click(a.view(R.id.signInSettingsButton))
        waitUntil { a.destinationId() == R.id.signIn }
        a.view<TextInputLayout>(R.id.emailTextInputLayout).editText!!.setText("grace@example.com")
        a.view<TextInputLayout>(R.id.passwordTextInputLayout).editText!!.setText("grace-pass")
        click(a.view(R.id.initSignInButton))
        waitUntil(20000) { a.destinationId() == R.id.settings }
        println("STATE " + koin<Prefs>().getSessionState())
        waitUntil(20000) { a.shownTexts().any { it.contains("Gina") } }
        println("TEXTS " + a.shownTexts())
    }
}
