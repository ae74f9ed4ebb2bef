/*
 * Wraps the forgot-password outcome under a required, non-null data field.
 */
package org.torrolia.flagship.api.model

data class ForgotPasswordResponse(
    val data: ForgotPasswordState
)
