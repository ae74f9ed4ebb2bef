/*
 * Checks three things. The app config served by the stub server for "android" is stored through
 * the DAO when the app starts. When the server has no config, nothing is stored and the app still
 * reaches the feed. The debug screen is reached from the settings version text, and its buttons
 * route to their screens. openDebug and button are chained to drive that screen: openDebug returns
 * the shown DebugFragment, and button searches its single column for a labelled Button.
 */
package org.torrolia.flagship.launch

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.AppDatabase
import org.torrolia.flagship.feature.DebugFragment
import org.torrolia.flagship.feature.setting.SettingsFragment
import kotlin.random.Random

class AppConfigDebugTest : FlowTestBase() {

    /**
     * Blocks on the DAO read so that it can be polled inside settle. A null result means no config
     * row has been written yet.
     */
    private fun storedConfig() = runBlocking { koin<AppDatabase>().appConfigDao().getAppConfig() }

    @Test
    fun serverConfigIsStoredAtStart() {
        // The random suffixes, such as join-4821 or Mon-Fri 7am-5pm ET, mean the asserted values
        // can only have come from this run's server response.
        val url = "https://www.publisher.example/join-${Random.nextInt(100000)}"
        val hours = "Mon-Fri ${Random.nextInt(6, 10)}am-5pm ET"
        // The !! requires the stub to already hold an "android" entry. putAll adds to that entry
        // instead of replacing it.
        server.appConfigs["android"]!!.putAll(mapOf("becomeMemberUrl" to url, "customerCareHours" to hours))
        val activity = open()
        settle { storedConfig() != null }
        val config = storedConfig()!!
        assertEquals(url, config.becomeMemberUrl)
        assertEquals(hours, config.customerCareHours)
        // "51" is not among the values put above, so it is expected from the entry the server
        // already held.
        assertEquals("51", config.minimumAndroidAppVersion)
        // No onboarded() call was made, so a fresh install routes to onboarding.
        settle { activity.destinationId() == R.id.onboarding }
    }

    @Test
    fun missingServerConfigStoresNothingAndTheAppStillStarts() {
        // Removes every platform's config, so the start-up fetch has nothing to store.
        server.appConfigs.clear()
        onboarded()
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        // Lets more time pass after the feed shows, so a late write would be caught by the null
        // check.
        pass(3000)
        assertNull(storedConfig())
    }

    /**
     * The settings tab is opened through the bottom navigation. The loop in
     * debugButtonsTakeTheirRoutes calls this again only when it is not already on the debug
     * screen.
     */
    private fun HomeActivity.openDebug(): DebugFragment {
        click(view<View>(R.id.bottomNavigationView).findViewById(R.id.settingsGraph))
        settle { destinationId() == R.id.settings && currentFragment()?.view != null }
        val settings = currentFragment() as SettingsFragment
        // Only one of the two version views is shown at a time. first throws if neither is shown.
        val version = listOf(R.id.versionTextView, R.id.nonMemVersion).map { settings.v<View>(it) }.first { it.isShown }
        click(version)
        settle { destinationId() == R.id.debug }
        return currentFragment() as DebugFragment
    }

    private fun DebugFragment.button(label: String): Button {
        // Assumes the debug root is a ScrollView whose first child holds the controls. Only direct
        // children of that column are searched.
        val column = (requireView() as ScrollView).getChildAt(0) as android.view.ViewGroup
        return (0 until column.childCount).map { column.getChildAt(it) }.filterIsInstance<Button>().first { it.text == label }
    }

    @Test
    fun versionTextOpensDebugAndReadArticleTakesTypedId() {
        signIn()
        onboarded()
        val article = server.articles.random()
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        val debug = activity.openDebug()
        val column = (debug.requireView() as ScrollView).getChildAt(0) as android.view.ViewGroup
        (0 until column.childCount).map { column.getChildAt(it) }.filterIsInstance<EditText>().single()
            .setText(" ${article.articleId} ")
        click(debug.button("Read article"))
        settle { activity.destinationId() == R.id.readArticle }
        assertEquals(article.articleId, activity.currentFragment()!!.requireArguments().getString("siteArticleId"))
    }

    @Test
    fun debugButtonsTakeTheirRoutes() {
        onboarded()
        val activity = open()
        settle { activity.destinationId() == R.id.newsFeed }
        val debug = activity.openDebug()
        click(debug.button("Read article"))
        // With no id typed, the click leaves the debug screen as the destination.
        assertEquals("no id typed: nothing happens", R.id.debug, activity.destinationId())
        for ((label, dest) in listOf("Sign in" to R.id.signIn, "Member gate" to R.id.memberGate, "Search" to R.id.search,
            "News" to R.id.newsFeed)) {
            // After each of the first three routes, back returns to the debug screen and its
            // fragment is reused. The debug screen is reopened only when the current destination
            // is not debug.
            val d = if (activity.destinationId() == R.id.debug) activity.currentFragment() as DebugFragment else activity.openDebug()
            click(d.button(label))
            settle { activity.destinationId() == dest }
            if (dest != R.id.newsFeed) { activity.onBackPressedDispatcher.onBackPressed(); settle { activity.destinationId() == R.id.debug } }
        }
        click(activity.openDebug().button("Splash"))
        settle { activity.destinationId() == R.id.newsFeed }
    }
}
