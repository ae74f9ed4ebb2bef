/*
 * Maps a search reply through Moshi: a record count plus a wrapper whose "page" array lists each
 * hit.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json
import org.threeten.bp.Instant

data class SearchResponse(
    @Json(name = "record_count") val recordCount: Int,
    @Json(name = "records") val records: Records
) {
    data class Records(
        @Json(name = "page") val pages: List<Page>
    )

    /**
     * One hit; only the two image links and the item date may be null.
     */
    data class Page(
        @Json(name = "title") val title: String,
        @Json(name = "url") val url: String,
        @Json(name = "image") val image: String?,
        @Json(name = "rollup_image") val rollupImage: String?,
        @Json(name = "body") val body: String,
        @Json(name = "item_date") val itemDate: Instant?
    )
}
