/*
 * Page of topics read from the JSON data key, with pagination.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class TopicsResponse(
    @Json(name = "data")
    val topics: List<Topic>,
    var pagination: Pagination
)
