/*
 * Deletes a device by id, returning the raw Retrofit response.
 */
package org.torrolia.flagship.data

import retrofit2.Response

internal suspend fun Repository.deleteDeviceResponse(deviceId: String): Response<Void> {
    return apis.shrm.deleteDevice(deviceId)
}
