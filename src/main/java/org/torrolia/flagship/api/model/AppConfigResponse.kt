package org.torrolia.flagship.api.model

// Wrapper for the app config delivered under "data"
data class AppConfigResponse(
    val data: AppConfig
)
