/*
 * Envelope whose optional data field carries the sign-in reply.
 */
package org.torrolia.flagship.api.model

data class SignInWrapper(
    var data: SignInResponse? = null
)
