/*
 * Holds the app configuration record, which is both parsed from JSON by Moshi and stored by Room
 * as a row of "appconfig_table". Moshi keys follow the property names except for the two fields
 * renamed with @Json. Room column names come from @ColumnInfo, and platform has none, so its
 * column takes the property name.
 */
package org.torrolia.flagship.api.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * The primary key is id, not appConfigId. It defaults to 0 and is not marked autoGenerate, so each
 * row keeps whatever id it is given before insert.
 */
@Entity(tableName = "appconfig_table")
data class AppConfig(
    @ColumnInfo(name = "app_config_id")
    val appConfigId: Int,
    @ColumnInfo(name = "become_member_url")
    val becomeMemberUrl: String,
    @ColumnInfo(name = "cc_hours")
    val customerCareHours: String,
    @ColumnInfo(name = "cc_phone_international")
    val customerCarePhoneInternational: String,
    @ColumnInfo(name = "cc_phone_international_extension")
    val customerCarePhoneInternationalExtension: String?,
    @ColumnInfo(name = "cc_phone_us")
    val customerCarePhoneUs: String,
    @ColumnInfo(name = "cc_phone_us_extension")
    @Json(name = "customerCarePhoneUsextension") val customerCarePhoneUsExtension: String?,
    @ColumnInfo(name = "date_updated")
    val dateUpdated: String,
    @ColumnInfo(name = "help_email_address")
    val helpEmailAddress: String?,
    @ColumnInfo(name = "is_live")
    val isLive: Boolean,
    @ColumnInfo(name = "min_android_app_version")
    val minimumAndroidAppVersion: String?,
    @ColumnInfo(name = "min_ios_version")
    @Json(name = "minimumIosappVersion") val minimumIosVersion: Double,
    val platform: String,
    @PrimaryKey
    var id: Long = 0
)
