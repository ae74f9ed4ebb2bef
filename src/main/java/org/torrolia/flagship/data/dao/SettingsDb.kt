/*
 * Converts the API user model into a database row, and that row into the profile item the settings
 * feature shows. The API model nests certification, membership and profile sections. toDbItem
 * flattens them into one flat row. toItem copies the row's fields straight across, so the two
 * functions form the path from network response, through storage, to screen.
 */
package org.torrolia.flagship.data.dao

import org.torrolia.flagship.api.model.MeUser
import org.torrolia.flagship.feature.setting.ProfileItem
import org.threeten.bp.Instant

/**
 * Each nested section is read through a safe call, so a user without certification, membership or
 * profile still converts, leaving those values null. The last two arguments are the instant of
 * conversion and a fixed 0L.
 */
fun MeUser.toDbItem(): MeUserDb {
    return MeUserDb(
        getFirstName(),
        getLastName(),
        getProfileImageUrl(),
        certification?.certificationStatus,
        this.certification?.certificationTitle,
        this.certification?.startDate,
        this.certification?.endDate,
        this.membership?.membershipType,
        this.membership?.membershipStatus,
        this.membership?.membershipEndDate,
        this.membership?.membershipGraceDate,
        profile?.startedInHr,
        profile?.emailAddress,
        profile?.highestLevelOfEducation,
        profile?.specialty,
        profile?.positionLevel,
        profile?.directReports,
        profile?.gender,
        profile?.birthYear,
        profile?.ethnicity,
        profile?.primaryLanguage,
        profile?.companySize,
        profile?.hrDeptSize,
        profile?.international,
        profile?.unitLevel,
        profile?.bossJobTitle,
        profile?.industry,
        profile?.purchasingDecisions,
        profile?.unionized,
        profile?.optInBreakingNews,
        profile?.optInUpcomingDeadlines,
        profile?.optInRecommendedArticles,
        profile?.optInAllowNotification,
        profile?.optInBadges,
        profile?.optInSound,
        Instant.now(),
        0L
    )
}

/**
 * Arguments are positional, so their order must follow ProfileItem's constructor. Swapping two
 * fields of the same type would still compile but silently mix their values.
 */
fun MeUserDb.toItem(): ProfileItem {
    return ProfileItem(
        firstName,
        lastName,
        profileImageUrl,
        certificationStatus,
        certificationTitle,
        certificationStartDate,
        certificationEndDate,
        membershipType,
        membershipStatus,
        membershipEndDate,
        membershipGraceDate,
        emailAddress,
        startedInHr,
        highestLevelOfEducation,
        specialty,
        positionLevel,
        directReports,
        gender,
        birthYear,
        ethnicity,
        primaryLanguage,
        companySize,
        hrDeptSize,
        international,
        unitLevel,
        bossJobTitle,
        industry,
        purchasingDecisions,
        unionized,
        optInBreakingNews,
        optInUpcomingDeadlines,
        optInRecommendedArticles,
        allowNotification,
        badges,
        sound
    )
}
