/*
 * Sponsor with a required logo and an optional name and identifier.
 */
package org.torrolia.flagship.api.model

data class Sponsor(
    var logoImage: LogoImage,
    var name: String?,
    var sponsorId: String?
)
