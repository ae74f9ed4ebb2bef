/*
 * Declares the search endpoints as suspend Retrofit calls and builds the client that serves them.
 * create gives OkHttp the server override, 20-second timeouts and Chucker capture, then roots
 * Retrofit at SEARCH_URL. The scalars converter handles String results, and Moshi parses
 * SearchResponse bodies.
 */
package org.torrolia.flagship.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.torrolia.flagship.api.model.SearchResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit api for site search. Pages are 1-based.
 */
interface SearchApi {
    @GET("suggest")
    suspend fun autosuggest(
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): SearchResponse

    @GET("search")
    suspend fun search(
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): SearchResponse

    /**
     * The raw HTML of a search hit's page.
     */
    @GET
    suspend fun loadContent(@Url url: String): String

    companion object {
        /**
         * The trailing slash is required. Without it Retrofit rejects the base URL, and the
         * relative paths could not resolve beneath /search/.
         */
        const val SEARCH_URL = "https://search.example/search/"

        /**
         * Create a [SearchApi] instance. Scalars comes first so a String result is the raw body.
         */
        fun create(moshi: Moshi, context: Context): SearchApi {
            // Application interceptors run in the order they are added. The host is rewritten
            // first, so Chucker, added last, records the request as it is actually sent.
            val httpClient = OkHttpClient.Builder().apply {
                addInterceptor(serverOverride)
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                addInterceptor(ChuckerInterceptor.Builder(context).build())
            }
            return Retrofit.Builder()
                .baseUrl(SEARCH_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(httpClient.build())
                .build()
                .create(SearchApi::class.java)
        }
    }
}
