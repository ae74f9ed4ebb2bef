/*
 * Wraps one MeUser in a nullable data field that defaults to null.
 */
package org.torrolia.flagship.api.model

data class MeUserResponse(var data: MeUser? = null)
