package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class Pagination(
    @field:Json(name = JSON_NAME_LIMIT) var limit: Int,
    @field:Json(name = JSON_NAME_OFFSET) var offset: Int,
    @field:Json(name = JSON_NAME_TOTAL_COUNT) var totalCount: Int
) {
    /**
     * Last page when nothing exists or this page reaches the total, e.g. limit 20, offset 30,
     * total 50 (50 >= 50).
     */
    val isLastPage: Boolean
        get() = totalCount == 0 || limit + offset >= totalCount

    companion object {
        private const val JSON_NAME_LIMIT: String = "limit"
        private const val JSON_NAME_OFFSET: String = "offset"
        private const val JSON_NAME_TOTAL_COUNT: String = "totalCount"
    }
}
