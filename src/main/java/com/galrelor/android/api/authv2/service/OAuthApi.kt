package com.galrelor.android.api.authv2.service

import android.util.Base64
import com.android.volley.Response
import com.galrelor.android.api.authv2.asFormDataRequest
import com.galrelor.android.api.authv2.requests.oauth.OAuthRefreshRequest
import com.galrelor.android.util.api.request.FormDataRequest
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken

/**
 * Shared token exchange logic.
 */
abstract class OAuthApi {

    /**
     * Every refresh request is sent to this URL.
     */
    abstract val tokenUrl: String

    /**
     * Builds and returns a FormDataRequest configured for the refresh token exchange.
     */
    fun refresh(
        request: OAuthRefreshRequest,
        listener: Response.Listener<OAuthAccessToken>,
        errorListener: Response.ErrorListener
    ): FormDataRequest<OAuthAccessToken> {

        return request.asFormDataRequest(
            url = tokenUrl,
            listener = listener,
            errorListener = errorListener
        )
    }

    /**
     * NO_WRAP keeps the encoded credentials on one line. The default flags add line breaks, which
     * would corrupt the header value. Id and secret are UTF-8 bytes joined by a colon.
     */
    companion object {
        /**
         * Builds basic auth headers used for token exchange calls.
         */
        fun basicHeaders(clientId: String, clientSecret: String) = mapOf(
            "Authorization" to "Basic " + Base64.encodeToString(
                "$clientId:$clientSecret".toByteArray(),
                Base64.NO_WRAP
            )
        )
    }
}
