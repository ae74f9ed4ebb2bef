/*
 * Checks the notification settings screen, the Prefs and Room copies of its choices, and the
 * upload to the server. Uploads happen only once the queued unique work "PushNotificationsWorker"
 * runs; runDeviceWorker forces that through WorkManager's test driver. ShadowInstanceId and
 * ShadowMessaging answer the FCM token and topic calls. The member test also blocks Room's query
 * executor while leaving the screen, to check that unloaded layout defaults never overwrite stored
 * choices.
 */
package org.torrolia.flagship.setting

import android.view.View
import android.widget.CompoundButton
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.torrolia.flagship.R
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.notifications.ShadowInstanceId
import org.torrolia.flagship.notifications.ShadowMessaging
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** The host has no Play services: the FCM token and topic calls are answered by the push tests' shadows. */
@Config(shadows = [ShadowInstanceId::class, ShadowMessaging::class])
class NotificationSettingsTest : SettingsTestBase() {
    /**
     * The three lists line up by index: keys[i] is the profile field for rows[i], whose switch is
     * switches[i].
     */
    private val keys = listOf("optInBreakingNews", "optInUpcomingDeadlines", "optInRecommendedArticles")
    private val rows = listOf(R.id.breakingNewsRoot, R.id.deadlinesRoot, R.id.articlesRoot)
    private val switches = listOf(R.id.breakingNewsSwitch, R.id.deadlinesSwitch, R.id.articlesSwitch)

    /** Lets the device worker that the app queued run (its delay and network constraint met). */
    private fun runDeviceWorker() {
        val work = koin<WorkManager>()
        var pending: WorkInfo? = null
        waitUntil {
            // Takes the first queued run that has not yet finished; the wait ends once one exists.
            pending = work.getWorkInfosForUniqueWork("PushNotificationsWorker").get().firstOrNull { !it.state.isFinished }
            pending != null
        }
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply {
            // Marking the delay and all constraints as met lets the test driver run the work now.
            setInitialDelayMet(pending!!.id)
            setAllConstraintsMet(pending!!.id)
        }
    }

    @Test
    fun memberChangesSwitchesAndTheyAreSavedOnTheDeviceAndTheServer() {
        val user = server.user("member@example.com")
        // Random starting values per key, so the screen must show what the server holds and not
        // fixed defaults.
        val start = keys.associateWith { Random.nextBoolean() }
        user.profile.putAll(start + ("optInSound" to true))
        val activity = openSettings("member@example.com", "member-pass")
        // Waits until the signed-in profile's choices are in the repository.
        waitUntil { runBlocking { koin<Repository>().getPushNotificationsPrefs() } != null }
        // Left while Room's readers are busy, before the stored choices show: they stay (Sound on), not the layout's.
        waitUntil { activity.view<View>(R.id.notificationsButton).isShown }
        val release = CountDownLatch(1)
        val busy = CountDownLatch(4)
        // busy reaches zero only once all four tasks are running; Room queries queued after them
        // wait until release.
        repeat(4) { koin<AppDatabase>().queryExecutor.execute { busy.countDown(); release.await() } }
        // check fails the test if the four tasks have not started within 10 seconds.
        check(busy.await(10, TimeUnit.SECONDS))
        activity.openFromSettings(R.id.notificationsButton, R.id.notifications)
        // Leaves before the screen could load anything.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destinationId() == R.id.settings }
        release.countDown()
        // Sound stays on, so leaving early did not save the switches' unloaded state.
        assertTrue(koin<Prefs>().getNotificationSound())
        activity.openFromSettings(R.id.notificationsButton, R.id.notifications)
        fun shown() = switches.map { activity.view<CompoundButton>(it).isChecked }
        // Sound on is the stored choice, never the layout's default: the screen has loaded what Room holds.
        waitUntil { activity.view<CompoundButton>(R.id.soundSwitch).isChecked && shown() == keys.map { start[it] } }

        // A random subset of rows; if it comes out empty, one random row is used, so at least one
        // switch flips.
        val flip = rows.indices.filter { Random.nextBoolean() }.ifEmpty { listOf(Random.nextInt(3)) }
        flip.forEach { click(activity.view(rows[it])) }
        click(activity.view(R.id.sound))
        // Each wanted value is its start value XOR whether it was flipped; for example, start true
        // and flipped gives false.
        val want = keys.mapIndexed { i, k -> k to (start[k] != (i in flip)) }.toMap()
        assertEquals(keys.map { want[it] }, shown())

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destinationId() == R.id.settings }
        // The sound tap turned sound off on the device.
        assertEquals(false, koin<Prefs>().getNotificationSound())
        val stored = runBlocking { koin<Repository>().getPushNotificationsPrefs() }!!
        // Stored fields are read in the same order as keys.
        assertEquals(keys.map { want[it] }, listOf(stored.breakingNews, stored.upcomingDeadlines, stored.newRecommendedTitles))

        runDeviceWorker()
        // The server sees the new choices only after the device worker runs.
        waitUntil { keys.all { user.profile[it] == want[it] } && user.profile["optInSound"] == false }
        // Exactly one device is registered, with the token the instance-id shadow returns.
        assertEquals(listOf(ShadowInstanceId.token), user.devices.map { it.deviceToken })
    }

    @Test
    fun allowOffHidesSoundAndBadgesAndAnAnonymousChoiceStaysOnTheDevice() {
        // The choice stored at onboarding (allow on, where the layout's switch is off) shows before any tap.
        runBlocking { koin<Repository>().saveNotificationPreferences(false, false, false, true, true, true) }
        val activity = openSettings()
        activity.openFromSettings(R.id.notificationsNoMemButton, R.id.notifications)
        val extras = listOf(R.id.sound, R.id.badges).map { activity.view<View>(it) }
        // The stored allow value is on while the layout's switch is off, so this wait ends only
        // after stored choices load.
        waitUntil { activity.view<CompoundButton>(R.id.allowNotificationsSwitch).isChecked }
        assertTrue(extras.all { it.isShown })
        // Turning allow off hides the sound and badge rows at once.
        click(activity.view(R.id.allowNotifications))
        assertTrue(extras.none { it.isShown })

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destinationId() == R.id.settings }
        assertFalse(koin<Prefs>().getAllowNotification())
        runDeviceWorker()
        // Waits for every queued run of the worker to finish before reading the server.
        waitUntil { koin<WorkManager>().getWorkInfosForUniqueWork("PushNotificationsWorker").get().all { it.state.isFinished } }
        // Anonymous: no user on the server has any device, so the choice stayed on the device.
        assertTrue(server.users.values.all { it.devices.isEmpty() })
    }
}
