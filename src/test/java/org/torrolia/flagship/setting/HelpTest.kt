/*
 * Checks the help screen from settings, reached through either the member or the anonymous button.
 * It asserts that the shown phone numbers dial as tel: URIs and that the ask-a-question button
 * opens help_url. The tap helper clicks a view and returns the intent the activity started next.
 */
package org.torrolia.flagship.setting

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import kotlin.random.Random

class HelpTest : SettingsTestBase() {

    private fun HomeActivity.tap(id: Int): Intent {
        click(view(id))
        // The !! fails when the click starts nothing.
        return nextIntent()!!
    }

    @Test
    fun helpDialsTheShownNumbersAndOpensAskAQuestion() {
        // Anonymous users and members reach help from their own settings view.
        val member = Random.nextBoolean()
        val activity = if (member) openSettings("member@example.com", "member-pass") else openSettings()
        activity.openFromSettings(if (member) R.id.helpButton else R.id.helpNoMemButton, R.id.help)
        val texts = activity.shownTexts()
        assertTrue(texts.toString(), "800-555-0100 (option 3)" in texts && "1-703-555-0100 (option 3)" in texts)

        val numbers = listOf(R.id.usPhoneNumber to "tel:800-555-0100", R.id.internationalPhoneNumber to "tel:1-703-555-0100")
        // Shuffled, so neither dial check depends on the other going first.
        for ((id, uri) in numbers.shuffled()) {
            val dial = activity.tap(id)
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals(uri, dial.dataString)
        }
        val ask = activity.tap(R.id.askQuestionButton)
        assertEquals(Intent.ACTION_VIEW, ask.action)
        assertEquals(activity.getString(R.string.help_url), ask.dataString)
    }
}
