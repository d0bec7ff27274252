package com.galrelor.android.api.authv2.service

import com.galrelor.android.api.authv2.OAuthTokenResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token exchange service for AuthV2.
 *
 * Exchanges authorization codes for tokens.
 */
interface TokenService {
    /**
     * The leading slash resolves from the host root, so any path in the base URL is dropped.
     */
    @POST("/connect/token")
    @FormUrlEncoded
    suspend fun exchangeCodeForToken(@FieldMap tokenRequest: Map<String, String>): Response<OAuthTokenResponse>
}
