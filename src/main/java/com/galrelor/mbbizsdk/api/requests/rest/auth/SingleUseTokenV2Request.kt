/*
 * Posts an SSO v2 refresh-token exchange to the OAuth endpoint and delivers the response body as a
 * plain string. The JSON body is built once, at construction. The headers carry basic client
 * credentials in place of the SiteId and bearer headers that RestRequest sends.
 */
package com.galrelor.mbbizsdk.api.requests.rest.auth

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.galrelor.android.api.authv2.service.OAuthApi
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.auth.SSOV2Request
import com.galrelor.mbbizsdk.util.Utilities

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SingleUseTokenV2Request(subscriberId: Long, identityAccessToken: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : RestRequest<String>(Method.POST, RequestURLs.oauthSSOV2RequestUrl, errorListener, listener) {

    private val json: String? = SafeGson.toJson(SSOV2Request(subscriberId, Utilities.getOauthScope(), identityAccessToken, "refresh_token"))

    /**
     * Replaces the parent headers entirely, so neither SiteId nor a bearer Authorization header is
     * sent.
     */
    override fun getHeaders(): Map<String, String> {
        val clientId = Utilities.getOauthSSOClientId()
        val clientSecret = Utilities.getOauthSSOSecret()
        return OAuthApi.basicHeaders(clientId, clientSecret)
    }

    override fun getJson(): String? = json

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))

        return try {
            // Strips every double quote, so a JSON string response such as "abc" is delivered as
            // abc.
            Response.success(
                    String(response.data, charset).replace("\"", ""),
                    HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
    }

}
