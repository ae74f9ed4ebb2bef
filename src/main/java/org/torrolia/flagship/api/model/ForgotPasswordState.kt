/*
 * Message and status text for a forgot-password request; both are required.
 */
package org.torrolia.flagship.api.model

data class ForgotPasswordState(
    val message: String,
    val status: String
)
