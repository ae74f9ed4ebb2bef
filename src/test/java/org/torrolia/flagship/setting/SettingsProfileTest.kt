package org.torrolia.flagship.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.feature.setting.SettingsFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random

// Native graphics, so the shown photo's pixels are real.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        idle()
    }

    @Test
    fun memberPicksProfilePhotoAndTheUploadedImageShows() {
        val activity = openSettings("member@example.com", "member-pass")
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_SIGNED_IN }
        assertTrue("Maya Member" in activity.shownTexts())

        val color = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40 + Random.nextInt(60), 40 + Random.nextInt(60), Bitmap.Config.ARGB_8888)
                .apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        activity.pickPhoto(bytes)
        assertTrue(activity.getString(R.string.updating_profile_photo) in activity.shownTexts())
        val user = server.user("member@example.com")
        waitUntil { user.profile["image"] != null }
        assertArrayEquals(bytes, server.images.values.single().bytes)
        // The reloaded profile shows the image the server now serves.
        val photo = activity.view<ImageView>(R.id.profileImageView)
        settle { photo.centerColor() == color }
    }

    @Test
    fun aFailedUploadShowsItsMessageAndKeepsTheProfile() {
        val activity = openSettings("member@example.com", "member-pass")
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_SIGNED_IN }
        activity.pickPhoto(ByteArray(0))  // the server refuses an empty image (400)
        waitUntil { activity.getString(R.string.unable_update_photo) in activity.shownTexts() }
        assertEquals(SettingsFragment.VIEW_SIGNED_IN, activity.flipper().displayedChild)
        assertTrue(server.images.isEmpty() && server.user("member@example.com").profile["image"] == null)
    }

    @Test
    fun anonymousUserIsOfferedSignInAndJoin() {
        val activity = openSettings()
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_ANONYMOUS }
        click(activity.view(R.id.becomeMemberButton))
        assertTrue(activity.nextIntent()!!.dataString!!.contains("mem_acquisition"))
        click(activity.view(R.id.signInSettingsButton))
        waitUntil { activity.destinationId() == R.id.signIn }
        assertEquals("settings_anonymous", activity.currentFragment()!!.arguments!!.getString("origin"))
    }

    @Test
    fun expiredMemberIsToldAndOfferedRenewal() {
        val activity = openSettings("expired@example.com", "expired-pass")
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_SIGNED_IN }
        val end = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US).withZone(ZoneOffset.UTC)
            .format(server.user("expired@example.com").membershipEndDate)
        val texts = activity.shownTexts()
        assertTrue(texts.toString(), listOf("Ezra Expired", "Membership expired", "Expired $end", "Renew now").all { it in texts })
        click(activity.view(R.id.profileBecomeMemberButton))
        assertTrue(activity.nextIntent()!!.dataString!!.contains("mem_retention"))
    }

    @Test
    fun registeredUserSeesNoMembershipAndIsOfferedToJoin() {
        val activity = openSettings("registered@example.com", "registered-pass")
        waitUntil { activity.flipper().displayedChild == SettingsFragment.VIEW_SIGNED_IN }
        val texts = activity.shownTexts()
        assertTrue(texts.toString(), "Rita Registered" in texts && "Become a member" in texts)
        assertFalse(activity.view<View>(R.id.memberExpirationTextView).isShown)
        click(activity.view(R.id.profileBecomeMemberButton))
        assertTrue(activity.nextIntent()!!.dataString!!.contains("mem_acquisition"))
    }

    private fun ImageView.centerColor(): Int? {
        val shown = (drawable as? TransitionDrawable)?.run { getDrawable(numberOfLayers - 1) } ?: drawable
        val bitmap = (shown as? BitmapDrawable)?.bitmap ?: return null
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }
}
