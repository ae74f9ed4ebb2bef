/*
 * Process-wide mutable switches on a singleton; each value returns to its default here whenever
 * the process restarts.
 */
package org.torrolia.flagship

object Flags {
    var isSearchEnabled = true

    var indiaOverride = false
}
