/*
 * Registered device record tied to a profile; only appVersion and profileId are non-null.
 */
package org.torrolia.flagship.api.model

data class Device(
    val appVersion: Int,
    val deviceId: String?,
    val deviceToken: String?,
    val isActive: Boolean?,
    val modelInfo: String?,
    val osversion: String?,
    val platform: String?,
    val profileId: Int
)
