/*
 * Sets up Firebase Remote Config with default settings and in-app defaults, then starts a
 * fetch-and-activate in the background; the survey flag is read from whichever values are active.
 */
package org.torrolia.flagship.util

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.torrolia.flagship.R
import timber.log.Timber

object FirebaseRemoteConfigHelper {
  private const val KEY_SURVEY_ENABLED = "survey_enabled"

  fun init() {
    val remoteConfig = Firebase.remoteConfig

    remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
    remoteConfig.setDefaultsAsync(R.xml.remote_config)
    remoteConfig.fetchAndActivate()
      .addOnCompleteListener { task ->
        if (task.isSuccessful) {
          Timber.d("Firebase Remote Config updated: ${task.result}")
        } else {
          Timber.e(task.exception, "Failed to fetch Firebase Remote Config")
        }
      }
  }

  /**
   * Reads only the active or default values and never waits for the fetch that init started; a key
   * with no value reads as false.
   */
  fun surveyEnabled() = Firebase.remoteConfig.getBoolean(KEY_SURVEY_ENABLED)
}
