package org.torrolia.flagship.feature.setting

import org.threeten.bp.Instant
import org.torrolia.flagship.feature.LONG_DATE_FORMATTER

/**
 * The signed-in user's profile as the settings screens show it. Built positionally by
 * MeUserDb.toItem, so the parameter order must follow that call (email comes before startedInHr).
 */
data class ProfileItem(
    val firstName: String?,
    val lastName: String?,
    val profileImageUrl: String?,
    val certificationStatus: String?,
    val certificationTitle: String?,
    val certificationStartDate: Instant?,
    val certificationEndDate: Instant?,
    val membershipType: String?,
    val membershipStatus: String?,
    val membershipEndDate: Instant?,
    val membershipGraceDate: Instant?,
    val email: String?,
    val startedInHr: String?,
    val highestLevelOfEducation: String?,
    val specialty: String?,
    val positionLevel: String?,
    val directReports: String?,
    val gender: String?,
    val birthYear: String?,
    val ethnicity: String?,
    val primaryLanguage: String?,
    val companySize: String?,
    val hrDeptSize: String?,
    val international: Boolean?,
    val unitLevel: String?,
    val bossJobTitle: String?,
    val industry: String?,
    val purchasingDecisions: String?,
    val unionized: Boolean?,
    val optInBreakingNews: Boolean?,
    val optInUpcomingDeadlines: Boolean?,
    val optInRecommendedArticles: Boolean?,
    val allowNotification: Boolean?,
    val badges: Boolean?,
    val sound: Boolean?
) {
    /**
     * Missing name parts are left out.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Any membership, current or expired, as the sign-in reads a membership type.
     */
    val isMember: Boolean
        get() = membershipType != null

    /**
     * True once the end date has passed, also while the grace period still counts the user as a
     * member.
     */
    val isMembershipExpired: Boolean
        get() = membershipEndDate?.isBefore(Instant.now()) == true

    val membershipExpirationDate: String?
        get() = membershipEndDate?.let { LONG_DATE_FORMATTER.format(it) }

    val isCertificationExpired: Boolean
        get() = certificationEndDate?.isBefore(Instant.now()) == true

    fun certificationIsEmpty() = certificationTitle.isNullOrBlank()

    fun certificationIsNotEmpty() = !certificationIsEmpty()

    fun certificationStartDate(): String? = certificationStartDate?.let { LONG_DATE_FORMATTER.format(it) }

    fun certificationEndDate(): String? = certificationEndDate?.let { LONG_DATE_FORMATTER.format(it) }
}
