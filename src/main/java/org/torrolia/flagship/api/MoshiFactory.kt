package org.torrolia.flagship.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.threeten.bp.Instant

/**
 * Builds the Moshi shared by all apis. Instants travel as ISO-8601 strings.
 */
object MoshiFactory {
    fun create(): Moshi = Moshi.Builder()
        .add(Instant::class.java, InstantAdapter().nullSafe())
        // Last, so the adapters above win over reflection.
        .add(KotlinJsonAdapterFactory())
        .build()

    private class InstantAdapter : JsonAdapter<Instant>() {
        override fun fromJson(reader: JsonReader): Instant = Instant.parse(reader.nextString())

        override fun toJson(writer: JsonWriter, value: Instant?) {
            writer.value(value.toString())
        }
    }
}
