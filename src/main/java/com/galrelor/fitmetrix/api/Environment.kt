package com.galrelor.fitmetrix.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Each base URL ends in a slash so Retrofit resolves relative endpoint paths beneath its last path
 * segment rather than replacing it.
 */
enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
    PROGRESS_TRACKING_STAGING(
        "https://staging.tracking-service.example/tracking/".toHttpUrl(),
        emptyList(),
    ),
    PROGRESS_TRACKING_PROD(
        "https://tracking-service.example/tracking/".toHttpUrl(),
        emptyList(),
    ),
    PERFORMANCE_METRICS_V2_STAGING(
        "https://stagingapi.metrics-service.example/api/".toHttpUrl(),
        emptyList(),
    ),
    PERFORMANCE_METRICS_V2_PROD(
        "https://api.metrics-service.example/api/".toHttpUrl(),
        emptyList(),
    );

    /**
     * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
     * set, replaces the host with that base plus a path for the service.
     */
    val baseUrl: HttpUrl
        get() = System.getProperty("express.endpoints.baseUrl")?.let { "$it${if (name.startsWith("PROGRESS_TRACKING")) "tracking/" else "metrics/"}".toHttpUrl() } ?: defaultBaseUrl
}
