/*
 * Topic whose JSON profileTopicId is read into id; every field is nullable.
 */
package org.torrolia.flagship.api.model

import com.squareup.moshi.Json

data class Topic(var name: String?, var taxonomyValues: String?, var topicId: String?, var sortOrder: Int?, @Json(name="profileTopicId") var id : Long?)
