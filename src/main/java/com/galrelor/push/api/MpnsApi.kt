package com.galrelor.push.api

import com.galrelor.push.api.model.MobileUser
import com.galrelor.push.api.model.RegistrationReceipt
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths are relative, so they resolve under the environment's base URL. register throws on a
 * non-2xx reply, while unregister returns the Response for the caller to check.
 */
interface MpnsApi {
    /**
     * POST /mobileUsers
     *
     * Device registration
     */
    @POST("mobileUsers")
    suspend fun register(
        @Body user: com.galrelor.push.api.model.MobileUser
    ): RegistrationReceipt

    /**
     * DELETE /mobileUsers/{mobileUserId}
     *
     * Device deregistration
     */
    @DELETE("mobileUsers/{mobileUserId}")
    suspend fun unregister(
        @Path("mobileUserId") mobileUserId: String
    ): Response<Unit>

    /**
     * DELETE /mobileUsers/deviceToken/{deviceToken}/mobileApplications/{applicationId}
     *
     * Device deregistration
     */
    @DELETE("mobileUsers/deviceToken/{deviceToken}/mobileApplications/{applicationId}")
    suspend fun unregisterByToken(
            @Path("deviceToken") deviceToken: String,
            @Path("applicationId") applicationId: String): Unit

    /**
     * Each base URL ends in "/", which Retrofit needs for relative paths to append. Neither
     * environment lists scopes.
     */
    enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
        STAGING("https://pushnotifications.staging.example/".toHttpUrl(), emptyList<String>()),
        PROD("https://pushnotifications.gateway.example/".toHttpUrl(), emptyList<String>());

        /**
         * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
         * set, replaces the host with that base plus a path for the service.
         */
        val baseUrl: HttpUrl
            get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}pushnotifications/".toHttpUrl() } ?: defaultBaseUrl
    }
}
