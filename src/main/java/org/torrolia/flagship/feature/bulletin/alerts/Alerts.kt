/*
 * Groups a list of alert items with its Pagination value.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import org.torrolia.flagship.api.model.Pagination

data class Alerts(
  val items: List<AlertItem>,
  val pagination: Pagination
)
