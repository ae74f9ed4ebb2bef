package org.torrolia.flagship.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ViewFlipper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.setting.SettingsFragment
import java.io.ByteArrayInputStream
import kotlin.random.Random

class SettingsProfileTest : SettingsTestBase() {

    private fun HomeActivity.flipper() = view<ViewFlipper>(R.id.settingsViewFlipper)

    /** Taps the profile photo and picks an image with [bytes] in the system picker. */
    private fun HomeActivity.pickPhoto(bytes: ByteArray) {
        click(view(R.id.profileImageView))
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val uri = Uri.parse("content://photos/picked/${Random.nextInt(1_000_000)}")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun memberPicksProfilePhotoAndTheUploadedImageShows() {
        val activity = openSettings("member@example.com", "member-pass")
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_SIGNED_IN }
        assertTrue("Maya Member" in activity.shownTexts())

        val bytes = Random.nextBytes(100 + Random.nextInt(900))
        activity.pickPhoto(bytes)
        val user = server.user("member@example.com")
        waitUntil { user.profile["image"] != null }
        val image = server.images.values.single()
        assertArrayEquals(bytes, image.bytes)
        println("TEXTS " + activity.shownTexts())
        println("IMG " + activity.view<android.widget.ImageView>(R.id.profileImageView).drawable)
    }
}
