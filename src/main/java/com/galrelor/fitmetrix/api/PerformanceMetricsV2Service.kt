package com.galrelor.fitmetrix.api

import com.galrelor.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit service for the Performance Metrics V2 API.
 */
interface PerformanceMetricsV2Service {

    /**
     * Fetches appointments with metrics for a specific user.
     *
     * @param userId The user's unique identifier
     * @param requestMap The query parameters for the request
     * @return Response containing a list of [AppointmentWithMetrics]
     */
    @GET("profile/{userId}/appointments-for-metrics")
    suspend fun fetchAppointmentsWithMetrics(
        @Path("userId") userId: String,
        @QueryMap requestMap: Map<String, String>,
    ): Response<List<AppointmentWithMetrics>>
}
