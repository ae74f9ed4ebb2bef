/*
 * Holds the deadlines screen state: list contents, loading flag, error text and update-in-progress
 * flag.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

data class DeadlineState(
    val deadlines: ArrayList<Any>? = null,
    val isLoading: Boolean = false,
    val hasError: String? = null,
    val isUpdatingDeadline:Boolean = false
) {
}
