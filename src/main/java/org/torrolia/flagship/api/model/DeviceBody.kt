/*
 * Builds the device registration payload; only the token must be given, and every other field
 * defaults from the running device and app build.
 */
package org.torrolia.flagship.api.model

import android.os.Build
import com.squareup.moshi.Json
import org.torrolia.flagship.BuildConfig

data class DeviceBody(
    @Json(name = "deviceToken")
    val deviceToken: String,

    @Json(name = "modelInfo")
    val modelInfo: String = "${Build.MANUFACTURER} ${Build.MODEL}",

    @Json(name = "appVersion")
    val appVersion: Int = BuildConfig.VERSION_CODE,

    @Json(name = "osversion")
    val osversion: String = Build.VERSION.RELEASE,

    @Json(name = "platform")
    val platform: String = "android",

    @Json(name = "isActive")
    val isActive: Boolean = true
)
