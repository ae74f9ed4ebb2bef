/*
 * Holds a signed-in user's tokens and session state, built by SignInResponse.toSessionInfo.
 */
package org.torrolia.flagship.api.model

import org.torrolia.flagship.feature.SessionState

data class SessionInfo(
    val userName: String,
    val token: String,
    val tokenExpireDate: String,
    val refreshToken: String,
    val sessionState: SessionState
)
