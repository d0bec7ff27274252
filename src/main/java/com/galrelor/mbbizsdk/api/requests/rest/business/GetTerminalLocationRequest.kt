/*
 * Builds a Volley GET that looks up merchant account data for one location on the gateway and
 * decodes the reply with SafeGson into a GetTerminalLocationResponse. The URL is assembled by the
 * companion before the superclass is constructed. A null parse result or an
 * UnsupportedEncodingException becomes an error response instead of a success.
 */
package com.galrelor.mbbizsdk.api.requests.rest.business

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.JsonSyntaxException
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.GetTerminalLocationResponse
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class GetTerminalLocationRequest(
    locationId: String,
    listener: Response.Listener<GetTerminalLocationResponse>,
    errorListener: Response.ErrorListener
) : RestRequest<GetTerminalLocationResponse>(Method.GET, buildUrl(locationId), errorListener, listener) {

    companion object {
        /**
         * Adds the v1 and merchantaccounts segments and passes the id as a query value, so
         * locationId "42" gives <gateway>/v1/merchantaccounts?locationId=42, with the id
         * percent-encoded by Uri.Builder.
         */
        private fun buildUrl(locationId: String): String {
            val url = RequestURLs.gatewayUrl
            val builder = Uri.parse(url)
                .buildUpon()
                .appendPath("v1")
                .appendPath("merchantaccounts")
                .appendQueryParameter("locationId", locationId)

            return builder.toString()
        }
    }

    /**
     * This GET supplies no JSON.
     */
    override fun getJson(): String? = null

    override fun parseNetworkResponse(response: NetworkResponse): Response<GetTerminalLocationResponse> {
        return try {
            // parseCharset takes the charset from Content-Type and falls back to ISO-8859-1 when
            // none is given.
            val jsonString = String(response.data, charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            val value = SafeGson.fromJson(jsonString, GetTerminalLocationResponse::class.java)

            // A null from SafeGson is turned into an error wrapping a JsonSyntaxException, so the
            // listener only receives a non-null object; the cache entry is derived from the
            // response headers.
            value?.let { Response.success(it, HttpHeaderParser.parseCacheHeaders(response)) }
                ?: Response.error(VolleyError(JsonSyntaxException("Failed to parse")))
        } catch (e: UnsupportedEncodingException) {
            Response.error(VolleyError(e))
        }
    }
}
