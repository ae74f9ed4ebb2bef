/*
 * Wraps a device list; Moshi maps the JSON key data onto devices.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class DevicesResponse(
    @Json(name = "data")
    val devices: List<Device>
)
