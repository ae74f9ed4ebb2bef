/*
 * Checks the membership and certification screen for an active member and an expired one. Data
 * comes from the stub server's user records. Dates are compared in the US long format in UTC. The
 * renew, join and certification buttons are checked by the view url each one starts.
 */
package org.torrolia.flagship.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.torrolia.flagship.HomeActivity
import org.torrolia.flagship.R
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random

class MembershipTest : SettingsTestBase() {
    /**
     * Formats as in "March 05, 2031": full month name, two-digit day, read in UTC.
     */
    private val longDate = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US).withZone(ZoneOffset.UTC)
    private val playUrl = "https://play.google.com/store/apps/details?id=org.torrolia.certification&hl=en_US"

    private fun HomeActivity.openMembership() {
        openFromSettings(R.id.membershipCertificationButton, R.id.certification)
        // The expiration field shows "-" until data loads, so the wait ends only once a real date
        // is shown.
        waitUntil { view<TextView>(R.id.membershipExpiration).run { isShown && text.toString() != "-" } }
    }

    private fun HomeActivity.tapAndOpen(button: Int): String {
        click(view(button))
        // Asserts that the started intent is ACTION_VIEW and returns its url; the !! calls fail
        // when nothing was started or it has no data.
        return nextIntent()!!.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString!!
    }

    @Test
    fun memberSeesMembershipAndCertificationAndOpensRenewAndManage() {
        val user = server.user("member@example.com")
        // The end date is 40 to 899 days after the server started (the upper bound of nextLong is
        // excluded).
        user.membershipEndDate = server.started.plus(Duration.ofDays(Random.nextLong(40, 900)))
        val title = "Certified Practitioner ${Random.nextInt(1000)}"
        user.certification["certificationTitle"] = title
        val activity = openSettings("member@example.com", "member-pass")
        activity.openMembership()

        val texts = activity.shownTexts()
        assertTrue(texts.toString(), longDate.format(user.membershipEndDate) in texts)
        assertTrue(title in texts)
        // The certification end date is stored as an ISO instant string in the user's
        // certification map.
        assertTrue(longDate.format(Instant.parse(user.certification["certificationEndDate"] as String)) in texts)
        assertTrue(activity.getString(R.string.manage_certification) in texts)
        // Members are not offered to join.
        assertFalse(activity.view<View>(R.id.becomeMemberHolder).isShown)

        assertTrue(activity.tapAndOpen(R.id.renewMembershipButton).contains("mem_retention"))
        assertEquals(playUrl, activity.tapAndOpen(R.id.certificationButton))
    }

    @Test
    fun expiredMemberSeesExpiredAndIsOfferedToJoinAndToGetCertified() {
        // This user is already in the stub server with a past membership end date.
        val activity = openSettings("expired@example.com", "expired-pass")
        activity.openMembership()
        val texts = activity.shownTexts()
        assertTrue(texts.toString(), activity.getString(R.string.expired) in texts)
        assertTrue(longDate.format(server.user("expired@example.com").membershipEndDate) in texts)
        // Expired users lose the renew holder and the certification button; join and certEmpty
        // take their place.
        assertFalse(activity.view<View>(R.id.renewMembershipHolder).isShown)
        assertFalse(activity.view<View>(R.id.certificationButton).isShown)

        assertTrue(activity.tapAndOpen(R.id.becomeAMemberButton).contains("mem_acquisition"))
        assertEquals(playUrl, activity.tapAndOpen(R.id.certEmptyButton))
    }
}
