package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

/**
 * Request body for a password reset.
 */
data class ForgotPasswordBody(
    @Json(name = "email") val email: String
)
