package com.galrelor.fitmetrix.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Each base URL ends in a slash so Retrofit resolves relative endpoint paths beneath its last path
 * segment rather than replacing it.
 */
enum class Environment(val baseUrl: HttpUrl, val scopes: List<String>) {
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
    ),
}
