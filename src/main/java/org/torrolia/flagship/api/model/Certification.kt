/*
 * Certification status and title, with begin and end dates mapped from the certificationBeginDate
 * and certificationEndDate keys.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json
import org.threeten.bp.Instant

data class Certification(
    var certificationStatus: String?,
    var certificationTitle: String?,
    @Json(name = "certificationBeginDate")
    var startDate: Instant?,
    @Json(name = "certificationEndDate")
    var endDate: Instant?
)
