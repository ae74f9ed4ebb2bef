/*
 * Defines a Room entity for the "meuser_table" table. Each row holds one person's profile,
 * certification and membership details, workplace and demographic answers, and notification opt-in
 * flags, keyed by a Long id. Every column is nullable except lastUpdated.
 */
package org.torrolia.flagship.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

@Entity(tableName = "meuser_table")
data class MeUserDb(
    @ColumnInfo(name = "first_name")
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    val lastName: String?,
    @ColumnInfo(name = "profile_image_url")
    val profileImageUrl: String?,
    @ColumnInfo(name = "certification_status")
    val certificationStatus: String?,
    @ColumnInfo(name = "certification_title")
    val certificationTitle: String?,
    @ColumnInfo(name = "certification_start_date")
    val certificationStartDate: Instant?,
    @ColumnInfo(name = "certification_end_date")
    val certificationEndDate: Instant?,
    @ColumnInfo(name = "membership_type")
    val membershipType: String?,
    @ColumnInfo(name = "membership_status")
    val membershipStatus: String?,
    @ColumnInfo(name = "membership_end_date")
    val membershipEndDate: Instant?,
    @ColumnInfo(name = "membership_grade_date")
    val membershipGraceDate: Instant?,
    @ColumnInfo(name = "started_in_hr")
    val startedInHr: String?,
    @ColumnInfo(name = "email_address")
    val emailAddress: String?,
    @ColumnInfo(name = "highest_level_of_education")
    val highestLevelOfEducation: String?,
    val specialty: String?,
    @ColumnInfo(name = "position_level")
    val positionLevel: String?,
    @ColumnInfo(name = "direct_reports")
    val directReports: String?,
    val gender: String?,
    @ColumnInfo(name = "birth_year")
    val birthYear: String?,
    val ethnicity: String?,
    @ColumnInfo(name = "primary_language")
    val primaryLanguage: String?,
    @ColumnInfo(name = "company_size")
    val companySize: String?,
    @ColumnInfo(name = "hr_dept_size")
    val hrDeptSize: String?,
    val international: Boolean?,
    @ColumnInfo(name = "unit_level")
    val unitLevel: String?,
    @ColumnInfo(name = "boss_job_title")
    val bossJobTitle: String?,
    val industry: String?,
    @ColumnInfo(name = "purchasing_decisions")
    val purchasingDecisions: String?,
    val unionized: Boolean?,
    @ColumnInfo(name = "opt_in_breaking_news")
    val optInBreakingNews: Boolean?,
    @ColumnInfo(name = "opt_in_upcoming_deadlines")
    val optInUpcomingDeadlines: Boolean?,
    @ColumnInfo(name = "opt_in_recommended_articles")
    val optInRecommendedArticles: Boolean?,
    @ColumnInfo(name = "opt_in_allow_notification")
    val allowNotification: Boolean?,
    @ColumnInfo(name = "opt_in_badges")
    val badges: Boolean?,
    @ColumnInfo(name = "opt_in_sound")
    val sound: Boolean?,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Instant,
    @PrimaryKey
    var id: Long = 0
)
