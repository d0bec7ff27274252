/*
 * Declares the single call that fetches one client form by id from the forms service, using the
 * same base-URL scheme as the REST API but with its own hosts and override path.
 */
package com.galrelor.ixreza.api

import com.galrelor.ixreza.api.response.FormResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ClientFormServiceApi {

    /**
     * formId fills {formId} in v2/forms/{formId}, and Retrofit URL-encodes it, so an id containing
     * a slash stays one path segment.
     */
    @GET(ENDPOINT_GET_CLIENT_FORM)
    suspend fun getClientForm(@Path(FORM_ID_PATH) formId: String): Response<FormResponse>

    /**
     * When the property is set, this service appends forms/ where the REST API appends
     * waiverform/.
     */
    enum class Environment(private val defaultBaseUrl: HttpUrl, val scopes: List<String>) {
        STAGING(
            defaultBaseUrl = "https://www.staging.formsplatform.example/waivers/form/".toHttpUrl(),
            scopes = emptyList()
        ),
        PROD(
            defaultBaseUrl = "https://www.formsapi.example/waivers/form/".toHttpUrl(),
            scopes = emptyList()
        );

        /**
         * The setting express.endpoints.baseUrl (a system property, e.g. http://127.0.0.1:18080/), when
         * set, replaces the host with that base plus a path for the service.
         */
        val baseUrl: HttpUrl
            get() = System.getProperty("express.endpoints.baseUrl")?.let { "${it}forms/".toHttpUrl() } ?: defaultBaseUrl
    }

    companion object {
        private const val ENDPOINT_GET_CLIENT_FORM = "v2/forms/{formId}"
        private const val FORM_ID_PATH = "formId"
    }
}
