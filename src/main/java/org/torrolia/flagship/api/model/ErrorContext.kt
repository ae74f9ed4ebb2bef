/*
 * Names the user and action an error happened under; both are nullable.
 */
package org.torrolia.flagship.api.model

data class ErrorContext(
    var user: String?,
    var action: String?
)
