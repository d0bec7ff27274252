package com.galrelor.ixreza.api

import com.galrelor.ixreza.api.response.FormResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ClientFormServiceApi {

    @GET(ENDPOINT_GET_CLIENT_FORM)
    suspend fun getClientForm(@Path(FORM_ID_PATH) formId: String): Response<FormResponse>

    /**
     * The trailing "/" keeps "v2/forms/..." under waivers/form/ instead of replacing the last
     * segment.
     */
    enum class Environment(val baseUrl: HttpUrl, val scopes: List<String>) {
        STAGING(
            baseUrl = "https://www.staging.formsplatform.example/waivers/form/".toHttpUrl(),
            scopes = emptyList()
        ),
        PROD(
            baseUrl = "https://www.formsapi.example/waivers/form/".toHttpUrl(),
            scopes = emptyList()
        )
    }

    companion object {
        private const val ENDPOINT_GET_CLIENT_FORM = "v2/forms/{formId}"
        private const val FORM_ID_PATH = "formId"
    }
}
