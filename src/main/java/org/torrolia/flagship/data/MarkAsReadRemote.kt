/*
 * Sends an alert update to the server, using the body's profile alert id as the path key.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.AlertBody
import retrofit2.Response

suspend fun Repository.markAsReadRemote(body: AlertBody): Response<Void> {
    return apis.shrm.updateAlert(body.profileAlertId, body)
}
