/*
 * Moshi-mapped sign-in reply whose fields are all nullable; toSessionInfo turns it into a
 * SessionInfo, picking the session state from the membership type and end date.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json
import org.torrolia.flagship.api.UserApi
import org.torrolia.flagship.feature.SessionState
import org.threeten.bp.Instant

data class SignInResponse(
    @Json(name = "access_token") var accessToken: String? = null,
    @Json(name = "refresh_token") var refreshToken: String? = null,
    @Json(name = "token_type") var tokenType: String? = null,
    @Json(name = "expires") var expires: String? = null,
    @Json(name = "userName") var userName: String? = null,
    @Json(name = "issued") var issuedDate: String? = null,
    @Json(name = "membership_type") var membershipType: String? = null,
    @Json(name = "membership_end_date") var membershipEndDate: String? = null
) {
    /**
     * Membership depends only on a type being present, not on the end date.
     */
    val isMember get() = membershipType != null

    fun toSessionInfo(): SessionInfo {
        // A membership counts as active until the grace period after its end date has passed
        val sessionState = if (isMember) {
            // Needs membershipEndDate to be set and in ISO-8601 form, or it throws; a lapsed end
            // date still gives MEMBER while the end date plus the grace period is after now.
            if (Instant.parse(membershipEndDate!!).plusMillis(UserApi.MEMBERSHIP_END_DATE_GRACE_PERIOD)
                    .isAfter(Instant.now())
            ) SessionState.MEMBER else SessionState.MEMBER_EXPIRED
        } else {
            SessionState.REGISTERED
        }

        // Throws NullPointerException if any of these four fields is missing.
        return SessionInfo(
            userName = userName!!,
            token = accessToken!!,
            tokenExpireDate = expires!!,
            refreshToken = refreshToken!!,
            sessionState = sessionState
        )
    }
}
