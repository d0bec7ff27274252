/*
 * Builds a POST FormDataRequest from an OAuthRequest. The form body comes from formParams() and
 * the response is parsed as OAuthAccessToken. Default headers come from OAuthApi.basicHeaders with
 * the client id and secret in RequestURLs.
 */
package com.galrelor.android.api.authv2

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.authv2.requests.oauth.OAuthRequest
import com.galrelor.android.api.authv2.service.OAuthApi
import com.galrelor.android.util.api.request.FormDataRequest
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken
import com.galrelor.mbbizsdk.arch.RequestURLs
import kotlin.jvm.JvmOverloads

/**
 * Java callers also get an overload that omits headers and takes the default.
 */
@JvmOverloads
fun OAuthRequest.asFormDataRequest(
    url: String,
    listener: Response.Listener<OAuthAccessToken>,
    errorListener: Response.ErrorListener,
    headers: Map<String, String> = OAuthApi.basicHeaders(RequestURLs.authV2OAuthClientId, RequestURLs.authV2OAuthSecret)
): FormDataRequest<OAuthAccessToken> {
    return FormDataRequest(
        Request.Method.POST,
        url,
        OAuthAccessToken::class.java,
        headers.toMutableMap(),
        formParams(),
        listener,
        errorListener
    )
}
