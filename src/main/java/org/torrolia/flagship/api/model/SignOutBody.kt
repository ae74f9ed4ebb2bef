/*
 * Sign-out request body carrying a refresh token and a device id, each nullable.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class SignOutBody(
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "deviceId") val deviceId: String?
)
