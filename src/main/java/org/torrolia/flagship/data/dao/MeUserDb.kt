package org.torrolia.flagship.data.dao

import org.threeten.bp.Instant

/**
 * Every field but lastUpdated may be null, so a partial profile can be held. id is a var
 * defaulting to 0 and can be set after construction; being in the constructor, it takes part in
 * equals and hashCode.
 */
data class MeUserDb(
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
    val startedInHr: String?,
    val emailAddress: String?,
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
    val sound: Boolean?,
    val lastUpdated: Instant,
    var id: Long = 0
)
