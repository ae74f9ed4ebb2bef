/*
 * Holds membership type and status plus end and grace instants, all nullable.
 */
package org.torrolia.flagship.api.model

import org.threeten.bp.Instant

data class Membership(
    var membershipType: String?,
    var membershipStatus: String?,
    var membershipEndDate: Instant?,
    var membershipGraceDate: Instant?
)
