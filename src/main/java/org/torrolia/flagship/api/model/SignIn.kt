package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

/**
 * Request body for signing in.
 */
data class SignIn(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
