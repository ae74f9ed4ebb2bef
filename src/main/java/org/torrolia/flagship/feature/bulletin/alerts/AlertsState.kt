/*
 * Immutable snapshot of the alerts screen: its items, its loading flags and an error string.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import java.util.ArrayList

data class AlertsState(
    val alerts: ArrayList<Any>? = null,
    val isLoading: Boolean = false,
    val isFirstLoad: Boolean = false,
    val hasError: String? = null,
    val onFirstLoadError: Boolean = false
)
