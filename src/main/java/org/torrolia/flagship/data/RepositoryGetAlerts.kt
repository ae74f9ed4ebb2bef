/*
 * Fetches alerts from an offset, converts each one to an item, and keeps the response's pagination
 * with them.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.feature.bulletin.alerts.Alerts
import org.torrolia.flagship.feature.toItem

internal suspend fun Repository.fetchAlerts(offset: Int): Alerts {
    val response = apis.shrm.getAlerts(offset)
    val items = response.data.map { alert -> alert.toItem() }
    val pagination = response.pagination
    return Alerts(items, pagination)
}
