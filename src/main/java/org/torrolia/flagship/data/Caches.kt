/*
 * Bundles the database and the preferences wrapper into one value.
 */
package org.torrolia.flagship.data

data class Caches (val db: AppDatabase, val prefs: Prefs)
