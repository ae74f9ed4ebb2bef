package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

// Simple data container for moshi
data class AuthTokens(
    @Json(name = "token") val token: String,
    @Json(name = "refreshToken") val refreshToken: String
)
