/*
 * One page of Alert records, with the Pagination that describes that page.
 */
package org.torrolia.flagship.api.model

data class AlertsResponse(
    val data: List<Alert>,
    val pagination: Pagination
)
