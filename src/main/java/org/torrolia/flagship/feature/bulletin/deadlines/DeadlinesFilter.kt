/*
 * Holds three mutable boolean flags, with only isAll set by default.
 */
package org.torrolia.flagship.feature.bulletin.deadlines

data class DeadlinesFilter(
    var isAll: Boolean = true,
    var isShrm: Boolean = false,
    var isCustom: Boolean = false
)
