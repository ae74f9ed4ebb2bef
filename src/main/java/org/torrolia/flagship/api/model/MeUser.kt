/*
 * Groups a user's membership, certification and profile, all nullable, with shortcuts into the
 * profile.
 */
package org.torrolia.flagship.api.model

data class MeUser(var membership: Membership?, var certification: Certification?, var profile: Profile?) {
    fun getFirstName():String?{
        return profile?.firstName
    }
    fun getLastName():String?{
        return profile?.lastName
    }
    /**
     * Null if the profile, its image or the URL is missing.
     */
    fun getProfileImageUrl():String?{
        return profile?.image?.sourceURL
    }
}
