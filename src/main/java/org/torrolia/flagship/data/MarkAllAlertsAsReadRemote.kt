/*
 * Asks the server to mark every alert as read and returns the raw response.
 */
package org.torrolia.flagship.data

import retrofit2.Response

suspend fun Repository.markAllAlertsAsReadRemote(): Response<Void> {
    return apis.shrm.markAllAlertsAsRead()
}
