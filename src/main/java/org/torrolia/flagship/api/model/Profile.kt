/*
 * Holds one user's profile as a data class whose fields are all nullable, so any of them may be
 * absent: an email address, names, an Image, career, demographic and employer answers kept as
 * text, and Boolean opt-in switches.
 */
package org.torrolia.flagship.api.model

/**
 * The yes/no answers and opt-in flags are Boolean?, so null (not set) is kept apart from false.
 */
data class Profile(
    var emailAddress: String?,
    var firstName: String?,
    var lastName: String?,
    var image: Image?,
    var startedInHr: String?,
    var highestLevelOfEducation: String?,
    var specialty: String?,
    var positionLevel: String?,
    var directReports: String?,
    var gender: String?,
    var birthYear: String?,
    var ethnicity: String?,
    var primaryLanguage: String?,
    var companySize: String?,
    var hrDeptSize: String?,
    var international: Boolean?,
    var unitLevel: String?,
    var bossJobTitle: String?,
    var industry: String?,
    var purchasingDecisions: String?,
    var unionized: Boolean?,
    var optInBreakingNews: Boolean?,
    var optInUpcomingDeadlines: Boolean?,
    var optInRecommendedArticles: Boolean?,
    var optInAllowNotification: Boolean?,
    var optInBadges: Boolean?,
    var optInSound: Boolean?
)
