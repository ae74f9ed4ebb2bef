/*
 * The start command (see README): starts the replacement server, points the app at it, and runs the
 * app in its host, Robolectric: App is created, HomeActivity launched, the first screens settle, then
 * the destination shown is printed and the window is saved as target/start.png.
 */
package org.torrolia.flagship.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import java.io.File

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(0)
        System.setProperty("flagship.server", server.baseUrl())
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val destination = host.navController.currentDestination!!
            println("Destination shown: ${activity.resources.getResourceEntryName(destination.id)} (${destination.label})")
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start.png")
        } finally {
            server.stop()
        }
    }
}
