/*
 * Checks the signed-in account details screen. It shows profile fields read from the stub server,
 * links to the account page, and offers deletion by mail. ShadowAnalytics replaces
 * FirebaseAnalytics.logEvent for this class and keeps event names in a list. That list is how the
 * profile-photo tap is checked. One test registers a fake mail app that handles mailto; the other
 * has none, so the delete button falls back to a toast.
 */
package org.torrolia.flagship.setting

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import kotlin.random.Random

/** Keeps the names of the analytics events the app logs. */
@Implements(FirebaseAnalytics::class)
class ShadowAnalytics {
    /**
     * Only the event name is kept; params are dropped.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) { events += name }

    companion object { val events = mutableListOf<String>() }
}

@Config(shadows = [ShadowAnalytics::class])
class AccountDetailsTest : SettingsTestBase() {

    /**
     * Signs in as the stub member, opens account details from settings, and waits for the profile
     * holder to show.
     */
    private fun openAccountDetails(): HomeActivity =
        openSettings("member@example.com", "member-pass").apply {
            openFromSettings(R.id.accountDetailsButton, R.id.accountDetails)
            waitUntil { findViewById<View>(R.id.accountDetailsHolder).isShown }
        }

    @Test
    fun memberSeesTheProfileAndOpensTheAccountPageAndAMailToDeleteIt() {
        val level = "Level ${Random.nextInt(100, 999)}"
        val hrSize = "${Random.nextInt(1, 9)}-${Random.nextInt(10, 99)}"
        val union = Random.nextBoolean()
        // Random values here mean the screen's text must come from the server profile; the null
        // industry shows as "N/A".
        server.user("member@example.com").profile.putAll(
            mapOf("positionLevel" to level, "hrDeptSize" to hrSize, "unionized" to union, "industry" to null)
        )
        // A fake compose activity that accepts ACTION_SENDTO with a mailto scheme gives the delete
        // button a handler to resolve.
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }

        val activity = openAccountDetails()
        val texts = activity.shownTexts()
        for (shown in listOf("member@example.com", level, hrSize, "100-499", if (union) "Yes" else "No", "N/A"))
            assertTrue("$shown in $texts", shown in texts)

        // Edit and change password both open the same account url.
        for (button in listOf(R.id.settingsEdit, R.id.changePassword)) {
            click(activity.view(button))
            val opened = activity.nextIntent()!!
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://www.membership.example/my/account/", opened.dataString)
        }
        click(activity.view(R.id.deleteAccountEdit))
        val compose = activity.nextIntent()!!
        assertEquals(Intent.ACTION_SENDTO, compose.action)
        assertEquals("mailto:", compose.dataString)
        assertArrayEquals(arrayOf("support@membership.example"), compose.getStringArrayExtra(Intent.EXTRA_EMAIL))
        click(activity.view(R.id.changeProfileText))
        // Only the last logged name is checked, so earlier events do not matter.
        assertEquals("change_profile_photo", ShadowAnalytics.events.last())
    }

    @Test
    fun deleteWithoutAMailAppSaysSo() {
        val activity = openAccountDetails()
        click(activity.view(R.id.deleteAccountEdit))
        // With no mail handler registered, no intent goes out and a toast explains why.
        assertEquals(null, activity.nextIntent())
        assertEquals("There is no mail app installed.", ShadowToast.getTextOfLatestToast())
    }
}
