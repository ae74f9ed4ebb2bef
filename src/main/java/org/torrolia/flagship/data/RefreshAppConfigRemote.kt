/*
 * Fetches the app config from the server, stores it locally with id 0 and returns it.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.AppConfig

suspend fun Repository.refreshAppConfigRemote(): AppConfig {
    val config = apis.shrm.getAppConfig().data
    config.id = 0
    db.appConfigDao().setAppConfig(config)
    return config
}
