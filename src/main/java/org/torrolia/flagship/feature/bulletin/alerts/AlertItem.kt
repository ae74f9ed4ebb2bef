/*
 * Holds one alert as shown in a list: a display date string next to its Instant, with isRead and
 * alertBody as mutable vars, which also count in equals and hashCode.
 */
package org.torrolia.flagship.feature.bulletin.alerts

import org.torrolia.flagship.api.model.AlertBody
import org.torrolia.flagship.api.model.Article
import org.torrolia.flagship.api.model.Deadline
import org.threeten.bp.Instant

data class AlertItem(
  val alertId: Long,
  val header: String,
  val type: String,
  val title: String,
  val date: String,
  val rawDate: Instant,
  val imageUrl: String?,
  var isRead: Boolean,
  val article: Article?,
  val deadline: Deadline?,
  var alertBody: AlertBody?,
  val profileId: Long,
)
