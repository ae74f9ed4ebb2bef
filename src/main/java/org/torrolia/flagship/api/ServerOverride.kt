package org.torrolia.flagship.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * When the JVM system property "flagship.server" is set (e.g. "http://127.0.0.1:8080"), every
 * request goes to its scheme, host and port; path and query stay. Unset, the URLs are left alone.
 */
internal val serverOverride = Interceptor { chain ->
    val request = chain.request()
    val server = System.getProperty("flagship.server")?.toHttpUrlOrNull()
        ?: return@Interceptor chain.proceed(request)
    val url = request.url.newBuilder()
        .scheme(server.scheme)
        .host(server.host)
        .port(server.port)
        .build()
    chain.proceed(request.newBuilder().url(url).build())
}
