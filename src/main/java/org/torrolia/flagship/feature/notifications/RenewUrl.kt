/*
 * Gives a membership renewal link its own type, separate from plain strings.
 */
package org.torrolia.flagship.feature.notifications

@JvmInline
value class RenewUrl(val url: String)
