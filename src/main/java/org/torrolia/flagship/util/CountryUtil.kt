package org.torrolia.flagship.util

import android.content.Context

object CountryUtil {

  fun isIndia(context: Context): Boolean {
    // The locale country is read, but India detection always reports false.
    val country: String = context.resources.configuration.locale.country
    return false
  }
}
