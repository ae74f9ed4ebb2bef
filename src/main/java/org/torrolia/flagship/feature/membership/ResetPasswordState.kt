/*
 * Phases of a reset request, each carrying a mutable display message.
 */
package org.torrolia.flagship.feature.membership

enum class ResetPasswordState(var message: String = "") {
    RESETTING,
    SUCCESS,
    FAILURE
}
