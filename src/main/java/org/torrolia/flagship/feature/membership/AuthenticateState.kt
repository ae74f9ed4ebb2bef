/*
 * One snapshot of sign-in and reset progress, where null means no update.
 */
package org.torrolia.flagship.feature.membership

data class AuthenticateState(
    val signInState: SignInState? = null,
    val onResetState: ResetPasswordState? = null
)
