package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class AppConfig(
    val appConfigId: Int,
    val becomeMemberUrl: String,
    val customerCareHours: String,
    val customerCarePhoneInternational: String,
    val customerCarePhoneInternationalExtension: String?,
    val customerCarePhoneUs: String,
    @Json(name = "customerCarePhoneUsextension") val customerCarePhoneUsExtension: String?,
    val dateUpdated: String,
    val helpEmailAddress: String?,
    val isLive: Boolean,
    val minimumAndroidAppVersion: String?,
    @Json(name = "minimumIosappVersion") val minimumIosVersion: Double,
    val platform: String,
    var id: Long = 0
)
